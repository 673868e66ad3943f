/*
 * Lists secretaries with an "add" tile at position 0; every later position p shows entry p-1 of
 * the bean's data list. The add tile opens SecretaryAddActivity, and a secretary's avatar opens
 * UpdateSecretaryActivity with that secretary's id. The delete icon opens a full-screen
 * confirmation popup that posts a delete request and, on success, removes the entry from the
 * shared list and redraws. The context is cast to Activity for the popups, so it must be an
 * Activity.
 */
package com.jc.yhf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.SecretaryBean;
import com.jc.yhf.ui.home.SecretaryAddActivity;
import com.jc.yhf.ui.home.UpdateSecretaryActivity;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.view.OneLinePopWindow;

import okhttp3.Call;

public class SecretaryAdapter extends RecyclerView.Adapter<SecretaryAdapter.SecretaryViewHolder> {

    private Context context;
    /**
     * Held by reference, so a successful delete removes the entry from the same data list the
     * caller holds.
     */
    private SecretaryBean bean;

    public SecretaryAdapter(Context context, SecretaryBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public SecretaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SecretaryViewHolder holder =
                new SecretaryViewHolder(LayoutInflater.from(context).inflate(R.layout.secretary_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(SecretaryViewHolder holder, final int position) {

        // Position 0 is always the add tile, which is why getItemCount adds one.
        if (position == 0) {
            holder.avatar.setBackgroundResource(R.drawable.secr_add);
            holder.delete.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.coupon_text));
            holder.name.setText(context.getString(R.string.secretary_added));
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SecretaryAddActivity.class);
                    context.startActivity(intent);
                }
            });

        } else {
            // Resets what the add tile changed, because a holder first used at position 0 can be
            // reused for a secretary. Passing 0 clears the background.
            holder.avatar.setBackgroundResource(0);
            holder.delete.setVisibility(View.VISIBLE);
            // Restores the layout's own text colours, saved in the holder constructor, undoing the
            // add tile's colour.
            holder.name.setTextColor(holder.defaultNameColors);
            // Offset by one for the add tile, so position 1 shows the first secretary. The
            // secr_avatar drawable is passed to GlideUtil along with the picture.
            GlideUtil.INSTANCE.loadNormal(bean.getData().get(position - 1).getJspic(), holder.avatar, R.drawable.secr_avatar);
            holder.name.setText(bean.getData().get(position - 1).getJsstaffname());
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindow(bean.getData().get(position - 1));
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateSecretaryActivity.StartActivity(context, String.valueOf(bean.getData().get(position - 1).getId()));
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One extra item for the add tile, so empty data still shows one item.
        return bean.getData().size() + 1;
    }

    /**
     * Builds the delete confirmation popup. Its hint text is the delete_secretary_hint string
     * followed by the secretary's name in brackets.
     */
    private void showPopupWindow(SecretaryBean.DataBean dataBean) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.secr_delete, null);
        // Kept final so the request callbacks and the cancel button can dismiss it.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        TextView tv1 = (TextView) contentView.findViewById(R.id.submit_text);
        TextView tv2 = (TextView) contentView.findViewById(R.id.close_text);
        TextView tv3 = (TextView) contentView.findViewById(R.id.hint);
        tv3.setText(context.getString(R.string.delete_secretary_hint) + "[" + dataBean.getJsstaffname() + "]");
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts "setting.id" with the secretary's id to Api.DeleteSecretary(). The popup
                // stays open until a response arrives.
                OkHttpUtils.post()
                        .url(Api.DeleteSecretary())
                        .addParams("setting.id",String.valueOf(dataBean.getId()))
                        .build()
                        .execute(new MyCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onSuccess(String response) {
                                // Removes by object rather than index. notifyDataSetChanged then
                                // rebinds every row, so the click listeners pick up the new
                                // positions.
                                mPopWindow.dismiss();
                                bean.getData().remove(dataBean);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(CodeBean bean) {
                                // Here the parameter named bean hides the field. Its message is
                                // shown in a one-line popup anchored under the confirm button.
                                new OneLinePopWindow((Activity) context).setHint(bean.getMessage()).showAsDropDown(tv1);
                            }
                        });

            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        mPopWindow.setFocusable(true);
        // 设置允许在外点击消失
        mPopWindow.setOutsideTouchable(true);
        // Gives the full-screen popup a translucent dark background.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3C000000));
        // Shown at the top-left of the activity's decor view, covering the whole window.
        mPopWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    class SecretaryViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, delete;
        TextView name;
        ColorStateList defaultNameColors;

        public SecretaryViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            delete = itemView.findViewById(R.id.delete);
            name = itemView.findViewById(R.id.name);
            // Saved before any binding changes the colour, so recycled secretary rows can restore
            // it.
            defaultNameColors = name.getTextColors();
        }
    }

}
