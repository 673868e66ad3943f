/*
 * Trims the last character of an EditText's text whenever the text is longer than a limit and has
 * no decimal point after its first character.
 */
package com.jc.yhf.helper.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * EditText数字限制
 */
public class EditTextJudgeNumberWatcher implements TextWatcher {
    private EditText editText;
    /**
     * Each watcher keeps its own limit: 4 unless the constructor gives one.
     */
    private int mNumber = 4;

    public EditTextJudgeNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    public EditTextJudgeNumberWatcher(EditText editText , int number) {
        this.editText = editText;
        mNumber = number;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        judgeNumber(s, mNumber);
    }

    /**
     * 没有小数点时限制整数部分的位数，超出则删除最后一位
     * @param edt
     * @param number 限制的位数
     */
    public static void judgeNumber(Editable edt, int number) {

        String temp = edt.toString();
//        小数点位置
        int posDot = temp.indexOf(".");
//        当前文本长度
        int index = temp.length();
        // posDot is -1 without a dot and 0 for a leading one. With limit 4, "12345" becomes
        // "1234", but "12345.6" is kept because its dot is at 5.
        if (posDot <= 0 && temp.length() > number) {
            // When this runs as the watcher, editing the Editable inside afterTextChanged fires it
            // again, so overlong pasted text loses one character per pass until it fits.
            edt.delete(index - 1, index);
        }
    }
}
