/*
 * Bridges the java.beans listener interface to one abstract hook: each property change event
 * received is handed unchanged to effectiveSpiChanged.
 */
package com.hp.ixretia.security.ssl.spi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener told when the effective SSL customizer changes.
 */
public abstract class SSLCustomizerSPIManagerListener implements PropertyChangeListener {

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        effectiveSpiChanged(propertyChangeEvent);
    }

    /**
     * Subclasses react here; the event arrives exactly as the caller fired it.
     */
    protected abstract void effectiveSpiChanged(PropertyChangeEvent propertyChangeEvent);
}
