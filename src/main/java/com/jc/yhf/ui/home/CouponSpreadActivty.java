/*
 * Shows sharing details for one coupon. onCreate takes the id from the Intent, or keeps the static
 * value StartActivity set, and posts it to the coupon-spread endpoint. On success it fills the
 * name, value line, short link and QR code, and wires the copy and long-press actions. Copy puts
 * the short link on the clipboard. Long-pressing the QR code opens a menu whose save item writes
 * the QR image as a JPEG to external storage. On API 23 and above it first asks for the write
 * permission, and onRequestPermissionsResult finishes the save when the user grants it.
 */
package com.jc.yhf.ui.home;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.CouponSpreadBean;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.OneLinePopWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CouponSpreadActivty extends BaseActivity {

    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.spreadinfo)
    TextView spreadinfo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.copy_btn)
    TextView copyBtn;

    /**
     * Same rule as the detail screen: the id travels in the static field and in the Intent, so
     * always launch through this method.
     */
    public static void StartActivity(Context context, String id) {
        Intent intent = new Intent(context, CouponSpreadActivty.class);
        CouponSpreadActivty.id = id;
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_couponspread;
    }


    /**
     * Written by StartActivity and by onCreate, and read by getCouponSpread; it holds the last id
     * that was launched.
     */
    public static String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static id is replaced only when the Intent carries an id extra.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        tltle.setText(getString(R.string.coupon_spread));
        getCouponSpread();
    }

    private void getCouponSpread() {
        // Posts the id as couponSpread.id. The listeners are attached only after a successful
        // response, so copy and long-press do nothing before it arrives. A server failure only
        // shows a toast.
        OkHttpUtils.post().url(Api.CouponSpread())
                .addParams("couponSpread.id", id)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        CouponSpreadBean couponSpreadBean = (CouponSpreadBean) JsonUtil.stringToObject(response, CouponSpreadBean.class);
                        name.setText(couponSpreadBean.getData().getCouname());
                        // Uses the same type codes as the detail screen, but the value is wrapped
                        // in <big> so it renders larger. For example, type "1" with couamount 10
                        // shows the voucher text, then a large "10" followed by the dollar text.
                        // An unknown code leaves spreadinfo as the layout set it.
                        switch (couponSpreadBean.getData().getCoutype()) {
                            case "1":// 代金券
                                spreadinfo.setText(Html.fromHtml("<span>" + getString(R.string.voucher) + "<big>"
                                        + couponSpreadBean.getData().getCouamount()
                                        + getString(R.string.dollar) + "</big></span>"));
                                break;
                            case "2":// 折扣券
                                spreadinfo.setText(Html.fromHtml("<span>" + getString(R.string.discount_coupon) + "<big>"
                                        + couponSpreadBean.getData().getDiscountrate()
                                        + getString(R.string.discount) + "</big></span>"));
                                break;
                            case "3":// 返利券
                                spreadinfo.setText(Html.fromHtml("<span>" + getString(R.string.Rebate_vouchers) + "<big>"

                                        + couponSpreadBean.getData().getIglrebate()
                                        + getString(R.string.integral) + "</big></span>"));
                                break;
                            case "4":// 购买赠送券
                                spreadinfo.setText(Html.fromHtml("<span>" + getString(R.string.buy_gift_coupon)
                                        + "<big>" + couponSpreadBean.getData().getGiftname() + "</big></span>"));
                                break;
                            case "5":// 现金券
                                spreadinfo.setText(Html.fromHtml("<span>" + getString(R.string.cash_coupon) + "<big>"
                                        + couponSpreadBean.getData().getCouamount()
                                        + getString(R.string.dollar) + "</big></span>"));
                        }
                        // The <br/> puts the short link on its own line under the label.
                        address.setText(Html.fromHtml("<span>" + getString(R.string.get_coupon_url) + "<br/>" + couponSpreadBean.getData().getShortLink() + "</span>"));
                        GlideUtil.INSTANCE.loadNormal(couponSpreadBean.getData().getQrcodeurl(), qrcode);
                        copyBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The short link shown above is what gets copied.
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cmb.setText(couponSpreadBean.getData().getShortLink());
                                ToastUtil.onSuccess(getString(R.string.url_copied));
                            }
                        });
                        qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                PopupMenu popup = new PopupMenu(CouponSpreadActivty.this, v);
                                MenuInflater inflater = popup.getMenuInflater();
                                // Only the item with id R.id.set is handled below; other items of
                                // this menu do nothing.
                                inflater.inflate(R.menu.main, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()){
                                            case R.id.set:
                                                // 6.0动态获取内存读写权限
                                                if (Build.VERSION.SDK_INT > 22) {
                                                    // SDK_INT above 22 means API 23 or later, where
                                                    // WRITE_EXTERNAL_STORAGE must be granted at runtime.
                                                    // The user's answer arrives in
                                                    // onRequestPermissionsResult under PERMISSION_OK.
                                                    int hasWriteContactsPermission = ContextCompat.checkSelfPermission(CouponSpreadActivty.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                    if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                                                        ActivityCompat.requestPermissions(CouponSpreadActivty.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                PERMISSION_OK);
                                                    } else {
                                                        // 已有权限，直接保存图片
                                                        savaImage(qrcode);
                                                    }
                                                } else {
                                                    // 低版本没有动态权限机制，直接保存图片
                                                    savaImage(qrcode);
                                                }
                                                break;
                                        }
                                        return false;
                                    }
                                });
                                popup.show();
                                // Returning false leaves the long-press unconsumed by this
                                // listener.
                                return false;
                            }
                        });
                    }

                    @Override
                    public void onFail(CodeBean codeBean) {
                        ToastUtil.onError(codeBean.getMessage());
                    }
                });
    }

    @OnClick(R.id.text_close)
    public void close() {
        finish();
    }

    /**
     * Request code that links the permission request to its branch in onRequestPermissionsResult.
     */
    public static final int PERMISSION_OK = 2;

    /**
     * SD卡路径
     */
    private static final String SAVE_PIC_PATH =
            Environment.getExternalStorageState().equalsIgnoreCase(
                    Environment.MEDIA_MOUNTED) ? Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    : "/mnt/sdcard";
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/jc/gxyhf/";
    /**
     * Saves what the view currently draws, taken from its drawing cache, as a quality-100 JPEG
     * named by the current time in milliseconds under external storage /jc/. It returns true only
     * once the bitmap is written and the stream is flushed and closed. If the bitmap is null or
     * flush or close throws, the stream is closed and the file is deleted. If the stream cannot be
     * opened, the method returns false right away.
     */
    public boolean savaImage(ImageView imageView) {
        boolean flag = false;

        // Builds the cache so getDrawingCache returns the view's current pixels; a null result is
        // handled further down.
        imageView.buildDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();

        String filePath = Environment
                .getExternalStorageDirectory().getPath() + "/jc/";

        File localFile = new File(filePath);
        // mkdirs also creates any missing parent folders.
        if (!localFile.exists()) {
            localFile.mkdirs();
        }


        File finalImageFile = new File(localFile, System.currentTimeMillis()
                + ".jpg");
        if (finalImageFile.exists()) {
            finalImageFile.delete();
        }
        try {
            // A failure here is only logged; opening the FileOutputStream below creates the file,
            // or throws and returns false.
            finalImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(finalImageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return flag;
        }
        if (bitmap == null) {
            ToastUtil.onError(getString(R.string.picture_nonexistence));
        } else {
            // Writes at full JPEG quality; flag turns true only after the flush and close that
            // follow succeed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.flush();
                fos.close();
                flag = true;
                ToastUtil.onSuccess(getString(R.string.picture_save) + finalImageFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // When flag is false the stream is still open, so it is closed and the empty or partial
        // file is removed.
        if (!flag) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finalImageFile.delete();
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_OK: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    savaImage(qrcode);
                } else {
                    // Permission Denied
                    new OneLinePopWindow(this).setHint(getString(R.string.please_open_camera)).
                            showCenter(this);
                }
            }
            break;
            default:
                break;
        }
    }



}
