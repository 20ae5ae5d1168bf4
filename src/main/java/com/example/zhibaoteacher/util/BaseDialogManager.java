/*
 * Hands out a BaseDialog, and each getInstance call builds a new one rather than sharing an
 * instance.
 */
package com.example.zhibaoteacher.util;

import android.content.Context;

public class BaseDialogManager {

    public static BaseDialog getInstance(Context context) {
        return new BaseDialog(context);
    }
}
