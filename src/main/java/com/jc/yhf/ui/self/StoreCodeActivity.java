/*
 * Shows the store's QR codes in a swipeable pager with a dot indicator, and saves an image from
 * the pager's adapter as a JPEG in external storage. onCreate sets the title and help icon, reads
 * the user id from the intent, and attaches an adapter over the shared list. Only then does it
 * start the request, whose success callback fills that list and notifies the adapter. Saving first
 * checks the storage permission at runtime on newer systems, then asks the adapter for a bitmap.
 * The request is tagged with the activity so that onDestroy can cancel it.
 */
package com.jc.yhf.ui.self;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.adapter.MyViewPagerAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.StoreCodeBean;
import com.jc.yhf.ui.other.InstructionsActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.OneLinePopWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class StoreCodeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int PERMISSION_OK = 2;
    @BindView(R.id.ci_store)
    CircleIndicator mCiStore;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(com.jc.orangemerchant.R.id.use_ask)
    ImageView useAsk;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.text_save)
    TextView textSave;
    /**
     * This list is handed to the adapter in initViewPager. getStoreCode appends the loaded codes
     * to it and then notifies the adapter.
     */
    private List<String> list = new ArrayList<>();
    MyViewPagerAdapter mMyViewPagerAdapter;
    /**
     * Read from the intent extra "qrcode_refund". It is null when that extra is absent, and it is
     * sent to the server only when MApplication.isMainPermission() is true.
     */
    String mUserId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_storecode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.shop_code));
        useAsk.setVisibility(View.VISIBLE);
        useAsk.setImageResource(R.drawable.use_ask);
        // The order matters: initID must run before getStoreCode because the request reads
        // mUserId, and initViewPager must run before it because the success callback uses
        // mMyViewPagerAdapter.
        initID();
        initViewPager();
        getStoreCode();
    }

    private void initID() {
        mUserId=getIntent().getStringExtra("qrcode_refund");
    }

    private void initViewPager() {
        mMyViewPagerAdapter=new MyViewPagerAdapter(this, list);
        viewpager.setAdapter( mMyViewPagerAdapter);
    }

    private void getStoreCode() {
        LoadingUtil.getInstance(this).show();
        // The id parameter is mUserId for an account with main permission, otherwise an empty
        // string. The request is tagged with this so that onDestroy can cancel it.
        OkHttpUtils.get().url(Api.GetStoreCode()).addParams("id", MApplication.isMainPermission() ? mUserId : "").tag(this).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                StoreCodeBean bean = (StoreCodeBean) JsonUtil.stringToObject(response, StoreCodeBean.class);
                list.addAll(bean.getData());
                mMyViewPagerAdapter.notifyDataSetChanged();
                // The indicator is attached only after the adapter holds the loaded codes, so it
                // builds its dots from the filled pager rather than from an empty one.
                mCiStore.setViewPager( viewpager);
                // The loading dialog is dismissed in both the success and the failure branch, so
                // it never stays on screen after the request ends.
                LoadingUtil.getInstance(StoreCodeActivity.this).dismiss();
            }

            @Override
            public void onFail(CodeBean bean) {
                LoadingUtil.getInstance(StoreCodeActivity.this).dismiss();
                ToastUtil.onError(bean.getMessage());
            }
        });
    }

    /**
     * 关闭
     */
    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }

    /**
     * 使用说明
     */
    @OnClick(com.jc.orangemerchant.R.id.use_ask)
    public void toAsk() {
        Intent intent = new Intent(this, InstructionsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.text_save)
    public void onSaveImage() {
        //判断安卓6.0权限问题
        if (Build.VERSION.SDK_INT > 22) {//6.0才用动态权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives later in onRequestPermissionsResult, which saves the image
                // only if the user grants the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_OK);
            } else {
                savaImage();
            }
        } else {
            savaImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_OK:
                // An empty grantResults array, which occurs when the request is interrupted, is
                // handled like a denial. Either way a popup hint is shown below the save text.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    savaImage();
                } else {
                    new OneLinePopWindow(StoreCodeActivity.this).setHint(getString(R.string.please_open_camera)).showAsDropDown(textSave);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks the adapter for a bitmap and writes it as <external storage>/jc/<current millis>.jpg at
     * JPEG quality 100. It then shows the path in a toast and asks the media scanner to index the
     * file.
     */
    public void savaImage() {
        mMyViewPagerAdapter.getBitmap(new MyViewPagerAdapter.OnLoadListener() {
            @Override
            public void onLoad(Bitmap bitmap) {
                // When the adapter has no image, the user sees a toast and no file or folder is
                // created.
                if (bitmap==null){
                    Toast.makeText(StoreCodeActivity.this, getString(R.string.picture_nonexistence), Toast.LENGTH_SHORT).show();
                    return;
                }
                //保存图片的文件夹路径
                String localFilePath = Environment.getExternalStorageDirectory().getPath() + "/jc/";
                //对应文件夹
                File localFile = new File(localFilePath);
                //文件夹是否存在
                if (!localFile.exists()) {
                    //创建文件夹
                    localFile.mkdirs();
                }
                //用时间戳让文件名称唯一，不覆盖
                File finalImageFile = new File(localFile, System.currentTimeMillis() + ".jpg");
                // The name comes from the clock, so this file rarely exists already. Two saves in
                // the same millisecond would make the second one replace the first.
                if (finalImageFile.exists()) {
                    finalImageFile.delete();
                }
                // A failure here is only logged. Opening the FileOutputStream below creates the
                // file anyway, and that step does stop the save if it fails.
                try {
                    //创建文件
                    finalImageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //写入图片
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(finalImageFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // If the stream could not be opened there is nothing to close, so the method
                    // stops without writing.
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                try {
                    fos.flush();
                    fos.close();
                    Toast.makeText(StoreCodeActivity.this, getString(R.string.picture_save) + finalImageFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.fromFile(finalImageFile);
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file,
                    // so the image shows up in gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // A load failure is only logged, with no message shown to the user.
                Log.e("TAG", e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged in getStoreCode, so that it does not keep running after the
        // activity is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
