package com.obdafen.qcloudsdk.cloudtalk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Intercom calls: the listeners told when a call ends or a call screen closes.
 */
public class CloudTalkManager {

    private static final List<CloudTalkListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(CloudTalkListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(CloudTalkListener listener) {
        listeners.remove(listener);
    }
}
