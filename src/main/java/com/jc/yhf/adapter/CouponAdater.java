/*
 * Lists coupons from a CouponListBean in one of two modes chosen at construction: COUPON_IN rows
 * get promote and take-offline buttons, and COUPON_OUT rows do not. Each row shows name, expiry,
 * obtained and used counts, and a picture, either a bundled drawable or an image loaded by URL.
 * Tapping the picture opens the coupon detail with the mode-derived status. Taking a coupon
 * offline goes through a confirm popup that posts to the server and, on success, removes the
 * coupon from the bean's list in place and refreshes.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.CouponListBean;
import com.jc.yhf.ui.home.CouponDetailActivty;
import com.jc.yhf.ui.home.CouponSpreadActivty;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class CouponAdater extends BaseAdapter {
    private CouponListBean bean;
    private Context context;
    //标识
    private int code;
    public static final int COUPON_IN = 1;
    public static final int COUPON_OUT = 2;
    //状态
    private int status;
    // View the take-offline popup is shown from
    private View anchor;

    public CouponAdater(CouponListBean bean, Context context, int code) {
        this.bean = bean;
        this.context = context;
        this.code = code;
    }

    @Override
    public int getCount() {
        // The bean, its data and its result list must be non-null.
        return bean.getData().getResultlist().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, the adapter's mode.
        return code;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The layout depends on the mode; both layouts must contain the ids ViewHolder looks
            // up.
            switch (code) {
                case COUPON_IN:
                    convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item, null);
                    status = 1;
                    break;
                case COUPON_OUT:
                    convertView = LayoutInflater.from(context).inflate(R.layout.coupon_out_item, null);
                    status = 2;
                    break;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // Null names and expiry strings become empty text, so the row shows only the validity
        // prefix.
        viewHolder.name.setText(bean.getData().getResultlist().get(position).getCouname() == null ? "" : bean.getData().getResultlist().get(position).getCouname());
        viewHolder.time.setText(context.getString(R.string.validity_to) + (bean.getData().getResultlist().get(position).getExpiryString() == null ? "" : bean.getData().getResultlist().get(position).getExpiryString()));
        // Builds HTML with two spans, an obtained count and a used count, each shown large in a
        // highlight color. A null count shows "0".
        viewHolder.get.setText(Html.fromHtml("<span>" + context.getString(R.string.obtaining) + "<font color='#fcc026'><big>" + (bean.getData().getResultlist().get(position).getGetnums() == null ? "0" : bean.getData().getResultlist().get(position).getGetnums()) + "</big></font>" + context.getString(R.string.coupon_num) + "</span><span>" + context.getString(R.string.coupon_used) + "<font color='#fcc026'><big>" + (bean.getData().getResultlist().get(position).getUsenums() == null ? "0" : bean.getData().getResultlist().get(position).getUsenums()) + "</big></font>" + context.getString(R.string.coupon_num) + "</span>"));

        // Picture paths containing "business/" map to bundled drawables by the text after it. For
        // example, ".../business/maizen.jpg" splits into two parts, and "maizen.jpg" selects
        // coupon_2. A name outside the four cases leaves the background as it was. Any other path
        // is loaded by URL. getCoupic must be non-null.
        if(bean.getData().getResultlist().get(position).getCoupic().contains("business/")){
            String [] pic = bean.getData().getResultlist().get(position).getCoupic().split("business/");
            switch (pic[1]){
                case "daijin.jpg":
                    viewHolder.avatar.setBackgroundResource(R.drawable.coupon_1);
                    break;
                case "maizen.jpg":
                    viewHolder.avatar.setBackgroundResource(R.drawable.coupon_2);
                    break;
                case "xianjin.png":
                    viewHolder.avatar.setBackgroundResource(R.drawable.coupon_3);
                    break;
                case "zhekou.jpg":
                    viewHolder.avatar.setBackgroundResource(R.drawable.coupon_4);
                    break;
            }
        }else {
            GlideUtil.INSTANCE.loadNormal(bean.getData().getResultlist().get(position).getCoupic(), viewHolder.avatar);
        }
        // position is final, so each listener opens the row it was bound to.
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDetailActivty.StartActivity(context, bean.getData().getResultlist().get(position).getId() + "", status);
            }
        });
        // Only COUPON_IN rows wire their promote and take-offline buttons. COUPON_OUT rows get no
        // button listeners here.
        switch (code) {
            case COUPON_IN:
                viewHolder.spread_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponSpreadActivty.StartActivity(context, bean.getData().getResultlist().get(position).getId() + "");
                    }
                });
                viewHolder.out_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before showPopupWindow so the popup drops down from the tapped
                        // button.
                        anchor = v;
                        showPopupWindow(bean.getData().getResultlist().get(position).getId() + "");
                    }
                });
                break;
            case COUPON_OUT:

                break;
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView name, time, get, spread_btn, out_btn;
        private ImageView avatar;

        private ViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.name);
            time = (TextView) v.findViewById(R.id.time);
            get = (TextView) v.findViewById(R.id.get_coupon);
            spread_btn = (TextView) v.findViewById(R.id.generalize_btn);
            out_btn = (TextView) v.findViewById(R.id.out_btn);
            avatar = (ImageView) v.findViewById(R.id.image);
        }
    }

    /**
     * Builds a full-screen confirm popup for the given coupon id. Submit posts cstatus "5" with
     * that id to Api.CouponOut. Close and outside touches only dismiss the popup.
     */
    private void showPopupWindow(final String id) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_out, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        TextView tv1 = (TextView) contentView.findViewById(R.id.submit_text);
        TextView tv2 = (TextView) contentView.findViewById(R.id.close_text);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpUtils.post().url(Api.CouponOut())
                        .addParams("couponInfo.cstatus", "5")
                        .addParams("couponInfo.id", id)
                        .build().execute(new MyCallback() {
                    // Only success dismisses the popup and takes the row out of the list; on
                    // failure or error nothing is shown and it stays open.
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.onSuccess(context.getString(R.string.offline_success));
                        mPopWindow.dismiss();
                        // Edits the bean's own list, which getCount reads, so the row disappears
                        // on the refresh below.
                        List<CouponListBean.ResultlistBean> list = CouponAdater.this.bean.getData().getResultlist();
                        // Walking backwards keeps the indices still to visit valid after a
                        // removal, and it removes every matching entry. For example, ids [7, 9, 7]
                        // with id "7": index 2 is removed, index 1 is kept, and index 0 is
                        // removed, leaving [9].
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (id.equals(list.get(i).getId() + "")) list.remove(i);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(CodeBean bean) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3c000000));
        mPopWindow.showAsDropDown(anchor);
    }
}
