/*
 * Binds store goods rows. Each row shows the name, or a grey placeholder text when the name is
 * empty. It shows the price with a yuan sign, trimmed by checkPoint, and the logo. Taps on delete
 * and edit are reported as child clicks.
 */
package com.jc.yhf.ui.self.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.StoreListItemBean;
import com.jc.yhf.util.GlideUtil;

import java.util.List;

public class StoreListAdapter extends BaseAdapter<StoreListItemBean> {

    public StoreListAdapter(int layoutResId, @Nullable List<StoreListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListItemBean item) {
        helper.addOnClickListener(R.id.ll_store_list_item_delete)
                .addOnClickListener(R.id.ll_store_list_item_edit);
        // Both branches set the colour because rows are recycled; without that, a filled name
        // could keep the grey colour of an earlier placeholder.
        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_store_shop_item_name, "待补充商品资料");
            helper.setTextColor(R.id.tv_store_shop_item_name, mContext.getResources().getColor(R.color.grey999999));
        } else {
            helper.setText(R.id.tv_store_shop_item_name, item.getName());
            helper.setTextColor(R.id.tv_store_shop_item_name, mContext.getResources().getColor(R.color.black_dark));
        }
        // An empty price clears both the sign and the amount, so a recycled row shows nothing
        // there.
        if (TextUtils.isEmpty(item.getPrices())) {
            helper.setText(R.id.tv_store_shop_item_x, "");
            helper.setText(R.id.tv_store_shop_item_price, "");
        } else {
            helper.setText(R.id.tv_store_shop_item_x, "￥");
            String price;
            // Any exception falls back to the raw text. For example, "12" has no dot, so the
            // substring call throws StringIndexOutOfBoundsException and the row shows "12".
            try {
                price = checkPoint(item.getPrices());
            } catch (Exception e) {
                price = item.getPrices();
            }

            helper.setText(R.id.tv_store_shop_item_price, price);
        }
        GlideUtil.INSTANCE.loadNormal(item.getLogos(), (ImageView) helper.getView(R.id.iv_store_shop_item_img), R.drawable.ic_empty);
    }

    /**
     * Drops a fraction that is zero and otherwise keeps the text unchanged. For example, "12.00"
     * becomes "12" because ".00" reads as 0, while "12.50" stays "12.50".
     */
    public static String checkPoint(String num) {
        StringBuilder myNum = new StringBuilder();
        try {
            // Requires a dot. The substring starting at the dot keeps the dot itself, so the
            // fraction can be read back as a float.
            String integerNum = num.substring(0, num.indexOf("."));
            String decimals = num.substring(num.indexOf("."), num.length());
            // Float.valueOf(".50") reads 0.5. A fraction that is not a number throws
            // NumberFormatException, which is passed on to the caller.
            if (Float.valueOf(decimals) > 0) {
                myNum = myNum.append(integerNum).append(decimals);
            } else {
                myNum = myNum.append(integerNum);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            throw e;
        }
        return String.valueOf(myNum);
    }
}
