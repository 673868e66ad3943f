/*
 * Lets the user enter a numeric limit and pick one of four period options, then hands both back to
 * the calling screen. newInstance packs a number and a period id into extras, and onCreate runs
 * initBundle before initView so that TEMPTIME is already set when initView marks the preselected
 * option. The grid's click listener keeps at most one option checked. The confirm handler
 * validates the number and the selection, then returns them with result code 2 under the same
 * extra keys newInstance uses, so a caller can pass them straight back in.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.SingleCheckedBean
import com.jc.yhf.helper.other.EditTextJudgeNumberWatcher
import com.jc.yhf.ui.home.adapter.SingleCheckedAdapter
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

class MakeReceiveLimitActivity : BaseActivity() {
    /**
     * Period id of the preselected option; starts as "1", is overwritten by initBundle, and is
     * matched against the option ids in initView.
     */
    var TEMPTIME = "1"
    companion object {
        /**
         * time defaults to "1"; an explicit null is still stored, and initBundle's getString
         * default turns it back into "1".
         */
        fun newInstance(context: Context ,number:String ,time:String?= "1"): Intent {
            val mIntent = Intent(context, MakeReceiveLimitActivity::class.java)
            var bundle = Bundle()
            bundle.putString("make_receive_limit_number",number)
            bundle.putString("make_receive_limit_time", time)
            mIntent.putExtras(bundle)
            return mIntent
        }
    }

    private val mAdapter: SingleCheckedAdapter by lazy { SingleCheckedAdapter(R.layout.item_single_checked, ArrayList()) }
    override fun setLayoutId(): Int {
        return R.layout.activity_make_receive_limit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "领取限制"
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }
        initBundle()
        initView()
    }

    private  fun initBundle(){
        var bundle = intent.extras
        TEMPTIME = bundle.getString("make_receive_limit_time","1")
        // An empty string survives getString's default, so it is normalized to "1" here as well.
        if (TEMPTIME.isEmpty()){TEMPTIME = "1"}
        var  tempNumber = bundle.getString("make_receive_limit_number","")
        // The field is only pre-filled when a non-empty number was passed, so a fresh call shows
        // an empty field.
        if (tempNumber.isNotEmpty()){
            findViewById<EditText>(R.id.et_make_receive_limit_num).setText(tempNumber)
        }
    }

    private fun initView() {
        findViewById<StateButton>(R.id.btn_make_receive_limit_confirm).setOnClickListener(this)
        findViewById<EditText>(R.id.et_make_receive_limit_num).addTextChangedListener(EditTextJudgeNumberWatcher(findViewById<EditText>(R.id.et_make_receive_limit_num),3))
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
                // Unchecking every item before checking the clicked one keeps the choice single;
                // notifyDataSetChanged redraws all rows because any of them may have changed.
                for (i in mAdapter.data) {//排它
                    i.isChecked = false
                }
                mAdapter.data[position].isChecked = true
                mAdapter.notifyDataSetChanged()
            }
        }
        findViewById<RecyclerView>(R.id.rv_recevice_limit)?.run {
            layoutManager = GridLayoutManager(this@MakeReceiveLimitActivity, 3)
            adapter = mAdapter
        }
        var tempList = listOf<SingleCheckedBean>(SingleCheckedBean("1","有效期内",false)
                ,SingleCheckedBean("2","每天",false)
                ,SingleCheckedBean("3","每周",false)
                ,SingleCheckedBean("4","每月",false))
        // Ids are unique, so at most one bean matches; e.g. TEMPTIME "3" checks the third option,
        // while an id outside 1–4 leaves all unchecked and confirm then asks for a choice.
        var selectedBean = tempList.findLast { it.id  == TEMPTIME}

        selectedBean?.isChecked = true


        // The list is handed to the adapter only after the matching bean is flagged, so the
        // initial check shows on first draw.
        mAdapter.setNewData(tempList)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            com.jc.orangemerchant.R.id.btn_make_receive_limit_confirm->{
                var tempNumber = findViewById<EditText>(R.id.et_make_receive_limit_num).text.toString()
                // Trimming first makes whitespace-only input count as empty.
                tempNumber = tempNumber.trim()
                if (tempNumber.isEmpty()){
                    ToastUtil.onError("请输入限制次数")
                }else {
                    // Zero and negative values are rejected; e.g. "0" shows the error and the
                    // screen stays open.
                    if (tempNumber.toInt()<=0){
                        ToastUtil.onError("限制次数不能小于零")
                    }else{
                        if (mAdapter.data.filter { it.isChecked }.size > 0) {
                            var bundle = Bundle()
                            bundle.putString("make_receive_limit_number",tempNumber)
                            // The returned period is the id of the first checked item, which the
                            // guard above ensures exists.
                            bundle.putString("make_receive_limit_time", mAdapter.data.find { it.isChecked }?.id)
                            var mIntent = Intent()
                            mIntent.putExtras(bundle)
                            setResult(2,mIntent)
                            finish()
                        }else{
                            ToastUtil.onError("请选择领取时间")
                        }
                    }
                }
            }
        }
    }
}
