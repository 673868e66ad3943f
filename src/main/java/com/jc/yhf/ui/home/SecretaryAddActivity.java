/*
 * Runs a three-step flow for adding a secretary inside a pager, with three oval views marking the
 * current step. onCreate adds AddSecrFragment, FillSecrFragment and WchatSecrFragment in that
 * order and gives them to the pager through FragAdapter. Other code moves forward by calling
 * toFillFragment or toWchatFragment. Each one switches the page and highlights only its own oval.
 * getWchatFragment hands out the third fragment instance.
 */
package com.jc.yhf.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.adapter.FragAdapter;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.ui.home.fragment.AddSecrFragment;
import com.jc.yhf.ui.home.fragment.FillSecrFragment;
import com.jc.yhf.ui.home.fragment.WchatSecrFragment;
import com.jc.yhf.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SecretaryAddActivity extends BaseActivity {
    @BindView(R.id.oval_1)
    View oval1;
    @BindView(R.id.oval_2)
    View oval2;
    @BindView(R.id.oval_3)
    View oval3;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    /**
     * Order matters: the step methods and getWchatFragment use indexes 1 and 2, so reordering or
     * inserting fragments breaks them.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_addsecretary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.secretary));
        fragments.add(new AddSecrFragment());
        fragments.add(new FillSecrFragment());
        fragments.add(new WchatSecrFragment());
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }

    public void toFillFragment() {
        viewpager.setCurrentItem(1);
        // Every oval is reset first, so only the one set on the next line shows the highlighted
        // drawable.
        setOval();
        oval2.setBackgroundResource(R.drawable.secr_oval);
    }

    public void toWchatFragment() {
        viewpager.setCurrentItem(2);
        setOval();
        oval3.setBackgroundResource(R.drawable.secr_oval);
    }

    public WchatSecrFragment getWchatFragment() {
        // The cast holds only while onCreate adds the fragments in this order. Before onCreate the
        // list is empty, and get(2) throws IndexOutOfBoundsException.
        return (WchatSecrFragment) fragments.get(2);
    }

    private void setOval() {
        oval1.setBackgroundResource(R.drawable.secr_oval_normal);
        oval2.setBackgroundResource(R.drawable.secr_oval_normal);
        oval3.setBackgroundResource(R.drawable.secr_oval_normal);
    }
}
