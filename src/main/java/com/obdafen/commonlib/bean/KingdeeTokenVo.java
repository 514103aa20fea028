/*
 * Holds the single access_token value from the answer, written and read through a setter and
 * getter.
 */
package com.obdafen.commonlib.bean;

/**
 * The estate-fee system's access token (MainApi.getKingdeeAccessToken).
 */
public class KingdeeTokenVo {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
