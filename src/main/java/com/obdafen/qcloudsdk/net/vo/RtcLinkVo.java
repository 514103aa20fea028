package com.obdafen.qcloudsdk.net.vo;

/** The RTC link a group's calls use. */
public class RtcLinkVo {

    public int type;
}
