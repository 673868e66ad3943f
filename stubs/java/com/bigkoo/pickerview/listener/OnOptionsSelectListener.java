// A stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written from this app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the picked positions (of up to three linked lists) when confirm is pressed. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
