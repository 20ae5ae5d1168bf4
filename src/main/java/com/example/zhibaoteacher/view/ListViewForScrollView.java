/*
 * Measures a ListView as tall as all its items so that an enclosing ScrollView does the scrolling.
 */
package com.example.zhibaoteacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView，高度展开到全部条目
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. AT_MOST with Integer.MAX_VALUE >> 2, the largest
        // size that fits beside the two mode bits, lets the list take its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
