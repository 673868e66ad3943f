/*
 * Binds each transaction level to a StateButton. The button is disabled for a checked item and
 * shows the reach value with a W suffix, so a value of 50 reads "50W".
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.RateTurnoverBean;
import com.jc.yhf.view.widget.StateButton;

import java.util.List;

public class RateGradeAdapter extends BaseAdapter<RateTurnoverBean.TransactionLevelBean> {

    public RateGradeAdapter(int layoutResId, @Nullable List<RateTurnoverBean.TransactionLevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RateTurnoverBean.TransactionLevelBean item) {
        // Enabled is the inverse of isChecked, so only unchecked levels accept clicks.
        helper.getView(R.id.btn_rate_grade_item).setEnabled(!item.isChecked());
        ((StateButton) helper.getView(R.id.btn_rate_grade_item)).setText(item.getReachvalue() + "W");
    }

}
