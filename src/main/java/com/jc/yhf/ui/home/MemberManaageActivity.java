/*
 * Shows member totals and a paged member list that can be ordered by time, spending total or visit
 * count. onCreate requests the two totals and the first page in ascending time order. Each sort
 * tap restarts at page 1 and replaces the list adapter. onLoad, which the list calls once this
 * activity is registered through setInterface, fetches the next page and appends it to the same
 * bean the adapter was built from. The three sort handlers share the fields timeClick, moneyClick,
 * countClick, isclick, sort and page.
 */
package com.jc.yhf.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.adapter.MemberAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.MemberBean;
import com.jc.yhf.bean.MemberListBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.MyListView;

public class MemberManaageActivity extends BaseActivity implements MyListView.IloadListener {
    /**
     * Codes sent as memberInfo.number to choose the order: odd values ask for ascending and even
     * values for descending, in pairs for time, visit count and spending total.
     */
    private static String TIME_ASC = "1";//时间正序
    private static String TIME_DESC = "2";//时间倒序
    private static String COUNT_ASC = "3";//累计消费次数正序
    private static String COUNT_DESC = "4";//累计消费次数倒序
    private static String MONEY_ASC = "5";//累计消费金额正序
    private static String MONEY_DESC = "6";//累计消费金额倒序

    @BindView(R.id.member_addcount)
    TextView memberAddcount;
    @BindView(R.id.member_count)
    TextView memberCount;
    @BindView(com.jc.orangemerchant.R.id.listview)
    MyListView listview;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;

    @BindView(R.id.time_text)
    TextView timeText;

    @BindView(R.id.money_text)
    TextView moneyText;

    @BindView(R.id.count_text)
    TextView countText;

