/*
 * Inflates a keypad layout into this vertical LinearLayout and fills its GridView from twelve maps
 * built in init. The adapter shows each map's "name" text, except at the last position, which
 * shows the delete label. No click handling is set here: callers use getGridView to attach a
 * listener and read a pressed key's value from getValueList by position.
 */
package com.jc.yhf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.yhf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 金额输入键盘：1-9（位置 0-8）、小数点（9）、0（10）、删除（11），每个键的值在 "name" 中
 */
public class VirtualKeyboardView extends LinearLayout {

    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
    private GridView gridView;

    public VirtualKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        View view = View.inflate(context, R.layout.layout_virtual_keyboard, this);
        gridView = view.findViewById(R.id.gv_keyboard);
        // Position is i - 1: i of 10 gives ".", i of 11 gives "0", and i of 12 gives the empty
        // value of the delete key.
        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if (i == 11) {
                map.put("name", "0");
            } else {
                // The delete key holds an empty value; its label comes from a string resource in
                // getView instead.
                map.put("name", "");
            }
            valueList.add(map);
        }
        gridView.setAdapter(new KeyboardAdapter());
    }

    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    public GridView getGridView() {
        return gridView;
    }

    private class KeyboardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Offered views are reused, so the text is set on every call, not only when a view is
            // inflated.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_virtual_keyboard, null);
            }
            TextView key = convertView.findViewById(R.id.tv_keyboard_key);
            key.setText(position == 11 ? getContext().getString(R.string.keyboard_delete) : valueList.get(position).get("name"));
            return convertView;
        }
    }
}
