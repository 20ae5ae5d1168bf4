/*
 * Stand-in for the com.bigkoo.pickerview option picker (not served by a registry): only what this
 * app calls. See README.md, "Stand-ins".
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
