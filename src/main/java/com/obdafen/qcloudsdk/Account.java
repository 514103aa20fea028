package com.obdafen.qcloudsdk;

/**
 * The signed-in user's intercom account: their uid, the id calls and ratings name them by.
 */
public class Account {

    private static String uid;

    public static String getUid() {
        return uid;
    }

    static void setUid(String value) {
        uid = value;
    }
}
