/*
 * Shows the question-and-answer centre. onCreate sets the title and the close button, then getData
 * posts to the answer-centre endpoint. The response fills the list with problem categories and
 * puts the common questions, numbered, in a header view above them. The search icon runs
 * getSearch, which posts the typed keyword and opens SearchNoticeActivity with the results.
 * Request failures appear as error toasts. onCreate uses the bound views right after
 * super.onCreate, so they must already be set by then.
 */
package com.jc.yhf.ui.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.AnswerCenterAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.AnswerCenterBean;
import com.jc.yhf.bean.SearchNoticeBean;
import com.jc.yhf.ui.home.SearchNoticeActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答中心
 */

public class AnswerCenterActivity extends BaseActivity {


    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.listview)
    ListView listview;
    /**
     * Created only after a successful answer-centre response, and null until then.
     */
    AnswerCenterAdapter adapter;
    /**
     * Filled from the response's problemClassList; these become the rows of the list.
     */
    List<AnswerCenterBean.problemClass> problemClass;
    /**
     * Filled from commonProblemList; shown only as numbered lines in the header, not as list rows.
     */
    List<AnswerCenterBean.commonProblem> commonProblem;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    ImageView search;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        tltle.setText("问答中心");
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is asynchronous, so the list has no adapter and shows nothing until
        // onSuccess runs.
        getData();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getSearch();
            }
        });

    }

    private void getSearch() {

        // TextUtils.isEmpty is true for null or zero length, so an empty box shows a prompt and
        // sends no request. A box holding only spaces still searches.
        if (TextUtils.isEmpty(editText.getText())) {
            showShortToast("请输入查找内容");
            return;
        }
        OkHttpUtils
                .post()
                .url(Api.listNoticeByKeyWord())
                .addParams("ntitle", editText.getText().toString())
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        // The whole response body is parsed as a list of SearchNoticeBean and
                        // handed to the results screen, which is opened whatever the list holds.
                        List<SearchNoticeBean> list = JsonUtil.stringToList(resopnseStr, SearchNoticeBean.class);
                        SearchNoticeActivity.StartActivity(AnswerCenterActivity.this, list);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.onError(errorMsg);
                    }
                }));
    }


    private void getData() {
        OkHttpUtils
                .post()
                .url(Api.answerCenter())
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {

                        try {
                            JSONObject jsonObject = new JSONObject(resopnseStr);
                            // Both keys must be present. A missing key throws JSONException, which
                            // is printed and reported to the user; the list stays without an adapter.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("problemClassList");
                            JSONArray jsonArray2 = jsonObject.getJSONArray("commonProblemList");
                            // The arrays are turned back into text because JsonUtil.stringToList
                            // parses from a string.
                            problemClass = JsonUtil.stringToList(jsonArray1.toString(), AnswerCenterBean.problemClass.class);
                            commonProblem = JsonUtil.stringToList(jsonArray2.toString(), AnswerCenterBean.commonProblem.class);

                            Log.e("TAG", "" + problemClass.size());
                            Log.e("TAG", "" + commonProblem.size());
                            // The adapter's rows are the problem categories; the common problems
                            // go only into the header.
                            adapter = new AnswerCenterAdapter(AnswerCenterActivity.this, problemClass);
                            listview.setAdapter(adapter);
                            // The header is built after both lists are parsed, with one numbered
                            // line per common problem.
                            listview.addHeaderView(getHeadView(commonProblem));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showShortToast("数据加载失败");
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.onError(errorMsg);
                    }
                }));
    }

    private View getHeadView(List<AnswerCenterBean.commonProblem> commonProblem) {
        // Inflated with a null parent, so the root's layout parameters from the head layout are
        // not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_answer_center_head, null);
        LinearLayout ll_list = view.findViewById(R.id.ll_list);
        // If commonProblem is empty, the header is added with no lines in ll_list.
        for (int i = 0; i < commonProblem.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            // i + 1 is added as numbers before the text is joined, so for i = 2 the line reads
            // "3、" followed by that entry's title.
            textView.setText(i + 1 + "、" + commonProblem.get(i).getNtitle());
            // setTextSize(12) is in sp, while the padding of 10 is in raw pixels.
            textView.setTextSize(12);
            textView.setPadding(0, 10, 0, 0);
            ll_list.addView(textView);
        }
        return view;
    }
}
