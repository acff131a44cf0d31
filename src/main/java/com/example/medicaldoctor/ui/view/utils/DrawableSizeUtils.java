/*
 * Rasterizes a drawable into a new bitmap of the given size.
 */
package com.example.medicaldoctor.ui.view.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Scales a drawable to the given size in pixels.
 */
public class DrawableSizeUtils {
    public Drawable zoomDrawable(Drawable drawable, int w, int h) {
        // A w or h of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The passed drawable keeps these new bounds after the call.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return new BitmapDrawable(null, bitmap);
    }
}
