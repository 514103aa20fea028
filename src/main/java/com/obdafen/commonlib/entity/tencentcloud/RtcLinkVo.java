/*
 * Data holder with one public int field giving the business type.
 */
package com.obdafen.commonlib.entity.tencentcloud;

/**
 * 腾讯云业务类型
 */

public class RtcLinkVo {

    public int type;//业务类型
}
