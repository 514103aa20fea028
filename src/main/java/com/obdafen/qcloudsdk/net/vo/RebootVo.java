/*
 * Answer of the reboot endpoint, which the JSON callback fills through these getters and setters:
 * a flag, and the two RTC app ids nested in attributeJson.
 */
package com.obdafen.qcloudsdk.net.vo;

/**
 * The server's answer to the RTC app ids a device holds: whether they changed, and the new ones.
 */
public class RebootVo {

    private boolean rebootNeeded;
    /**
     * Null when the answer has no attributeJson; the ids inside it are strings, although the
     * request sends them as ints.
     */
    private Attribute attributeJson;

    public boolean isRebootNeeded() {
        return rebootNeeded;
    }

    public void setRebootNeeded(boolean rebootNeeded) {
        this.rebootNeeded = rebootNeeded;
    }

    public Attribute getAttributeJson() {
        return attributeJson;
    }

    public void setAttributeJson(Attribute attributeJson) {
        this.attributeJson = attributeJson;
    }

    public static class Attribute {
        private String rtcAppidT1;
        private String rtcAppidT2;

        public String getRtcAppidT1() {
            return rtcAppidT1;
        }

        public void setRtcAppidT1(String rtcAppidT1) {
            this.rtcAppidT1 = rtcAppidT1;
        }

        public String getRtcAppidT2() {
            return rtcAppidT2;
        }

        public void setRtcAppidT2(String rtcAppidT2) {
            this.rtcAppidT2 = rtcAppidT2;
        }
    }
}
