/*
 * Gives every screen one setup path. onCreate inflates the layout id a subclass returns from
 * setLayoutId and then binds ButterKnife, so a subclass that calls super.onCreate first can use
 * the bound views right after that call. The class also implements View.OnClickListener with an
 * empty onClick, and adds toast, color, close and keyboard helpers.
 */
package com.jc.yhf.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * 所有界面的基类：设置布局并绑定 ButterKnife
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set first, because ButterKnife.bind looks up views in the layout
        // that was just set.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
    }

    /**
     * Does nothing by default; subclasses that pass this activity as a click listener override it.
     */
    @Override
    public void onClick(View v) {

    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public int obtainColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    /**
     * 关闭界面，不显示切换动画
     */
    public void finishNoAnimation() {
        finish();
        // overridePendingTransition(0, 0) right after finish swaps the closing animation for none.
        overridePendingTransition(0, 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hiddenKeyBord(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; the hide call is then skipped and the keyboard stays
        // as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
