/*
 * Bill filter screen: it collects a date range, a shop, a payment channel, a transaction type and
 * a collection entrance, then returns them in the Intent that launched it, with result -1.
 * onCreate sets the defaults: the whole current day, "总店", all channels and an empty deal_type.
 * When the caller's "request" extra is SettlementFiltrate, it hides the channel section and leaves
 * pay_type out of the result. The date, shop and entrance are chosen on child screens opened with
 * request codes 1, 2 and 3, which onActivityResult matches. The transaction type comes from an
 * options picker built in initPicker.
 */
package com.jc.yhf.ui.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 筛选
 */
public class FiltrateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values the caller passes in the "request" extra. Only SettlementFiltrate is tested here; any
     * other value keeps the channel section.
     */
    public static final int TurnoverFiltrate = 100;
    public static final int SettlementFiltrate = 200;


    @BindView(R.id.all_btn)
    CheckBox allBtn;
    @BindView(R.id.wechat_btn)
    CheckBox wechatBtn;
    @BindView(R.id.alipay_btn)
    CheckBox alipayBtn;
    @BindView(R.id.yipay_btn)
    CheckBox yipayBtn;
    @BindView(R.id.btn_qq)
    CheckBox btnQQ;
    @BindView(R.id.alipay_btn_cause)
    CheckBox alipayBtnCause;
    @BindView(R.id.pospay_btn_cause)
    CheckBox pospayBtnCause;
    @BindView(R.id.cb_cloud_flash)
    CheckBox cbCloudFlash;
    @BindView(R.id.member_btn)
    CheckBox memberBtn;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rl_one)
    LinearLayout rlOne;
    @BindView(R.id.rl_two)
    LinearLayout rlTwo;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.pay_title)
    TextView payTitle;
    @BindView(R.id.rl_deal_type)
    LinearLayout mRlDealType;
    @BindView(R.id.rl_entrance)
    LinearLayout mRlEntrance;
    @BindView(R.id.deal_type_name)
    TextView mDealTypeName;
    @BindView(R.id.entrance_name)
    TextView mEntranceName;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    /**
     * Filter values sent back by submit. pay_id, shop_id and choose_code stay null until the user
     * chooses them, and pay_id null means all channels.
     */
    String start_time;
    String end_time;
    String pay_id;
    String shop_id;
    String deal_type;
    String choose_code;
    @BindView(R.id.iv_deal_type)
    ImageView mIvDealType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_filtrate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.filtrate_title));
        allBtn.setChecked(true);
        allBtn.setOnClickListener(this);
        wechatBtn.setOnClickListener(this);
        alipayBtn.setOnClickListener(this);
        memberBtn.setOnClickListener(this);
        yipayBtn.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        alipayBtnCause.setOnClickListener(this);
        pospayBtnCause.setOnClickListener(this);
        cbCloudFlash.setOnClickListener(this);

        // The default range covers the whole current day. The time text is appended straight to
        // GetToday's string, so the final format depends on what GetToday returns.
        start_time = DateUtil.GetToday() + "00:00:00";
        end_time = DateUtil.GetToday() + "23:59:59";

        // getIntExtra falls back to 0 when "request" is absent, so only an exact 200 hides the
        // payment channel views.
        if(getIntent().getIntExtra("request",0)==SettlementFiltrate){
            payLl.setVisibility(View.GONE);
            payTitle.setVisibility(View.GONE);
        }

        // initPicker must run during onCreate, because onMRlDealTypeClicked calls
        // SexOptions.show() with no null check.
        initDate();
        initPicker();
        hiddenView();
    }

    private void hiddenView() {
        // The shop row is hidden when MApplication.isMainPermission() is true, so
        // toMainShopActivity cannot be reached and shop_id stays null.
        rlTwo.setVisibility(MApplication.isMainPermission()? View.GONE : View.VISIBLE);
    }


    private void initDate() {
        time.setText("当天");
        shopName.setText("总店");
        mDealTypeName.setText("全部");
        mEntranceName.setText("全部");
        deal_type = "";
    }

    /**
     * Makes the nine channel checkboxes act as one radio group: all are cleared, then the tapped
     * one is checked, so tapping the box that is already checked leaves it checked. The view id
     * then picks the pay_id code; for example, tapping wechat_btn gives pay_id "1", and all_btn
     * gives null. The cast assumes this listener is set only on the CheckBoxes registered in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        allBtn.setChecked(false);
        wechatBtn.setChecked(false);
        alipayBtn.setChecked(false);
        yipayBtn.setChecked(false);
        btnQQ.setChecked(false);
        alipayBtnCause.setChecked(false);
        pospayBtnCause.setChecked(false);
        cbCloudFlash.setChecked(false);
        memberBtn.setChecked(false);
        ((CheckBox) v).setChecked(true);
        switch (v.getId()) {
            case R.id.all_btn:
                pay_id = null;
                break;
            case R.id.wechat_btn:
                pay_id = "1";
                break;
            case R.id.alipay_btn:
                pay_id = "2";
                break;
            case R.id.yipay_btn:
                pay_id = "9";
                break;
            case R.id.btn_qq:
                pay_id = "16";
                break;
            case R.id.alipay_btn_cause:
                pay_id = "17";
                break;
            case R.id.pospay_btn_cause:
                pay_id = "30";
                break;
            case R.id.cb_cloud_flash:
                pay_id = "26";
                break;
            case R.id.member_btn:
                pay_id = "7";
                break;

            default:
                break;
        }
    }


    /**
     * Only result code -1 (Activity.RESULT_OK) is handled, so cancelling a child screen keeps the
     * earlier values. Code 1 is the date screen, 2 the shop screen and 3 the entrance screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            Bundle bunde = data.getExtras();
            switch (requestCode) {
                case 1:
                    start_time = bunde.getString("start_date");
                    end_time = bunde.getString("end_date");
                    // A custom range is shown as both dates reformatted and joined by "—". Any
                    // other date_type string is shown as the label itself. If parsing fails, the
                    // label is left unchanged, although start_time and end_time have already been
                    // replaced.
                    if (bunde.getString("date_type").equals(getString(R.string.custom))) {
                        try {
                            time.setText(DateUtil.transferFormat(start_time) + "—" + DateUtil.transferFormat(end_time));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        time.setText(bunde.getString("date_type"));
                    }
                    break;
                case 2:
                    // For the "全部" entry, MainShopActivity returns shop_id as an empty string, not
                    // null.
                    shop_id = bunde.getString("shop_id");
                    shopName.setText(bunde.getString("shop_name"));
                    break;
                case 3:
                    choose_code = bunde.getString("choose_code");
                    mEntranceName.setText(bunde.getString("choose_name"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Request code 1 must match case 1 in onActivityResult; the shop and entrance launchers below
     * rely on codes 2 and 3 in the same way.
     */
    @OnClick(R.id.rl_one)
    public void toDateSelectActivity() {
        Intent intent = new Intent(this, CustomDateActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_two)
    public void toMainShopActivity() {
        Intent intent = new Intent(this, MainShopActivity.class);
        startActivityForResult(intent, 2);
    }


    @OnClick(R.id.submit)
    public void submit() {
        // Results are added to the launching Intent, so the caller's "request" extra and any other
        // extras it sent come back with them.
        Intent intent = getIntent();
        intent.putExtra("start_date", start_time);
        intent.putExtra("end_date", end_time);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("choose_code",choose_code);
        intent.putExtra("deal_type", deal_type);
        // For settlement filtering pay_type is not written, so the channel picked here is not
        // returned.
        if(intent.getIntExtra("request",0)!=SettlementFiltrate){
            intent.putExtra("pay_type", pay_id);
        }
        setResult(-1, intent);
        finish();
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }


    @OnClick(R.id.rl_entrance)
    public void onMRlEntranceClicked() {
        Intent intent = new Intent(this, ChooseGatheringActivity.class);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.alipay_btn_cause)
    public void onViewClicked() {
    }

    /*分类选择器*/
    OptionsPickerView SexOptions;

    @OnClick(R.id.rl_deal_type)
    public void onMRlDealTypeClicked() {
        SexOptions.show();
    }

    /**
     * The list order must match the index checks in the callback. Index 0 "全部" gives "", 1 "交易"
     * gives "1", and 2 "退款" gives "3". For example, picking 退款 sets the label to 退款 and deal_type
     * to "3".
     */
    private void initPicker() {
        final ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("全部");
        options1Items.add("交易");
        options1Items.add("退款");

        SexOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1) ;
            mDealTypeName.setText(tx);
            if (options1 == 0){
                deal_type ="";
            }else if (options1 == 1){
                deal_type ="1";
            }else if (options1 == 2){
                deal_type ="3";
            }
        })
                .setTitleText("类型选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .isCenterLabel(false)
                .build();
        // setPicker supplies the single column of options. Without it the picker built above has
        // nothing to show.
        SexOptions.setPicker(options1Items);
    }

}
