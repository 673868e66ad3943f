/*
 * Binds the views of the transaction analysis screen into fields of the given target. Taps on the
 * calendar text, the select text and the close text are routed to the target's calendar(View),
 * select() and colse(). Those three views are kept in fields so unbind() can detach their
 * listeners, clear all target fields and then mark the binding as cleared. A second unbind()
 * throws IllegalStateException.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

import lecho.lib.hellocharts.view.PieChartView;

public class TransactionAnalysisActivity_ViewBinding<T extends TransactionAnalysisActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these three fields holds a clickable view only so unbind() can remove its listener.
     */
    private View view2131296968;

    private View view2131296979;

    private View view2131296969;

    @UiThread
    public TransactionAnalysisActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fetched as a plain View because the same object becomes both the field and the click
        // source.
        View view = Utils.findRequiredView(source, R.id.text_calendar, "field 'textCalendar' and method 'calendar'");
        target.textCalendar = Utils.castView(view, R.id.text_calendar, "field 'textCalendar'", TextView.class);
        view2131296968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view, since calendar takes a View parameter.
                target.calendar(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_select, "field 'textSelect' and method 'select'");
        target.textSelect = Utils.castView(view, R.id.text_select, "field 'textSelect'", TextView.class);
        view2131296979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.select();
            }
        });
        // The spinner gets no click binding here; its item listener is set in the activity's
        // onCreate.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'colse'");
        target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.colse();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.listview, "field 'listView'", ListView.class);
        // The close, list and title ids come from the other R class, unlike the ids used for the
        // calendar, select and spinner views.
        target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.piecharview, "field 'chartView'", PieChartView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind() before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textCalendar = null;
        target.textSelect = null;
        target.spinner = null;
        target.textClose = null;
        target.listView = null;
        target.tltle = null;
        target.noDataLayout = null;
        target.chartView = null;

        // Clearing the listeners drops the anonymous classes that hold the target.
        view2131296968.setOnClickListener(null);
        view2131296968 = null;
        view2131296979.setOnClickListener(null);
        view2131296979 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;

        // Set last so a later unbind() fails the check above.
        this.target = null;
    }
}
