/*
 * A dialog whose only content is a spinning ProgressBar; showDialog creates it, shows it and
 * returns it so the caller can dismiss it when the work ends.
 */
package com.example.zhibaoteacher.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 加载中
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Runs when the dialog is first shown, so the content view is in place before it draws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }

    public static LoadingDialog showDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // The back key may close it before the work ends.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
