/*
 * Builds a menu dialog anchored to the bottom of the screen at full width, holding a white column
 * of centred text rows. Calls must follow an order. builder() comes first, because it creates the
 * dialog and the column that setCancelable, setCanceledOnTouchOutside and addSheetItem use. Items
 * are added next, and show() then appends a 取消 row and displays the dialog. Tapping any row
 * dismisses the dialog, and an item row then reports its 1-based position.
 */
package com.example.zhibaoteacher.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的操作菜单
 */
public class ActionSheetDialog {

    /**
     * Each value holds a hex colour string that item parses with Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new dialog and column, so items added before a repeated call are dropped.
     */
    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The position is read before the row is added, so the first item reports 1 and the second
        // reports 2; the 取消 row added by show has no number.
        final int which = content.getChildCount() + 1;
        TextView item = item(strItem, color);
        item.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener can open another
            // dialog without this one staying on screen.
            dialog.dismiss();
            listener.onClick(which);
        });
        content.addView(item);
        return this;
    }

    public void show() {
        TextView cancel = item("取消", SheetItemColor.Blue);
        // The 取消 row only dismisses the dialog; no listener is told.
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog.show();
    }

    private TextView item(String text, SheetItemColor color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setTextColor(Color.parseColor(color.getName()));
        item.setGravity(Gravity.CENTER);
        // Padding is given in raw pixels, and the text size 18 is in sp, the default unit of
        // setTextSize.
        item.setPadding(0, 36, 0, 36);
        return item;
    }
}
