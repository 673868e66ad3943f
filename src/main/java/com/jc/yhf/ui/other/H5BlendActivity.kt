/*
 * Plain platform Activity, not BaseActivity, that shows its layout with no further setup.
 */
package com.jc.yhf.ui.other

import android.app.Activity
import android.os.Bundle

import com.jc.yhf.R

class H5BlendActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_blend)
    }
}
