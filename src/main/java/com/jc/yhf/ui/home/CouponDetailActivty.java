/*
 * Shows the details of one coupon. onCreate takes the coupon id and status from the Intent, or
 * keeps the static values that StartActivity set. It then sets the title, posts the id to the
 * coupon-detail endpoint, and shows or hides the bottom bar by status. The success callback fills
 * each text view from the parsed bean and picks the coupon picture. Only after that does it wire
 * the spread and take-offline buttons, so before a response arrives those buttons do nothing. The
 * take-offline button opens a confirm popup whose submit posts status "5" for the same id, and the
 * static id is read by both requests and passed on to the spread screen.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.CouponDetailBean;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.OneLinePopWindow;

import okhttp3.Call;

public class CouponDetailActivty extends BaseActivity {

    /**
     * Set by StartActivity just before launch and also passed in the Intent; onCreate restores
     * them from the Intent when it carries them.
     */
    public static String id;
    public static int status;

    /**
     * The values go both into the static fields and into the extras; onCreate prefers the extras
     * when the Intent carries an id.
     */
    public static void StartActivity(Context context, String id, int status) {
        Intent intent = new Intent(context, CouponDetailActivty.class);
        CouponDetailActivty.id = id;
        CouponDetailActivty.status = status;
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.li_data)
    TextView liData;
    @BindView(R.id.li_hint)
    TextView liHint;
    @BindView(R.id.li_consume)
    TextView liConsume;
    @BindView(R.id.li_shop)
    TextView liShop;
    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(R.id.li_astrict)
    TextView liAstrict;
    @BindView(R.id.li_use_astrict)
    TextView liUseAstrict;
    @BindView(R.id.out_btn)
    TextView outBtn;
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.spread_btn)
    TextView spreadBtn;
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupondetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are replaced only when an id extra exists; a missing status extra then falls
        // back to the current static status.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            status = getIntent().getIntExtra("status", status);
        }
        tltle.setText(getString(R.string.coupon_detail));
        getCouponDetail();
        // Runs at once from the static or Intent status, without waiting for the network response.
        couponStatus();
    }

    /**
     * Posts the static id as couponDetail.id. On success the body is parsed into CouponDetailBean
     * and drives every text view, the picture and the two button listeners. A server failure only
     * shows a toast, and no view is changed.
     */
    private void getCouponDetail() {
        OkHttpUtils.post().url(Api.CouponDetail())
                .addParams("couponDetail.id", id)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        CouponDetailBean couponDetailBean = (CouponDetailBean) JsonUtil.stringToObject(response, CouponDetailBean.class);
                        // Type codes "1" to "5" each pick a label plus the matching value; for
                        // example, type "2" with discountrate 8 shows the discount_coupon text,
                        // then "8", then the discount text. Any other code leaves couponType as
                        // the layout set it. Html.fromHtml makes any HTML tags in the joined text
                        // render instead of showing literally.
                        switch (couponDetailBean.getData().getCoutype()) {
                            case "1":// 代金券
                                couponType.setText(Html.fromHtml(getString(R.string.voucher)
                                        + couponDetailBean.getData().getCouamount()
                                        + getString(R.string.dollar)));
                                break;
                            case "2":// 折扣券

                                couponType.setText(Html.fromHtml(getString(R.string.discount_coupon)
                                        + couponDetailBean.getData().getDiscountrate()
                                        + getString(R.string.discount)));

                                break;
                            case "3":// 返利券
                                couponType.setText(Html.fromHtml(getString(R.string.Rebate_vouchers)
                                        + couponDetailBean.getData().getIglrebate()
                                        + getString(R.string.integral)));
                                break;
                            case "4":// 购买赠送券
                                couponType.setText(Html.fromHtml(getString(R.string.buy_gift_coupon)
                                        + couponDetailBean.getData().getGiftname()));
                                break;
                            case "5":// 现金券
                                couponType.setText(Html.fromHtml(getString(R.string.cash_coupon)
                                        + couponDetailBean.getData().getCouamount()
                                        + getString(R.string.dollar)));
                                break;
                        }
                        // A picture path containing "business/" is mapped by its file name to a
                        // local drawable instead of being loaded: daijin.jpg gives coupon_1,
                        // maizen.jpg gives coupon_2, xianjin.png gives coupon_3 and zhekou.jpg
                        // gives coupon_4. Any other path is loaded through GlideUtil.
                        if (couponDetailBean.getData().getCoupic().contains("business/")) {
                            String mystring = couponDetailBean.getData().getCoupic();  //original string
                            String[] split = mystring.split("business/");  //split the string.
                            // 99 is matched by no case of the second switch, so an unknown file
                            // name leaves the image view unchanged.
                            int flag = 99;
                            // split[1] is the text after the first "business/" up to any later
                            // one; for ".../business/daijin.jpg" it is "daijin.jpg".
                            String num = split[1];
                            switch (num) {
                                case "zhekou.jpg":
                                    flag = 3;
                                    break;
                                case "daijin.jpg":
                                    flag = 0;
                                    break;
                                case "maizen.jpg":
                                    flag = 1;
                                    break;
                                case "xianjin.png":
                                    flag = 2;
                                    break;
                            }
                            switch (flag) {
                                case 0:
                                    image.setBackgroundResource(R.drawable.coupon_1);
                                    break;
                                case 1:
                                    image.setBackgroundResource(R.drawable.coupon_2);
                                    break;
                                case 2:
                                    image.setBackgroundResource(R.drawable.coupon_3);
                                    break;
                                case 3:
                                    image.setBackgroundResource(R.drawable.coupon_4);
                                    break;
                            }
                        } else {
                            GlideUtil.INSTANCE.loadNormal(couponDetailBean.getData().getCoupic(), image);
                        }
                        name.setText(couponDetailBean.getData().getCouname());
                        // Validity period shown as the two date strings joined by a hyphen.
                        time.setText(couponDetailBean.getData().getEffectString() + "-" + couponDetailBean.getData().getExpiryString());
                        liData.setText(getString(R.string.coupon_detail_hint_1)
                                + couponDetailBean.getData().getEffectString()
                                + getString(R.string.coupon_to)
                                + couponDetailBean.getData().getExpiryString());
                        // A zero get limit shows the "_yes" hint. Otherwise the hint is followed
                        // by the get limit.
                        if (couponDetailBean.getData().getCougetlimit() == 0) {
                            liAstrict.setText(getString(R.string.coupon_detail_hint_2_yes));
                        } else {
                            liAstrict.setText(getString(R.string.coupon_detail_hint_2_no)
                                    + couponDetailBean.getData().getCougetlimit() +
                                    getString(R.string.coupon_num));
                        }
                        // Same pattern as the get limit: mincost 0 shows the hint_3_yes text,
                        // while mincost 50 shows the hint_3_no text, then "50", then the dollar
                        // text.
                        if (couponDetailBean.getData().getMincost() == 0) {
                            liConsume.setText(getString(R.string.coupon_detail_hint_3_yes));
                        } else {
                            liConsume.setText(getString(R.string.coupon_detail_hint_3_no)
                                    + couponDetailBean.getData().getMincost()
                                    + getString(R.string.dollar));
                        }
                        liHint.setText(getString(R.string.coupon_detail_hint_4));
                        // islimitshop 0 selects the _yes text, and any other value selects _no.
                        if (couponDetailBean.getData().getIslimitshop() == 0) {
                            liShop.setText(getString(R.string.coupon_detail_hint_5_yes));
                        } else {
                            liShop.setText(getString(R.string.coupon_detail_hint_5_no));
                        }
                        // couuselimit is "1" (use at once) or "2" (from the day after), as the
                        // coupon was released; cougetlimit and mincost are compared as numbers.
                        if ("1".equals(couponDetailBean.getData().getCouuselimit())) {
                            liUseAstrict.setText(getString(R.string.coupon_detail_hint_6_yes));
                        } else {
                            liUseAstrict.setText(getString(R.string.coupon_detail_hint_6_no));
                        }
                        // Attached only after a successful load, so a tap on either button before
                        // the response arrives has no effect.
                        spreadBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The spread screen stores this id in its own static field and
                                // posts it to the spread endpoint.
                                CouponSpreadActivty.StartActivity(CouponDetailActivty.this, id);
                            }
                        });
                        outBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopupWindow();
                            }
                        });
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        // Shows the server's failure message; the views keep their layout
                        // defaults.
                        ToastUtil.onError(codeBean.getMessage());
                    }
                });
    }

    @OnClick(R.id.text_close)
    public void close() {
        finish();
    }

    /**
     * Builds a new full-screen popup on each call. Submit posts the take-offline request for the
     * current id, and cancel only dismisses the popup.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(
                CouponDetailActivty.this).inflate(
                R.layout.popup_out, null);

        // The true argument makes the popup focusable, so it receives the back key and touches
        // before the activity does.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWindow.setContentView(contentView);
        TextView tv1 = (TextView) contentView
                .findViewById(R.id.submit_text);
        TextView tv2 = (TextView) contentView
                .findViewById(R.id.close_text);

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed only in onSuccess, so after a server failure the user can
                // press submit again.
                OkHttpUtils.post().url(Api.CouponOut())
                        .addParams("couponInfo.cstatus", "5")
                        .addParams("couponInfo.id", id)
                        .build()
                        .execute(new MyCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // The success notice is shown first and the confirm popup is
                                // dismissed afterwards.
                                new OneLinePopWindow(CouponDetailActivty.this)
                                        .setHint(getString(R.string.offline_success))
                                        .showCenter(CouponDetailActivty.this);
                                mPopWindow.dismiss();
                            }

                            @Override
                            public void onFail(CodeBean codeBean) {
                                new OneLinePopWindow(CouponDetailActivty.this)
                                        .setHint(codeBean.getMessage())
                                        .showCenter(CouponDetailActivty.this);
                            }

                            // Transport errors leave the popup open and show the error over it.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Within this method the int parameter named id hides the static
                                // coupon id.
                                new OneLinePopWindow(CouponDetailActivty.this)
                                        .setHint(e.toString())
                                        .showCenter(CouponDetailActivty.this);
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

        // Outside-touch dismissal needs a background drawable. The one set below is black at alpha
        // 0x3C, which is 60 of 255.
        mPopWindow.setFocusable(true);
        // 设置允许在外点击消失
        mPopWindow.setOutsideTouchable(true);
        // 设置半透明背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3C000000));
        View rootview = LayoutInflater.from(CouponDetailActivty.this).inflate(
                R.layout.activity_coupondetail, null);
        // Gravity.CENTER with zero offsets centres the popup in the window.
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Status 1 shows the bottom bar and 2 hides it; any other value leaves the visibility set by
     * the layout.
     */
    public void couponStatus() {
        switch (status) {
            case 1:
                llBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                llBottom.setVisibility(View.GONE);
                break;
        }

    }
}
