/*
 * Shows the user's settlement bank card: the bank name, the province and city, and a masked card
 * number. onCreate sets the title, then issues a GET request. The success callback parses the
 * response into a BankCardBean and fills the three text views from its data object. A server
 * failure shows a toast instead. The close text finishes the screen.
 */
package com.jc.yhf.ui.self;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.BankCardBean;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;

public class BankCardActivity extends BaseActivity {


    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.bank_number)
    TextView bankNumber;
    @BindView(R.id.bank_name)
    TextView bankName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.my_card));
        getCards();
    }

    private void getCards() {
        OkHttpUtils.get()
                .url(Api.TlementCard())
                .build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                BankCardBean bean = (BankCardBean) JsonUtil.stringToObject(response,BankCardBean.class);
                // All three fields are read from the same data object in the parsed bean.
                bankName.setText(bean.getData().getBankname());
                // The province and city are joined with one space into a single line of text.
                address.setText(bean.getData().getProvincename() + " " + bean.getData().getCityname());
                // The raw account number goes through setBankNumber for masking, rather than being
                // set directly.
                setBankNumber(bean.getData().getAccno());
            }

            @Override
            public void onFail(CodeBean bean) {
            ToastUtil.onError(bean.getMessage());
            }


        });

    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }

    // Shows the number in groups of four with the middle digits masked.
    public void setBankNumber(String bankNumber){
        // An empty or null number, or one of 14 characters or fewer, leaves the view with its
        // layout text.
        if (!TextUtils.isEmpty(bankNumber)){
            if (bankNumber.length()>14) {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < bankNumber.length(); j++) {
                    char c = bankNumber.charAt(j);
                    // Two spaces go before every fourth character, counting from the start, so the
                    // output also begins with two spaces.
                    if (j % 4 == 0) {
                        sb.append("  ");
                    }
                    // Positions 6 to 14 are masked. For example, "1234567890123456" becomes "
                    // 1234  56**  ****  ***6".
                    if (j >= 6 && j <= 14) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                this.bankNumber.setText(sb.toString());
            }
        }
    }
}
