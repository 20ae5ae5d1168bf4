/*
 * A PopupWindow subclass that adds nothing, so it behaves exactly like PopupWindow.
 */
package com.example.zhibaoteacher.util;

import android.widget.PopupWindow;

public class SmartPopupWindow extends PopupWindow {
}
