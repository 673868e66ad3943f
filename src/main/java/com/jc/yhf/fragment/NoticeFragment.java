/*
 * Shows a refreshable list of notices fetched from the server, plus a top-right drop-down menu
 * that opens two other screens. initView sets up the toolbar views and builds the adapter over the
 * shared `list` with a loading empty view. It then attaches the refresh listener and the menu, and
 * calls getData. getData clears the rows, posts the current page and, on response, either shows an
 * empty-text view or refills `list` in place and hands it to the adapter. getData also runs on
 * pull-to-refresh and whenever the fragment is shown again after being hidden. Response callbacks
 * return early once onDestroyView has unbound the views and left mSrlNotify null.
 */
package com.jc.yhf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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

import com.jc.yhf.R;
import com.jc.yhf.adapter.NotifyAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.NoticeBean;
import com.jc.yhf.ui.other.AnswerCenterActivity;
import com.jc.yhf.ui.other.OperationManualActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment {
    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.close_text)
    TextView closeText;
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(R.id.use_ask)
    ImageView useAsk;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.rl_toolbar_right)
    RelativeLayout mRlToolbarRight;
    @BindView(R.id.srl_notify)
    SwipeRefreshLayout mSrlNotify;
    Unbinder unbinder;
    NotifyAdapter adapter;
    /**
     * The adapter is created over this same list, and a successful load clears and refills it in
     * place before passing it to setNewData.
     */
    List<NoticeBean.dataBean> list = new ArrayList<>();
    TopRightMenu mTopRightMenu;
    /**
     * Page number sent with each request; the refresh listener is the only writer, and it resets
     * the value to 1.
     */
    int page = 1;

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        textClose.setVisibility(View.GONE);
        closeText.setVisibility(View.GONE);
        useAsk.setVisibility(View.VISIBLE);
        useAsk.setBackgroundResource(R.drawable.more);
        tltle.setText("系统通知");
        // A one-column grid, so rows stack like a vertical list.
        recylerview.setLayoutManager(new GridLayoutManager(mActivity, 1));
        adapter = new NotifyAdapter(list);
        adapter.bindToRecyclerView(recylerview);
        // The loading layout stays until a response replaces it with rows or with a text empty
        // view.
        adapter.setEmptyView(R.layout.loading_layout, (ViewGroup) recylerview.getParent());
        recylerview.setAdapter(adapter);
        initMoreIcon();
        initPopup();
        // Must come after the adapter setup above, because getData clears adapter data before
        // sending the request.
        getData();
    }

    /**
     * Builds the menu once; onViewClicked only shows it.
     */
    private void initPopup() {
        //右上角更多设置
        mTopRightMenu = new TopRightMenu(mActivity);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("问答中心"));
        menuItems.add(new MenuItem("运营手册"));

        mTopRightMenu
                .setHeight(250)
                .showIcon(false)     //不显示菜单图标
                .dimBackground(true)           //背景变暗
                .needAnimationStyle(true)   //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)  //设置动画
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Positions follow the order items were added to menuItems: 0 opens
                        // AnswerCenterActivity, 1 opens OperationManualActivity, and any other
                        // position does nothing.
                        switch (position) {
                            case 0:
                                startActivity(new Intent(mActivity, AnswerCenterActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(mActivity, OperationManualActivity.class));
                                break;
                        }
                    }
                });
    }

    /**
     * Clears the shown rows and starts the spinner before the request, so the list is empty while
     * loading; both callbacks stop the spinner.
     */
    private void getData() {
        mSrlNotify.setRefreshing(true);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils.post().url(Api.listNotice()).addParams("page", String.valueOf(page)).build().execute(new NormalCallBack(new OnResonseListener() {
            @Override
            public void onSuccess(String result) {
                // mSrlNotify is null after onDestroyView unbinds the views, so a late response is
                // dropped here instead of touching a destroyed layout.
                if (mSrlNotify == null) {
                    return;
                }
                List<NoticeBean.dataBean> data_list;
                // A body that is exactly a quoted empty string is parsed as an empty array, which
                // then takes the empty-text branch below.
                if (result.equals("\"\"")) {
                    data_list = JsonUtil.stringToList("[]", NoticeBean.dataBean.class);
                } else {
                    data_list = JsonUtil.stringToList(result, NoticeBean.dataBean.class);
                }
                // With no rows, `list` itself is left untouched and only the empty text is set;
                // rows were already cleared at the start of getData.
                if (data_list.size() == 0) {
                    adapter.setEmptyView("暂无通知数据");
                } else {
                    list.clear();
                    list.addAll(data_list);
                    adapter.setNewData(list);
                }
                mSrlNotify.setRefreshing(false);

            }

            @Override
            public void onFail(String message) {
                if (mSrlNotify == null) {
                    return;
                }
                ToastUtil.onError(message);
                // On failure the same empty text is shown alongside the error toast.
                adapter.setEmptyView("暂无通知数据");
                mSrlNotify.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        getData();
    }

    public void initMoreIcon() {
        useAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Pull-to-refresh resets page to 1 before reloading.
        mSrlNotify.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that BaseFragment returns; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is the state the null checks in getData's callbacks test
        // for.
        unbinder.unbind();
    }

    @OnClick(R.id.rl_toolbar_right)
    public void onViewClicked() {
        // Anchors the menu under useAsk, offset by -90 horizontally and 20 vertically.
        mTopRightMenu
                .showAsDropDown(useAsk, -90, 20);
    }
}
