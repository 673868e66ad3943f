/*
 * Collects a payment amount typed on a custom keypad, plus an optional remark, and after the
 * camera permission is granted hands both to ReceivablesActivity. Touches on the amount field are
 * consumed, so amount edits come through the grid click listener. That listener appends a key
 * label, limits the text after a '.' to two characters and handles deletion. The activity
 * registers with EventBus on create and unregisters on destroy. Between those points a
 * ClearInputEvent, posted by ReceiptResultActivity when it closes, empties both fields.
 */
package com.jc.yhf.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.event.ClearInputEvent;
import com.jc.yhf.helper.other.EditTextJudgeNumberWatcher;
import com.jc.yhf.ui.bill.RefundFailureActivity;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.util.Utils;
import com.jc.yhf.view.VirtualKeyboardView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyInputActivity extends BaseActivity {


    private GridView gridView;
    /**
     * Key labels read from the keypad, indexed by grid position; each entry's "name" value is the
     * text appended on a tap.
     */
    private ArrayList<Map<String,String>> valueList;
    private EditText textAmount;
    private VirtualKeyboardView virtualKeyboardView;
    private String money;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.iv_money_input_tips)
    ImageView ivMoneyInputTips;
    @BindView(R.id.member_receipt)
    LinearLayout memberReceipt;
    @BindView(R.id.other_receipt)
    LinearLayout otherReceipt;
    @BindView(R.id.close)
    TextView close;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_moneyinput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // initView must run first: the next two lines use textAmount and virtualKeyboardView,
        // which it assigns.
        initView();
        textAmount.addTextChangedListener(new EditTextJudgeNumberWatcher(textAmount,6));
        valueList=virtualKeyboardView.getValueList();
        mEtRemark.setFilters(new InputFilter[]{emojiFilter});
    }

    private void initView(){
        virtualKeyboardView = findViewById(R.id.virtualKeyboardView);
        textAmount = findViewById(R.id.textAmount);
        gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
        // Returning true consumes the touch, so the EditText's own touch handling does not run.
        textAmount.setOnTouchListener((v, event) -> {
            Utils.disableShowSoftInput(textAmount,MoneyInputActivity.this);
            return true;
        });
    }


    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnClick(R.id.other_receipt)
    public void onOther() {
        onQrCode();
    }

    @OnClick(R.id.member_receipt)
    public void onMember() {
        onQrCode();
    }

    /**
     * Both receipt buttons call this, so they lead to the same screen. An empty amount stops with
     * a toast. Otherwise the CAMERA request completes asynchronously, and the activity is started
     * only from the granted callback, which reads the remark at that moment.
     */
    public void onQrCode() {
        money = textAmount.getText().toString();
        if (TextUtils.isEmpty(money)) {
            showLongToast(getString(R.string.please_input_money));
        } else {
            RxPermissions mRxPermissions = new RxPermissions(this);
            mRxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(granted->{
                        if (granted) {
                            startActivity(ReceivablesActivity.Companion.getInstance(this, money, mEtRemark.getText().toString().trim()));
                        } else {
                            ToastUtil.onError("未授权");
                        }
                    });

        }
    }

    /**
     * Returning an empty string rejects the whole insertion, and null accepts it unchanged. Input
     * is rejected when it contains a character in the listed ranges, or once the remark already
     * holds more than 15 characters; with 16 existing characters, any typed or pasted text is
     * dropped.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.onError("不支持输入表情");
                return "";
            }
            if (dest.length() > 15) {
                return "";
            }
            return null;
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            // Positions below 11 other than 9 append their label; 9 and 11 are handled by the
            // blocks further down.
            if(position<11&&position!=9) {

                String amount=textAmount.getText().toString().trim();
                if(amount.contains(".")){
                    // split drops trailing empty strings, so "12." yields one element and takes
                    // the else branch, which appends freely. "12.3" has a one-character fraction
                    // and accepts one more digit, giving "12.34", while "12.34" ignores further
                    // digits.
                    String[] str = amount.split("\\.");
                    if(str.length>1){
                        if(str[1].isEmpty()||str[1].length()<=1){
                            amount=amount+valueList.get(position).get("name");
                            textAmount.setText(amount);
                            Editable ea=textAmount.getText();
                            textAmount.setSelection(ea.length());
                        }
                    }else{
                        amount=amount+valueList.get(position).get("name");
                        textAmount.setText(amount);
                        Editable ea=textAmount.getText();
                        textAmount.setSelection(ea.length());
                    }
                }else{
                    amount=amount+valueList.get(position).get("name");
                    // With no point yet, the text is reparsed as an integer to strip leading
                    // zeros: "0" followed by "5" becomes "5", and "0" followed by "0" stays "0".
                    BigInteger integer=new BigInteger(amount);
                    textAmount.setText(integer.toString());
                    Editable ea=textAmount.getText();
                    textAmount.setSelection(ea.length());
                }

            }
            // Position 9's label is added only while the text has no '.', and it gets a leading
            // "0" when the text is empty.
            if(position==9){
                String amount=textAmount.getText().toString().trim();
                if(!amount.contains(".")){
                    if(amount.length()==0){
                        amount="0"+valueList.get(position).get("name");
                        textAmount.setText(amount);
                        Editable ea=textAmount.getText();
                        textAmount.setSelection(ea.length());
                    }else{
                        amount=amount+valueList.get(position).get("name");
                        textAmount.setText(amount);
                        Editable ea=textAmount.getText();
                        textAmount.setSelection(ea.length());
                    }
                }

            }
            // Position 11 removes the last character; on empty text it does nothing.
            if(position==11){

                String amount=textAmount.getText().toString().trim();
                if(amount.length()>0){
                    amount=amount.substring(0,amount.length()-1);
                    textAmount.setText(amount);
                    Editable ea=textAmount.getText();
                    textAmount.setSelection(ea.length());
                }
            }

        }
    };


    /**
     * Delivered on the main thread whichever thread posted it, since the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearEvent(ClearInputEvent clearInputEvent) {
        if (textAmount != null && mEtRemark != null) {
            textAmount.setText("");
            mEtRemark.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_money_input_tips)
    public void onViewClicked() {
        RefundFailureActivity.newInstance(this);
    }
}
