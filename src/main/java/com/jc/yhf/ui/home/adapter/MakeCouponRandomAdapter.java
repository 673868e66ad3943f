/*
 * Adapter for editable rows that each hold a discount value and a probability. Each row's two
 * EditTexts write every change straight back into that row's bean through TextWatchers.
 * judgeNumber trims input that goes past a digit limit before or after the decimal point. Each
 * watcher is stored in its EditText's tag so the next bind of that recycled view can remove it.
 */
package com.jc.yhf.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.MakeCouponRandomBean;

import java.util.List;

public class MakeCouponRandomAdapter extends BaseAdapter<MakeCouponRandomBean> {
    public MakeCouponRandomAdapter(int layoutResId, @Nullable List<MakeCouponRandomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeCouponRandomBean item) {
        helper.addOnClickListener(R.id.iv_item_make_coupon_random_puls);
        // Only the first row shows the plus icon and every other row shows the reduce icon. The
        // tap itself goes to the adapter's child-click listener, where the owner can tell the rows
        // apart by position.
        if (helper.getAdapterPosition() == 0) {
            helper.setImageResource(R.id.iv_item_make_coupon_random_puls, R.drawable.ic_make_coupon_random_puls);
        } else {
            helper.setImageResource(R.id.iv_item_make_coupon_random_puls, R.drawable.ic_make_coupon_random_reduce);
        }

        EditText mDiscount_Value = helper.getView(R.id.et_item_make_coupon_random_discount_value);
        EditText mProbability = helper.getView(R.id.et_item_make_coupon_random_probability);

        // A recycled row still holds the watchers of the item it showed before: they are taken
        // off first, so edits reach only this row's bean.
        mDiscount_Value.removeTextChangedListener((TextWatcher) mDiscount_Value.getTag());
        mProbability.removeTextChangedListener((TextWatcher) mProbability.getTag());
        // The text is set after the old watchers are removed and before the new ones are added, so
        // filling the fields does not write back into any bean.
        mDiscount_Value.setText(item.getDiscountValue());
        mProbability.setText(item.getProbability());


        TextWatcher mDiscountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bean receives the raw text first; if judgeNumber then deletes a character,
                // this runs again and stores the trimmed text.
                item.setDiscountValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The discount allows one digit before the point and one after, for example "9.5".
                judgeNumber(s, mDiscount_Value, 1, 1);
            }
        };
        mDiscount_Value.addTextChangedListener(mDiscountWatcher);
        mDiscount_Value.setTag(mDiscountWatcher);

        TextWatcher mProbabilityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setProbability(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The probability allows up to three digits before the point and one after, for
                // example "100.0".
                judgeNumber(s, mProbability, 3, 1);
            }
        };
        mProbability.addTextChangedListener(mProbabilityWatcher);
        mProbability.setTag(mProbabilityWatcher);
    }

    /**
     * Removes the character just left of the cursor when the text breaks the limits. Without a
     * dot, the limit is a length above before; with a dot, it is a dot index above before or more
     * than after characters following it. Example with before 1 and after 1: "9.55" has the dot at
     * index 1 and 4-1-1=2 digits after it, which is more than 1, so the typed 5 is removed and
     * "9.5" remains. Each call deletes one character, and that deletion fires afterTextChanged
     * again, which checks the new text.
     */
    public static void judgeNumber(Editable edt, EditText editText, int before, int after) {
        String temp = edt.toString();
        int posDot = temp.indexOf(".");
        // The deletion assumes the offending character is the one just typed, directly left of the
        // cursor.
        int index = editText.getSelectionStart();

        if (posDot < 0) {
            if (temp.length() > before) {
                edt.delete(index - 1, index);
                return;
            }
        } else {
            if (posDot > before) {
                edt.delete(index - 1, index);
                return;
            }
            if (temp.length() - posDot - 1 > after) {
                edt.delete(index - 1, index);
                return;
            }
        }
    }

}
