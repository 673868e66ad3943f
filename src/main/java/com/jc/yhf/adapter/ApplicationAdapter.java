/*
 * Shows a list of applications from one ApplicationBean, each row with name, icon, expiry text and
 * an action button. Rows are recycled through a ViewHolder, which saves the freshly inflated
 * layout's text and background so every bind can restore them before applying the expiry rule. A
 * button tap stores that button in mAnchor and then opens a full-screen popup anchored to it, so
 * the popup always follows the last tapped row.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.bean.ApplicationBean;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.GlideUtil;

import java.util.Date;

public class ApplicationAdapter extends BaseAdapter {

    private Context mContext;
    private ApplicationBean bean;
    /**
     * Written by the button listener just before showPopupWindow reads it. It holds only the most
     * recently tapped button.
     */
    private View mAnchor;

    public ApplicationAdapter(Context mContext, ApplicationBean bean) {
        this.mContext = mContext;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // Row count comes straight from the bean's data list, so the bean and its list must be
        // non-null.
        return bean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Callers get no item objects or ids; getView reads the bean directly by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated and tagged with its holder only when there is nothing to recycle.
        // Recycled views reuse the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.application_item, null);
            //绑定ViewHoler
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        holder.name.setText(bean.getData().get(position).getAppname());
        GlideUtil.INSTANCE.loadNormal(bean.getData().get(position).getAppicon(), holder.avatar, R.drawable.application_error);
        // Restore the layout defaults first, because a recycled view may still show the expired or
        // pending styling from a previous row whose eddate was set.
        holder.time.setText(holder.defaultTime);
        holder.btn.setText(holder.defaultBtnText);
        holder.btn.setBackgroundDrawable(holder.defaultBtnBackground);
        try {
            // An empty or null eddate leaves the row at the defaults just restored.
            if (!TextUtils.isEmpty(bean.getData().get(position).getEddate())) {
                Date date = DateUtil.String2Date(bean.getData().get(position).getEddate());
                // A date before today shows the delay_btn style with the opened and stale strings.
                // Today or later shows open_btn, the postponed text, and the date followed by the
                // expired string.
                if (date.before(DateUtil.GetTodayDate())) {
                    holder.btn.setBackgroundResource(R.drawable.delay_btn);
                    holder.btn.setText(mContext.getString(R.string.opened));
                    holder.time.setText(mContext.getString(R.string.stale));
                } else {
                    holder.btn.setBackgroundResource(R.drawable.open_btn);
                    holder.btn.setText(mContext.getString(R.string.postponed));
                    holder.time.setText(bean.getData().get(position).getEddate() + mContext.getString(R.string.expired));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh listener is set on every bind, so a recycled button never keeps an older row's
        // handler.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnchor = v;
                showPopupWindow();
            }
        });

        return convertView;
    }


    /**
     * Holds the row's views plus their original text and background, captured once when the view
     * is first inflated.
     */
    private class ViewHolder {
        TextView name;
        TextView time;
        TextView btn;
        ImageView avatar;
        CharSequence defaultTime;
        CharSequence defaultBtnText;
        Drawable defaultBtnBackground;

        public ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            btn = (TextView) view.findViewById(R.id.btn);
            defaultTime = time.getText();
            defaultBtnText = btn.getText();
            defaultBtnBackground = btn.getBackground();
        }
    }

    /**
     * Inflates popup_call_service into a focusable popup that fills the screen, dropped down from
     * mAnchor. The close_text view dismisses it, and outside touches dismiss it too because a
     * background drawable is set. Each call builds a new popup.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_call_service, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        TextView tv2 = (TextView) contentView.findViewById(R.id.close_text);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3c000000));
        mPopWindow.showAsDropDown(mAnchor);
    }
}
