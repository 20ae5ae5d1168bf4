/*
 * Wraps an AlertDialog.Builder so a caller can set a message and up to two buttons, then call
 * show. Each setter only records on the builder, so it must come before show to appear.
 */
package com.example.zhibaoteacher.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认框
 */
public class BaseDialog {

    private final AlertDialog.Builder builder;

    public BaseDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    /**
     * Builds a fresh AlertDialog from the builder and shows it, so calling show twice opens two
     * dialogs.
     */
    public void show() {
        builder.show();
    }
}
