/*
 * A RecyclerView that turns off nested scrolling when constructed, so its scrolls are not handed
 * on to a nested-scrolling parent.
 */
package com.example.zhibaoteacher.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌套在列表里的 RecyclerView，不抢滚动
 */
public class NestRecyclerView extends RecyclerView {

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
