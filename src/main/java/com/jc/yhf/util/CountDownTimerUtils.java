/*
 * Drives a code-request button through a countdown. On each tick the TextView turns unclickable,
 * shows the whole seconds left plus a string resource with its first two characters in red, and
 * takes a pressed background. On finish it shows the get-code text, becomes clickable again and
 * takes the normal background.
 */
package com.jc.yhf.util;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jc.yhf.R;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private Context context;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59 800 ms left shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + context.getString(R.string.second));
        mTextView.setBackgroundResource(R.drawable.code_press_btn);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // Colors characters 0 to 2, which covers a two-digit count like 59; with a one-digit count
        // such as 9, the first character after the digit turns red too.
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText(context.getString(R.string.get_code));
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.out_btn);

    }
}
