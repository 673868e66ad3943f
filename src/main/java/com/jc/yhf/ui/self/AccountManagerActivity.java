/*
 * Shows the current user's sub-accounts, fetched by a POST request, in a RecyclerView with
 * pull-to-refresh. onCreate registers on the default EventBus, builds the list and adapter, then
 * loads. Success replaces the adapter data, or shows an empty view when the result has no items.
 * Tapping a row opens AccountDetailActivity with that row's bean. Pulling to refresh, or any
 * posted AMEvent, runs the same load again. The EventBus registration made in onCreate is undone
 * in onDestroy.
 */
package com.jc.yhf.ui.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.AMAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.AMItemBean;
import com.jc.yhf.event.AMEvent;
import com.jc.yhf.helper.other.RVItemDecoration;
import com.jc.yhf.ui.bill.AccountDetailActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.close_text)
    TextView mCloseText;
    @BindView(R.id.rv_account_manager)
    RecyclerView mRvAccountManager;
    @BindView(R.id.srl_account_manager)
    SwipeRefreshLayout mSrlAccountManager;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView mTltle;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView mTextClose;
    /**
     * Holds the list the adapter shows. Item clicks index into it by position, so it must stay the
     * same list given to the adapter.
     */
    List<AMItemBean> mAMItemBean;
    AMAdapter mAMAdapter;
   /**
    * Helper that starts this screen from any Context; it adds no extras.
    */
   public static void newInstance(Context context){
       Intent intent = new Intent(context, AccountManagerActivity.class);
       context.startActivity(intent);
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers before the first load, so an AMEvent posted while the request is
        // in flight still triggers a reload.
        EventBus.getDefault().register(this);
        initView();
        loadDate();
    }

    private void loadDate() {
        // Both the pull-to-refresh spinner and the loading dialog are shown. Both success and
        // failure hide both of them again.
        mSrlAccountManager.setRefreshing(true);
        LoadingUtil.getInstance(this).show();
        OkHttpUtils.post().url(Api.getListSubUser()).build().execute(new NormalCallBack(new OnResonseListener() {
            @Override
            public void onSuccess(String resopnseStr) {
                JsonUtil.RxToList(resopnseStr,AMItemBean.class).subscribe(o -> {
                    // A null or empty list only shows the empty view. The old data stays as it
                    // was, and on a pull-to-refresh it was already cleared.
                    if (o == null || o.size() == 0){
                        mAMAdapter.setEmptyView(AccountManagerActivity.this,"还没有账户数据哦");
                    }else {
                        // This field is replaced together with the adapter's data, so a tapped
                        // position maps to the same bean that was drawn.
                        mAMItemBean = (List<AMItemBean>) o;
                        mAMAdapter.setNewData(o);

                    }
                },throwable -> {
                    // A parse error is shown as a toast with the throwable's message; the list
                    // keeps its previous contents.
                    ToastUtil.onError(throwable.getMessage());
                });
                LoadingUtil.getInstance(AccountManagerActivity.this).dismiss();
                mSrlAccountManager.setRefreshing(false);
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingUtil.getInstance(AccountManagerActivity.this).dismiss();
                mSrlAccountManager.setRefreshing(false);
                ToastUtil.onError(errorMsg);
            }
        }));
    }

    private void initView() {
        mTltle.setText(getString(R.string.account_manager));
        // The same list instance is passed to the adapter, so the click lookup by position stays
        // consistent until the first successful load.
        mAMItemBean = new ArrayList<>();
        mAMAdapter = new AMAdapter(mAMItemBean);
        mRvAccountManager.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is built with the values 1 and 5; their meaning is defined by
        // RVItemDecoration.
        mRvAccountManager.addItemDecoration(new RVItemDecoration(1,5));
        mRvAccountManager.setAdapter(mAMAdapter);
        mAMAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(AccountManagerActivity.this,AccountDetailActivity.class);
            Bundle bundle = new Bundle();
            // The extra key must match the key AccountDetailActivity reads. The bean goes in as a
            // Serializable, so the class must implement it.
            bundle.putSerializable("account_manager_detil",mAMItemBean.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });
        mSrlAccountManager.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared and redrawn before the request, so stale accounts do not
                // stay visible while the new list loads.
                mAMAdapter.getData().clear();
                mAMAdapter.notifyDataSetChanged();
                loadDate();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_manager;
    }


    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void onMTextCloseClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AMEvent amEvent){
       loadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this destroyed activity and calling refresh on
        // it.
        EventBus.getDefault().unregister(this);
    }
}
