/*
 * Caps editable text at maxLength characters, counting the range being replaced as freed space,
 * and trims typed or pasted input to what fits.
 */
package com.obdafen.commonlib.uiutils;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxLengthInputFilter implements InputFilter {


    private int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 老的文字长度
        int oldLength = dest.length();

        // 去掉被替换部分后的长度
        int oldEndLength = oldLength - (dend - dstart);

        // 当前剩余字符,可以输入的长度
        int leftLength = maxLength - oldEndLength;

        // 当前要输入的长度
        int inputLength = end - start;

        // Example: maxLength 5, four chars present, nothing replaced, "xyz" typed: leftLength is
        // 1, so the toast appears and only "x" is kept.
        if (leftLength < inputLength) {
            ToastUtils.showMessage("最多只能输入" + maxLength + "个字");
        }

        // Returning "" rejects the input, null accepts source unchanged, and the subsequence keeps
        // only the first leftLength chars.
        if (leftLength <= 0) {
            // 当前字符已超过限制长度,旧的字符不能被改变
            return "";
        } else if (leftLength >= inputLength) {
            // 若允许输入的长度大于当前输入的长度,则允许当前输入str输入
            return null;
        } else {
            // 复制我们可以输入的字符,其他字符不显示
            return source.subSequence(start, leftLength + start);
        }
    }
}
