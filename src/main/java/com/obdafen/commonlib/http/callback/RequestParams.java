/*
 * Collects request parameters in two maps, one for text values and one for files, each keyed by
 * name. Both put methods compare the value's exact runtime class against allowedTypes with ==, not
 * instanceof. On a mismatch or a null value, the exception is caught and printed, and nothing is
 * stored. A repeated key overwrites the earlier entry, and the getters hand out the live maps.
 */
package com.obdafen.commonlib.http.callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求参数
 */

public class RequestParams {

    private Map<String, String> stringParams = new HashMap<String, String>();
    private Map<String, File> fileParams = new HashMap<String, File>();

    Class[] allowedTypes;

    public RequestParams () {
        new HashMap<String, String>();
        allowedTypes = new Class[]{Integer.class, Long.class, Short.class, Float.class, Double.class, String.class, JSONArray.class, JSONObject.class, File.class, Object.class};
    }

    public void putParam(String key, String value) {
        try{
            if (checkType(value)) {
                stringParams.put(key, value);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public void putFile(String key, File value) {
        try{
            if (checkFileType(value)) {
                fileParams.put(key, value);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    public boolean checkType(String value) throws Exception {
        // A null value throws NullPointerException here, which putParam's catch swallows.
        Class type = value.getClass();
        for (Class t : allowedTypes) {
            if (type == t) {
                return true;
            }
        }
        throw new Exception("param " + value + " is not allowed.");
    }

    public boolean checkFileType(File value) throws Exception {
        // A File subclass fails this identity check even though it is a File.
        Class type = value.getClass();
        for (Class t : allowedTypes) {
            if (type == t) {
                return true;
            }
        }
        throw new Exception("param " + value + " is not allowed.");
    }



}
