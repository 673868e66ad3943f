/*
 * Lets the user switch a voice-announcement option on or off. The switch starts from the flag
 * ShareUtil stores, and each toggle writes the new value back, so the stored flag tracks the
 * switch. The close text finishes the screen, and tapping the manage row opens
 * StartManagerActivity. onCreate reads the bound views right after super.onCreate, so they must
 * already be bound by the time it returns.
 */
package com.jc.yhf.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.util.ShareUtil;

public class VideoActivity extends BaseActivity {


    @BindView(R.id.sc_switch_compat)
    SwitchCompat scSwitchCompat;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.manage_ll)
    LinearLayout manageLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set in code because the screen's layout does not supply its own heading.
        tltle.setText("语音播报设置");
        // The close listener is attached by hand here, because the generated binding only wires a
        // click for manage_ll.
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The stored state is applied before the listener is attached, so setting the initial
        // value does not trigger a write back to storage.
        scSwitchCompat.setChecked(ShareUtil.getInstance(this).get_voice());

        scSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved at once, so the setting persists even if the screen is
                // closed without any further action.
                ShareUtil.getInstance(VideoActivity.this).put_voice(isChecked);
            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video;
    }

    @OnClick(R.id.manage_ll)
    public void goToStartManageActivity(){
        // No extras are passed, so StartManagerActivity gets no context from this screen.
        Intent intent = new Intent(this,StartManagerActivity.class);

        startActivity(intent);
    }

}
