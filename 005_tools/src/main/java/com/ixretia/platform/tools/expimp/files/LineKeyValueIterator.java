/*
 * Lazily turns a key=value text stream into objects: each usable line is split at its first "="
 * and passed to a Get callback. One line is read ahead so hasNext needs no I/O, and the reader is
 * closed once the last line has been handed out.
 */
package com.ixretia.platform.tools.expimp.files;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.commons.io.IOUtils;

class LineKeyValueIterator implements Iterator {
    private BufferedReader br;
    private Get getter;
    private String nextLine;

    interface Get {
        Object get(String key, String val);
    }

    LineKeyValueIterator(InputStream is, Get getter) throws IOException {
        this.br = new BufferedReader(new InputStreamReader(is));
        this.getter = getter;
        moveNext();
    }

    public boolean hasNext() {
        return nextLine != null;
    }

    /**
     * For "a=b=c" the key is "a" and the value is "b=c"; read errors surface as RuntimeException.
     */
    public Object next() {
        String current = nextLine;
        if (current == null) {
            throw new NoSuchElementException();
        }
        try {
            moveNext();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (nextLine == null) IOUtils.closeQuietly(br);
        int p = current.indexOf("=");
        return getter.get(current.substring(0, p), current.substring(p + 1, current.length()));
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Strips everything from "#" onward and trims. Lines without "=", or starting with it like
     * "=x", are skipped.
     */
    private void moveNext() throws IOException {
        while ((nextLine = br.readLine()) != null) {
            nextLine = nextLine.replaceFirst("#.*", "").trim();
            if (nextLine.indexOf("=") > 0) break;
        }
    }
}
