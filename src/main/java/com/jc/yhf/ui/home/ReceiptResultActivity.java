/*
 * Shows the outcome of a successful collection: the amount, order number, time and payment method,
 * taken from a ReceiptBean passed in the launching Intent. StartActivity packs the bean as a
 * Serializable extra, and onCreate unpacks it and fills the views. Both close controls post
 * ClearInputEvent so MoneyInputActivity empties its fields before this screen finishes.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.ReceiptBean;
import com.jc.yhf.event.ClearInputEvent;
import com.jc.yhf.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class ReceiptResultActivity extends BaseActivity {
    @BindView(R.id.close_btn)
    TextView closeBtn;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.result_image)
    ImageView resultImage;
    @BindView(R.id.result_text)
    TextView resultText;
    @BindView(R.id.pay_name)
    TextView payName;



    /**
     * Bundle key shared by StartActivity and initBundle; both must use it for the bean to arrive.
     */
    public static final String RECEIPTBEAN="receiptbean";

    ReceiptBean mReceiptBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_receiptresult;
    }

    public static void StartActivity(Context context, ReceiptBean data){
        Intent intent =new Intent(context,ReceiptResultActivity.class);
        Bundle bundle =new Bundle();
        bundle.putSerializable(RECEIPTBEAN,data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.collection));
        // initBundle must precede initView, which reads mReceiptBean and leaves the views
        // untouched while it is null.
        initBundle();
        initView();
    }

    private void initBundle(){
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mReceiptBean= (ReceiptBean) bundle.getSerializable(RECEIPTBEAN);

        }
    }

    private void initView(){
        if(mReceiptBean!=null){
            // A bean that is not successful leaves every text view at its layout default; only the
            // title is set.
            if(mReceiptBean.isSuccess()){
                //成功

                money.setText("￥"+mReceiptBean.getUsermoney());
                orderNum.setText(mReceiptBean.getOrderid());
                time.setText(DateUtil.stampToDate(mReceiptBean.getDate()));

                // Type codes map to labels by exact string match: "2" and "3" both show the
                // ali_pay text, "15" and "30" both show pos, and an unlisted code leaves payName
                // unchanged.
                switch (mReceiptBean.getType()){
                    case "1":
                        payName.setText(getString(R.string.wechat_pay));
                        break;
                    case "2":
                        payName.setText(getString(R.string.ali_pay));
                        break;
                    case "3":
                        payName.setText(getString(R.string.ali_pay));
                        break;
                    case "9":
                        payName.setText(getString(R.string.yipay));
                        break;
                    case "15":
                        payName.setText(getString(R.string.pos));
                        break;
                    case "16":
                        payName.setText(getString(R.string.qqpay));
                        break;
                    case "17":
                        payName.setText(getString(R.string.causepay));
                        break;
                    case "26":
                        payName.setText(getString(R.string.cloudflashpay));
                        break;
                    case "30":
                        payName.setText(getString(R.string.pos));
                        break;

                }

            }
        }
    }


    /**
     * Posting before finish lets the input screen, if still registered, clear its amount and
     * remark so the next collection starts empty.
     */
    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        EventBus.getDefault().post(new ClearInputEvent());
        finish();
    }
    /**
     * Same effect as close, wired to the second close control.
     */
    @OnClick(R.id.close_btn)
    public void closeBtn() {
        EventBus.getDefault().post(new ClearInputEvent());
        finish();
    }

}
