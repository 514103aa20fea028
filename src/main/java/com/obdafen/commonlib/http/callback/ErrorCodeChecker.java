/*
 * Treats every code except 0 and 303 as a failure; for example, 302 and 200 both return true.
 */
package com.obdafen.commonlib.http.callback;

public class ErrorCodeChecker {
    
    public static boolean isFailureCode(int errorCode) {
        return errorCode != 0 && errorCode != 303;
    }
    
}
