/*
 * Inflates the title bar layout into itself and keeps its five child views. Defaults are wired
 * only when the view is created with an Activity context. Screens then reach the views through the
 * getters to set text, images and click listeners.
 */
package com.example.zhibaoteacher.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhibaoteacher.R;

/**
 * 标题栏：左边返回（关闭当前页），中间标题（默认取页面的 label），右边文字、右边图片
 */
public class HeadTitle extends RelativeLayout {

    private final LinearLayout llBack;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final LinearLayout llRight;
    private final ImageView ivRight;

    public HeadTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_head_title, this, true);
        llBack = findViewById(R.id.llBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        llRight = findViewById(R.id.llRight);
        ivRight = findViewById(R.id.ivRight);
        // With any other context, such as a wrapped one, the title keeps whatever the layout gives
        // it and no back listener is set.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            tvTitle.setText(activity.getTitle());
            // Back closes the hosting activity; a screen can replace this by setting its own
            // listener on getBackLinearLayout.
            llBack.setOnClickListener(v -> activity.finish());
        }
    }

    public LinearLayout getBackLinearLayout() {
        return llBack;
    }

    public TextView getTitleTextView() {
        return tvTitle;
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public ImageView getRightImage() {
        return ivRight;
    }

    public LinearLayout getRightLinearlayout() {
        return llRight;
    }
}
