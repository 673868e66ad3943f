/*
 * Shows a login dialog 95% as wide as the screen, filled entirely from constructor arguments: the
 * title, the phone text, the pre-filled SMS and image code fields, a captcha bitmap, the send-code
 * label and two link texts. onCreate sets the content view and then calls init, which looks up and
 * fills the views, so the public view fields stay null until the dialog is first shown. Clicks are
 * forwarded to the caller's CompleteHelper, which does the real work such as requesting codes or
 * logging in. With a null helper, none of the handled buttons do anything.
 */
package com.jc.yhf.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.yhf.R;

public class NewEntranceDialog extends Dialog implements View.OnClickListener {
    private  Context context;

    private Spanned titleStr;
    private String ed_mobilecode;
    private String send_code;
    private String ed_img_code;
    private Bitmap bim_img;
    private Spanned lin_goold;
    private String cb_select;

    /**
     * These public fields let the caller read what was typed or change widgets directly, but init
     * only assigns the view fields once onCreate has run.
     */
    public String user_phone;
    public String go_login;
    public  TextView tv_title,usphone,gologin,tv_oldlogin;
    public  EditText mobile_code,ed_imgcode;
    public  TextView tv_send_code;
    public  CheckBox cbselect;
    public  ImageView get_img_code;
    public LinearLayout lin_img_code;


    private CompleteHelper completeHelper;

    public NewEntranceDialog(Context context,
                             Spanned titleStr,
                             String user_phone,
                             String ed_mobilecode,
                             String send_code,
                             String ed_img_code,
                             Bitmap bim_img,
                             Spanned lin_goold,
                             String go_login,
                             CompleteHelper completeHelper) {
        super(context, R.style.LoginDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.user_phone = user_phone;
        this.ed_mobilecode = ed_mobilecode;
        this.send_code = send_code;
        this.ed_img_code = ed_img_code;
        this.bim_img = bim_img;
        this.lin_goold = lin_goold;
        this.go_login = go_login;
        this.completeHelper = completeHelper;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_entrance_dialog);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // getWidth gives pixels and the cast truncates, so a 1080 px screen gives a width of 1026.
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        dialogWindow.setAttributes(p);

        // init must come after setContentView, because findViewById searches the content layout
        // and finds nothing before it is set.
        init();
    }

    private void init() {
        tv_title= findViewById(R.id.complete_title);
        usphone = findViewById(R.id.user_phone);
        mobile_code = findViewById(R.id.ed_mobile_code);
        tv_send_code = findViewById(R.id.send_code);
        ed_imgcode = findViewById(R.id.ed_img_code);
        lin_img_code = findViewById(R.id.lin_img_code);
        get_img_code = findViewById(R.id.get_img_code);
        LinearLayout lin_go_old= findViewById(R.id.lin_go_old);
        tv_oldlogin= findViewById(R.id.tv_newold_login);
        gologin = findViewById(R.id.go_login);
        cbselect = findViewById(R.id.cb_select);
        LinearLayout img_dis= findViewById(R.id.img_dis);
        tv_title.setText(titleStr);
        usphone.setText(user_phone);
        mobile_code.setText(ed_mobilecode);
        tv_send_code.setText(send_code);
        ed_imgcode.setText(ed_img_code);
        get_img_code.setImageBitmap(bim_img);
        gologin.setText(go_login);
        tv_oldlogin.setText(lin_goold);

        cbselect.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        get_img_code.setOnClickListener(this);

        // The login button uses CustomClickListener rather than this dialog's onClick. Its
        // onSingleClick calls tologin, while taps routed to onFastClick only show a toast asking
        // the user not to click again.
        gologin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (completeHelper != null) {
                    completeHelper.tologin();
                }
            }

            @Override
            protected void onFastClick() {
                ToastUtil.toastShow(context, "请不要重复点击");
            }
        });

        lin_go_old.setOnClickListener(this);
        img_dis.setOnClickListener(this);
        tv_oldlogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                if(completeHelper != null){
                    completeHelper.getcode();
                }
                break;

            case R.id.get_img_code:
                if(completeHelper != null){
                    completeHelper.getImgCode();
                }
                break;


            // The close area notifies the helper and also stores "" under the "switchOldNew" cache
            // key. This method does not call dismiss() itself.
            case R.id.img_dis:
                if(completeHelper != null){
                    completeHelper.gonecode();
                    BaseCacheUtil.setString(context,"switchOldNew","");
                }
                break;

            case R.id.tv_newold_login:
                if(completeHelper != null){
                    completeHelper.gonewoldlogin();
                }
                break;

        }

    }

    /**
     * Has one callback per action: gonewoldlogin for the old/new switch text, gonecode for the
     * close area, getcode for send-code, getImgCode for the captcha image and tologin for the
     * login button.
     */
    public interface CompleteHelper {

        void gonewoldlogin();

        void gonecode();

        void getcode();

        void getImgCode();

        void tologin();
    }
}
