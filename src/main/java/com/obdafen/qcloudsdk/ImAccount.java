package com.obdafen.qcloudsdk;

/**
 * The signed-in user's IM account id (the IM service logs in with it).
 */
public class ImAccount {

    private static String userId;

    public static String getUserId() {
        return userId;
    }

    static void setUserId(String value) {
        userId = value;
    }
}
