/*
 * Tints a drawable with a color state list.
 */
package com.example.medicaldoctor.ui.view.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableColorUtils {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate comes first so the tint doesn't spread to other drawables sharing the same
        // resource state; wrap lets tinting work on older platform versions.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
}
