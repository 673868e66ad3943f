/*
 * Offers a choice between two login versions in a dialog 95% as wide as the screen. The title is
 * rendered from HTML, and the two choice texts call gonewversion or gooldversion on the caller's
 * CompleteHelper when tapped. The close area dismisses the dialog. Widgets are looked up and
 * filled in init, which onCreate calls after setting the layout, so nothing is bound before the
 * dialog is shown.
 */
package com.jc.yhf.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.yhf.R;

public class NewLoginDialog extends Dialog implements View.OnClickListener{
    private  String titleStr;
    private  String contentStr;
    private  String goStr;
    private  String cancelStr;
    private CompleteHelper completeHelper;


    public NewLoginDialog(Context context, String titleStr, String contentStr, String goStr, CompleteHelper completeHelper) {
        super(context,R.style.LoginDialog);
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.goStr = goStr;
        this.completeHelper = completeHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login_dialog);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() *0.95); // 宽度设置为屏幕的0.95
        dialogWindow.setAttributes(p);

        init();
    }
    private void init() {
        TextView tv_title= findViewById(R.id.complete_title);
        TextView tv_content = findViewById(R.id.new_login_title);
        TextView tv_go = findViewById(R.id.old_login_title);
        LinearLayout img_logdis= findViewById(R.id.img_log_dis);

        // Only the title is parsed as HTML, so markup in it such as font tags styles parts of it;
        // the other two strings are shown as plain text.
        tv_title.setText(Html.fromHtml(titleStr));
        tv_content.setText(contentStr);
        tv_go.setText(goStr);

        tv_go.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        img_logdis.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_login_title:
                // Both choice callbacks leave the dialog open; within this class only the close
                // area calls dismiss().
                if (completeHelper != null) {
                    completeHelper.gonewversion();
                }
            break;
            case R.id.old_login_title:
                if (completeHelper != null) {
                    completeHelper.gooldversion();
                }
                break;
            case R.id.img_log_dis:
                dismiss();
                break;
        }
    }
    public interface CompleteHelper {
        void gooldversion();
        void gonewversion();
    }


}
