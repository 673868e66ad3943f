/*
 * Shows a list of notices in a fragment with pull-to-refresh and a top-right popup menu. initView
 * hides two close texts, sets the title, attaches a NotifyAdapter over the shared list, wires the
 * icon and refresh listeners, builds the menu and loads the first page. getData clears the
 * adapter, posts the page number to the notice endpoint, and on reply either replaces the list
 * contents or shows empty-state text. Views are bound in onCreateView and released in
 * onDestroyView, so the network callbacks check mSrlNotify for null before touching any view.
 */
package com.jc.yhf.ui.notice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.NotifyAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.NoticeBean;
import com.jc.yhf.bean.ShareBean;
import com.jc.yhf.ui.other.AnswerCenterActivity;
import com.jc.yhf.ui.other.OperationManualActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.MobUtil;
import com.jc.yhf.util.ToastUtil;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment {

    @BindView(R.id.rl_toolbar_right)
    RelativeLayout mRlToolbarRight;
    @BindView(R.id.close_text)
    TextView closeText;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.srl_notify)
    SwipeRefreshLayout mSrlNotify;
    /**
     * This view and the two after it are looked up by ids from com.jc.orangemerchant.R rather than
     * the app's own R.
     */
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;

    @BindView(com.jc.orangemerchant.R.id.use_ask)
    ImageView useAsk;
    NotifyAdapter adapter ;
    /**
     * Backing list handed to the adapter; getData clears it and refills it from each successful
     * response.
     */
    List<NoticeBean.dataBean> list = new ArrayList<NoticeBean.dataBean>();
    /**
     * Page number sent with each request; the refresh listener resets it to 1 before reloading.
     */
    int page=1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        try {
            textClose.setVisibility(View.GONE);
            closeText.setVisibility(View.GONE);
            useAsk.setVisibility(View.VISIBLE);
            useAsk.setBackgroundResource(R.drawable.more);
            tltle.setText("通知");
            tltle.setTextSize(20);
            recylerview.setLayoutManager(new LinearLayoutManager(mActivity));
             adapter = new NotifyAdapter(list);

             adapter.bindToRecyclerView(recylerview);
             // Until the first response arrives, the loading layout is shown in place of the empty
             // list, inflated into the RecyclerView's parent.
             adapter.setEmptyView(R.layout.loading_layout,(ViewGroup) recylerview.getParent());
             recylerview.setAdapter(adapter);
            initMoreIcon();
            initPopup();
            // Runs last because getData needs the adapter and refresh listener set up above.
            getData();


        }catch (Exception e){}
    }
    /**
     * Builds the popup once; it is only shown later by onViewClicked.
     */
    private void initPopup() {
        try {
            // 构造TopRightMenu，Context必须为Activity
            mTopRightMenu = new TopRightMenu(mActivity);
            // 传递需要加载的MenuItem 资源
            final List<MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new MenuItem("问答中心"));
            menuItems.add(new MenuItem("运营手册"));
            mTopRightMenu
                    .setHeight(250)
                    .showIcon(false)     //不显示菜单图标
                    .dimBackground(true)     //背景变暗
                    .needAnimationStyle(true)
                    .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                    .addMenuList(menuItems) //添加菜单项
                    .setOnMenuItemClickListener(position -> {
                        Intent intent;
                        // Positions follow the order of menuItems: 0 opens AnswerCenterActivity
                        // and 1 opens OperationManualActivity; any other position does nothing.
                        switch (position){
                            case  0:
                                intent = new Intent(mActivity, AnswerCenterActivity.class);
                                startActivity(intent);
                                break;
                            case  1:
                                intent = new Intent(mActivity, OperationManualActivity.class);
                                startActivity(intent);
                                break;

                        }


                    });
        }catch (Exception e){}
    }

    TopRightMenu mTopRightMenu;

    private void getData() {
        // Starts the spinner and empties the list before the request, so stale notices are not
        // shown while the new page loads.
        mSrlNotify.setRefreshing(true);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils.post()
                .url(Api.listNotice()).addParams("page",String.valueOf(page)).build().execute(new NormalCallBack(new OnResonseListener() {
            @Override
            public void onSuccess(String resopnseStr) {
                // The response can arrive after onDestroyView has unbound the views, leaving
                // mSrlNotify null; returning here avoids touching dead views.
                if (mSrlNotify == null) {
                    return;
                }
                // A body consisting only of two quote characters (an empty JSON string) becomes
                // "[]", so stringToList yields an empty list and the empty-state text is shown.
                resopnseStr = resopnseStr.equals("\"\"") ? "[]" : resopnseStr;
                List<NoticeBean.dataBean> beans = JsonUtil.stringToList(resopnseStr, NoticeBean.dataBean.class);

                // An empty result leaves list as it was; the adapter's data was already cleared at
                // the start of getData.
                if (beans.size() == 0){
                    adapter.setEmptyView("暂无通知数据");
                }else {
                    list.clear();
                    list.addAll(beans);
                    adapter.setNewData(list );
                }
                mSrlNotify.setRefreshing(false);
            }

            @Override
            public void onFail(String errorMsg) {
                // The toast is shown before the null check, so the error is reported even if the
                // views are already gone.
                ToastUtil.onError(errorMsg);
                if (mSrlNotify == null) {
                    return;
                }
                adapter.setEmptyView("暂无通知数据");
                mSrlNotify.setRefreshing(false);
            }
        }));

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    public void initMoreIcon(){
        useAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MobUtil.showShare(getActivity(), new ShareBean());
                }catch (Exception e){}
            }
        });
        // A pull gesture always reloads from page 1.
        mSrlNotify.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getData();
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; binding its views here fills every @BindView field
        // before they are used.
        View view = super.onCreateView(inflater, container, savedInstanceState);
       try {
           unbinder = ButterKnife.bind(this, view);
       }catch (Exception e){}
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Nulls the bound view fields, which the network callbacks rely on to detect a
            // destroyed view.
            unbinder.unbind();
        }catch (Exception e){}
    }

    /**
     * Bound to clicks on rl_toolbar_right; the popup is anchored under useAsk and shifted by the
     * given x and y offsets.
     */
    @OnClick(R.id.rl_toolbar_right)
    public void onViewClicked() {
        try {
            mTopRightMenu.showAsDropDown(useAsk, -90, 20);
        }catch (Exception e){}
    }
}
