package com.obdafen.qcloudsdk.net.vo.eventbus;

/** Posted when the talkback history changed (a call ended): the history lists reload. */
public class RefreshHistoryBus {

    private final boolean refresh;

    public RefreshHistoryBus(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
