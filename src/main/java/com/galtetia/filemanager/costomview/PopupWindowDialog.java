package com.galtetia.filemanager.costomview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the centre of the screen that holds the given view, focusable so its text fields
 * take input; a tap outside closes it.
 */
public class PopupWindowDialog extends PopupWindow {

    public PopupWindowDialog(View contentView, Context context, OnDismissListener onDismissListener) {
        // The popup spans the full width and is as tall as its content. The true makes it
        // focusable, so the EditText takes the keyboard.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older platforms a PopupWindow closes on outside taps only when it has a background,
        // hence a transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(onDismissListener);
    }

    public void showCenterDialog(View parent) {
        // The parent supplies the window to attach to. Zero offsets keep the popup centred.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
