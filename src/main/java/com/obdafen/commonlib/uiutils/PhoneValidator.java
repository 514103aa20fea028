/*
 * Checks that a string is an 11-digit number made of a 1, a digit from 3 to 9, then nine more
 * digits; checkPhone also shows a toast through the stored context when the check fails.
 */
package com.obdafen.commonlib.uiutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码检查.
 */
public class PhoneValidator {

    private Context context;

    public PhoneValidator(Context context) {
        this.context = context;
    }

/*
    匹配以下规则，则返回ture：
    1: 第一位为1；；
    [3-9]: 第二位可以为3、4、5、6、7、8、9；；
    \d{9}: 后面跟着9位数字；；
*/


    /**
     * 校验手机号格式
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // matches() requires the whole string to fit, so a 1, a 5 and nine more digits pass, while
        // a second digit of 2 or a twelfth digit fails.
        return phoneNumber.matches("[1][3456789]\\d{9}");
    }


    /**
     * 判断手机号是否是11位且格式正确，否则提示输入有误
     */
    public boolean checkPhone(String str) {
        if (hasLength(str, 11) && isPhoneNumber(str)) {
            return true;
        }
        Toast.makeText(context, "手机号输入有误", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 判断字符串长度是否等于length
     */
    public static boolean hasLength(String str, int length) {
        // A null str throws NullPointerException here.
        if (str.isEmpty())
            return false;
        else return (str.length() == length);
    }

    public static boolean matches2(String pattern, String str) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
