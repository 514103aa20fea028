package com.obdafen.qcloudsdk.net.vo;

import java.util.List;

/**
 * The project's service workers (talkback/getUids): their intercom uid, name and whether they are
 * online.
 */
public class WorkUserInfoVo {

    public List<User> users;

    public static class User {
        public String uid;
        public String name;
        public boolean status;

        public boolean isStatus() {
            return status;
        }

        @Override
        public String toString() {
            return name + "(" + uid + ")";
        }
    }
}
