/*
 * A grid layout manager that refuses vertical scrolling, so a RecyclerView inside a scrolling
 * parent leaves vertical drags to that parent.
 */
package com.example.zhibaoteacher.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在滚动布局里的网格，不自己滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Horizontal scrolling is still decided by GridLayoutManager.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
