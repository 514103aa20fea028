package com.obdafen.qcloudsdk.net.vo.eventbus;

/** Posted on logout: the IM service signs out of IM. */
public class StopServiceBus {

    private final boolean stopSelf;

    public StopServiceBus(boolean stopSelf) {
        this.stopSelf = stopSelf;
    }

    public boolean isStopSelf() {
        return stopSelf;
    }
}
