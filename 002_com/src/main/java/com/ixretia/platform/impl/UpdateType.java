/*
 * Three constant instances serve as update modes and are compared by reference; no others can be
 * created.
 */
package com.ixretia.platform.impl;

class UpdateType {

    public static final UpdateType UPDATE_DATA = new UpdateType();
    public static final UpdateType RESET_DATA = new UpdateType();
    public static final UpdateType IGNORE_DATA = new UpdateType();


    private UpdateType() {
    }


}
