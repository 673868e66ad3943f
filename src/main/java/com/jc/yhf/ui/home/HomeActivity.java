/*
 * Runs the main screen, where four bottom tabs each switch the content area to one of four
 * fragments kept in a fixed list, and the chosen tab's icon and text are highlighted. onCreate
 * builds the list, reusing fragments the fragment manager restored under tags "0" to "3", hides
 * any restored ones, then taps the home tab so index 0 is shown. Every tab change, whether from a
 * tap, toTurnover, toMy or MyHandler, goes through onClick, which sets currentIndex, resets all
 * tabs, swaps fragments and highlights the chosen tab. A receiver for the close-system-dialogs
 * broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.receiver.InnerRecevier;
import com.jc.yhf.ui.bill.fragment.TurnoverFragment;
import com.jc.yhf.ui.home.fragment.HomeFragment;
import com.jc.yhf.ui.notice.fragment.NoticeFragment;
import com.jc.yhf.ui.self.fragment.MyFragment;
import com.jc.yhf.util.BaseCacheUtil;
import com.jc.yhf.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts as a blank fragment that is never added, so the first showFragment has something to
     * pass to hide; after that it holds the fragment last shown.
     */
    private Fragment currentFragment = new Fragment();
    private FragmentManager fragmentManager;
    /**
     * A fragment's position in this list is its tab index, 0 to 3, and also its tag, so the order
     * of the add calls in onCreate must match the cases in onClick and setBottomImageAndText.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Message codes read by MyHandler: 100 switches to the turnover tab and 200 to the my tab.
     */
    public static final int TOTURNOVER = 100;
    public static final int TOMY = 200;
    InnerRecevier innerReceiver;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android applies a theme only to views inflated after setTheme, so it is called ahead of
        // super.onCreate.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        try {
            //监听音量键
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // fragmentManager must be set before findRestoredFragment runs, because that method
            // reads it.
            fragmentManager = getSupportFragmentManager();

            // After the activity is recreated, the manager already holds the fragments added under
            // these tags; reusing them keeps a second copy from being added on top.
            fragments.add(findRestoredFragment(0, new HomeFragment()));
            fragments.add(findRestoredFragment(1, new TurnoverFragment()));
            fragments.add(findRestoredFragment(2, new NoticeFragment()));
            fragments.add(findRestoredFragment(3, new MyFragment()));
            // Restored fragments come back visible, so all of them are hidden here and the
            // performClick below shows only the current one.
            if (savedInstanceState != null) {
                FragmentTransaction hideTransaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment.isAdded()) {
                        hideTransaction.hide(fragment);
                    }
                }
                hideTransaction.commit();
            }
            btHome.setOnClickListener(this);
            btTurnover.setOnClickListener(this);
            btNotice.setOnClickListener(this);
            btMy.setOnClickListener(this);
            // Simulates a tap so that startup runs the same path as a user choosing the home tab:
            // index 0, fragment shown, tab highlighted.
            btHome.performClick();
            innerReceiver = new InnerRecevier();
            //动态注册广播
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            //启动广播
            registerReceiver(innerReceiver, intentFilter);

            /**
             * 账号登出缓存
             */
            BaseCacheUtil.remove(HomeActivity.this, BaseCacheUtil.getString(HomeActivity.this, "OldUserName").concat("_isoldout"));
            // This call and the one before it remove the cached entries whose keys are the stored
            // "OldUserName" and "username" values followed by "_isoldout"; for example, a stored
            // username of u1 removes "u1_isoldout".
            BaseCacheUtil.remove(HomeActivity.this, BaseCacheUtil.getString(HomeActivity.this, "username").concat("_isoldout"));
        } catch (Exception e) {

        }
    }

    @BindView(R.id.bt_home_img)
    ImageView btHomeImg;
    @BindView(R.id.bt_home_text)
    TextView btHomeText;
    @BindView(R.id.bt_home)
    LinearLayout btHome;
    @BindView(R.id.bt_turnover_img)
    ImageView btTurnoverImg;
    @BindView(R.id.bt_turnover_text)
    TextView btTurnoverText;
    @BindView(R.id.bt_turnover)
    LinearLayout btTurnover;
    @BindView(R.id.bt_notice_img)
    ImageView btNoticeImg;
    @BindView(R.id.bt_notice_text)
    TextView btNoticeText;
    @BindView(R.id.bt_notice)
    LinearLayout btNotice;
    @BindView(R.id.bt_my_img)
    ImageView btMyImg;
    @BindView(R.id.bt_my_text)
    TextView btMyText;
    @BindView(R.id.bt_my)
    LinearLayout btMy;
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    public void onClick(View v) {
        // An id not listed here leaves currentIndex unchanged, so the current tab is shown again.
        switch (v.getId()) {
            case R.id.bt_home:
                currentIndex = 0;
                break;
            case R.id.bt_turnover:
                currentIndex = 1;
                break;
            case R.id.bt_notice:
                currentIndex = 2;
                break;
            case R.id.bt_my:
                currentIndex = 3;
                break;
            default:
                break;
        }
        // The order matters: all tabs go back to the normal look first, then the fragment is
        // swapped, and only then is the chosen tab highlighted.
        resetBottomImageAndText();
        showFragment();
        setBottomImageAndText();
    }

    /**
     * Returns the fragment the manager holds under the tag that is the index as text, such as "2"
     * for the notice tab, or the fresh fallback when there is none.
     */
    private Fragment findRestoredFragment(int index, Fragment fallback) {
        Fragment restored = fragmentManager.findFragmentByTag(index + "");
        return restored != null ? restored : fallback;
    }

    private void showFragment() {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment not yet added is added to the content container under its index tag,
            // which findRestoredFragment later searches for; one already added is just shown. In
            // both cases the previous fragment is hidden rather than removed, so its state is
            // kept.
            if (!fragments.get(currentIndex).isAdded()) {
                transaction.hide(currentFragment)
                        .add(R.id.content, fragments.get(currentIndex), currentIndex + "");
            } else {
                transaction.hide(currentFragment).show(fragments.get(currentIndex));
            }
            currentFragment = fragments.get(currentIndex);
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, but such a change may be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("m_tag", "切换异常: " + e.getMessage());
        }
    }

    /**
     * Shows the fragment at currentIndex and hides every other one in a single transaction, then
     * records it as current and highlights its tab.
     */
    private void restoreFragment() {
        FragmentTransaction mBeginTreansaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                mBeginTreansaction.show(fragments.get(i));
            } else {
                mBeginTreansaction.hide(fragments.get(i));
            }
        }
        mBeginTreansaction.commit();
        //把当前显示的fragment记录下来
        currentFragment = fragments.get(currentIndex);
        setBottomImageAndText();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(innerReceiver);
        super.onDestroy();
    }

    /**
     * 重置底部图标和文字信息
     */
    public void resetBottomImageAndText() {
        // Puts every tab back to its normal icon and text color; setBottomImageAndText then
        // changes only the chosen one.
        btHomeImg.setBackgroundResource(R.drawable.bottom_home_check);
        btTurnoverImg.setBackgroundResource(R.drawable.bottom_turnover_check);
        btNoticeImg.setBackgroundResource(R.drawable.notice_check);
        btMyImg.setBackgroundResource(R.drawable.bottom_my_check);
        btHomeText.setTextColor(getResources().getColor(R.color.text_color));
        btTurnoverText.setTextColor(getResources().getColor(R.color.text_color));
        btNoticeText.setTextColor(getResources().getColor(R.color.text_color));
        btMyText.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * 设置底部图标和文字信息
     */
    private void setBottomImageAndText() {
        // An index outside 0 to 3 highlights nothing.
        switch (currentIndex) {
            case 0:
                btHomeImg.setBackgroundResource(R.drawable.bottom_home_checked);
                btHomeText.setTextColor(getResources().getColor(R.color.text_color_checked));
                break;
            case 1:
                btTurnoverImg.setBackgroundResource(R.drawable.bottom_turnover_checked);
                btTurnoverText.setTextColor(getResources().getColor(R.color.text_color_checked));
                break;
            case 2:
                btNoticeImg.setBackgroundResource(R.drawable.notice_checked);
                btNoticeText.setTextColor(getResources().getColor(R.color.text_color_checked));
                break;
            case 3:
                btMyImg.setBackgroundResource(R.drawable.bottom_my_checked);
                btMyText.setTextColor(getResources().getColor(R.color.text_color_checked));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only through a weak reference, so pending messages do not keep a finished
     * activity in memory; once the activity is collected, messages are ignored.
     */
    public static class MyHandler extends Handler {
        WeakReference<HomeActivity> homeActivityWeakReference;

        public MyHandler(HomeActivity homeActivity) {
            this.homeActivityWeakReference = new WeakReference<>(homeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeActivity homeActivity = homeActivityWeakReference.get();
            if (homeActivity != null) {
                switch (msg.what) {
                    case TOTURNOVER:
                        // Both switches go through the tab's performClick, so the same reset, swap
                        // and highlight steps run as for a real tap.
                        homeActivity.toTurnover();
                        break;
                    case TOMY:
                        homeActivity.toMy();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * 切换到明细
     */
    public void toTurnover() {
        btTurnover.performClick();
    }

    /**
     * 切换到我的
     */
    public void toMy() {
        btMy.performClick();
    }

    /**
     * Time of the last back press that showed the hint. It starts at zero, so the first press
     * always shows the hint.
     */
    long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() ==
                KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms send the task to the background instead of finishing
            // the activity. Example: presses at 10000 and 11500 ms; the first sets exitTime to
            // 10000, the second is 1500 ms later, which is not over 2000, so moveTaskToBack runs.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.onError(getString(R.string.one_more_exit));
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            // Returning true consumes the key, so the default back handling does not finish the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
