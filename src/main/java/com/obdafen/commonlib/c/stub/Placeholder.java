/*
 * isValid never returns normally: throw null raises a NullPointerException on every call.
 */
package com.obdafen.commonlib.c.stub;

public class Placeholder {

    public boolean isValid() {
        throw null;
    }
}