    @BindView(R.id.time_sort)
    ImageView timeSort;
    @BindView(R.id.money_sort)
    ImageView moneySort;
    @BindView(R.id.count_sort)
    ImageView countSort;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the list's load listener, the source of the onLoad calls.
        listview.setInterface(this);
        getMember();
        // sort must be set before getMemberList, which sends it as a request parameter.
        sort = TIME_ASC;
        getMemberList();
    }

    private void getMember() {
        OkHttpUtils.get().url(Api.GetMember()).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                MemberBean bean = (MemberBean) JsonUtil.stringToObject(response, MemberBean.class);
                // memberAddcount shows entry 1's allmemcount and memberCount shows entry 0's; a
                // null value is shown as "0".
                memberAddcount.setText(bean.getData().get(1).getAllmemcount() == null ? "0" : bean.getData().get(1).getAllmemcount());
                memberCount.setText(bean.getData().get(0).getAllmemcount() == null ? "0" : bean.getData().get(0).getAllmemcount());
            }

            @Override
            public void onFail(CodeBean bean) {
                ToastUtil.onError(bean.getMessage());
            }
        });
    }

    /**
     * The page data behind the current adapter; onLoad appends to its list.
     */
    private MemberListBean bean;

    private void getMemberList() {
        OkHttpUtils.post().url(Api.GetMemberList()).
                addParams("memberInfo.number", sort).
                addParams("memberInfo.pageNumber", String.valueOf(page)).
                addParams("memberInfo.pageSize", MApplication.PAGE_SIZE).build().
                execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        bean = (MemberListBean) JsonUtil.stringToObject(response, MemberListBean.class);
                        // A new adapter replaces the old one, so a sort change discards the rows
                        // loaded by earlier onLoad calls.
                        listview.setAdapter(new MemberAdapter(bean, MemberManaageActivity.this));
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        ToastUtil.onError(bean.getMessage());
                    }
                });
    }

    /**
     * Exactly one of these three is true at a time and marks the column the current sort uses.
     * Time starts true to match the TIME_ASC page loaded in onCreate.
     */
    private boolean timeClick = true;
    private boolean moneyClick = false;
    private boolean countClick = false;
    /**
     * When true, the next tap on the marked column asks for ascending order. Each tap flips it,
     * and switching to another column sets it to true first.
     */
    private boolean isclick = true;
    private String sort;
    private int page = 1;
    /**  选时间 **/
    @OnClick(R.id.rl_time)
    public void rlTimeClick() {
        // Tapping a column other than the marked one resets all three headers, highlights this one
        // and forces ascending order. Example: with time marked and isclick false, a money tap
        // resets the headers, sets isclick to true, loads MONEY_ASC, then leaves isclick false, so
        // the next money tap loads MONEY_DESC.
        if (!timeClick) {
            resetView();
            timeText.setTextColor(getResources().getColor(R.color.member_sort_text));
            isclick = true;
            timeClick = true;
        }
        // Any change of order starts again from the first page.
        page = 1;
        // On the very first time tap, isclick is still true, so TIME_ASC is requested again; only
        // the second tap switches to TIME_DESC.
        if (isclick) {
            timeSort.setBackgroundResource(R.drawable.sort_top);
            sort = TIME_ASC;
            getMemberList();
            isclick = false;
        } else {

            timeSort.setBackgroundResource(R.drawable.sort_bottom);
            sort = TIME_DESC;
            getMemberList();
            isclick = true;
        }
    }

    /**  选消费金额 **/
    @OnClick(R.id.rl_money)
    public void rlMoneyClick() {
        // Same toggle as rlTimeClick, using the money header and codes 5 and 6.
        if (!moneyClick) {
            resetView();
            moneyText.setTextColor(getResources().getColor(R.color.member_sort_text));
            isclick = true;
            moneyClick = true;
        }

        page = 1;
        if (isclick) {
            moneySort.setBackgroundResource(R.drawable.sort_top);
            sort = MONEY_ASC;
            getMemberList();
            isclick = false;
        } else {

            moneySort.setBackgroundResource(R.drawable.sort_bottom);
            sort = MONEY_DESC;
            getMemberList();
            isclick = true;
        }

    }

    /**   选消费次数 **/
    @OnClick(R.id.rl_count)
    public void rlCountClick() {
        // Same toggle as rlTimeClick, using the count header and codes 3 and 4.
        if (!countClick) {
            resetView();
            countText.setTextColor(getResources().getColor(R.color.member_sort_text));
            isclick = true;
            countClick = true;
        }
        page = 1;
        if (isclick) {
            countSort.setBackgroundResource(R.drawable.sort_top);
            sort = COUNT_ASC;
            getMemberList();
            isclick = false;
        } else {
            countSort.setBackgroundResource(R.drawable.sort_bottom);
            sort = COUNT_DESC;
            getMemberList();
            isclick = true;
        }

    }

    /**
     * 重置
     */
    private void resetView() {
        // Returns all headers to unselected colors and neutral arrows and clears all three column
        // marks; the caller then marks its own column.
        timeText.setTextColor(getResources().getColor(R.color.checkout_recently_text));
        moneyText.setTextColor(getResources().getColor(R.color.checkout_recently_text));
        countText.setTextColor(getResources().getColor(R.color.checkout_recently_text));
        timeSort.setBackgroundResource(R.drawable.sort_normal);
        moneySort.setBackgroundResource(R.drawable.sort_normal);
        countSort.setBackgroundResource(R.drawable.sort_normal);
        timeClick = false;
        moneyClick = false;
        countClick = false;
    }

    @Override
    public void onLoad() {
        // The request starts 2000 ms after the list asks for more rows.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised before the request. An empty or failed reply undoes this, so the next
                // scroll asks for the same page again. Example: page 3 comes back empty, page
                // returns to 2, and the next onLoad requests 3 again.
                page++;
                OkHttpUtils.post().url(Api.GetMemberList()).
                        addParams("memberInfo.number", sort).
                        addParams("memberInfo.pageNumber", String.valueOf(page)).
                        addParams("memberInfo.pageSize", MApplication.PAGE_SIZE).build().
                        execute(new MyCallback() {
                            @Override
                            public void onSuccess(String response) {
                                MemberListBean data = (MemberListBean) JsonUtil.stringToObject(response, MemberListBean.class);
                                if (data.getData().size() == 0) {
                                    page--;
                                } else {
                                    // Rows are appended into the bean the current adapter was
                                    // built from, rather than into a new adapter.
                                    bean.getData().addAll(data.getData());
                                }
                                // Called after both success and failure, so the list leaves its
                                // loading state either way.
                                listview.loadComplete();
                            }

                            @Override
                            public void onFail(CodeBean bean) {
                                page--;
                                ToastUtil.onError(bean.getMessage());
                                listview.loadComplete();
                            }
                        });

            }
        }, 2000);
    }

    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }
}
