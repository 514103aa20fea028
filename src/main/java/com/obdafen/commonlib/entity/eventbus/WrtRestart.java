/*
 * Event payload holding one restart flag; its setter returns the instance for chaining.
 */
package com.obdafen.commonlib.entity.eventbus;

public class WrtRestart {
    private boolean isRestart;

    public boolean isRestart() { return isRestart; }

    public WrtRestart setRestart(boolean restart) {
        isRestart = restart;
        return this;
    }
}
