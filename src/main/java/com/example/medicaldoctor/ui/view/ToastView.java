/*
 * Wraps one short Android toast built at construction.
 */
package com.example.medicaldoctor.ui.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast showing the given text.
 */
public class ToastView {
    private final Toast toast;

    public ToastView(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Positions the toast; the offsets are in pixels.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * Each call shows the same toast object.
     */
    public void show() {
        toast.show();
    }
}
