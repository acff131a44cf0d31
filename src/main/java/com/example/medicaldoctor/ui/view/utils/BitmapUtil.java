/*
 * Decodes a content Uri into a full-size Bitmap, and the finally block closes the stream whether
 * or not decoding succeeds.
 */
package com.example.medicaldoctor.ui.view.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null when the data isn't a decodable image.
            return BitmapFactory.decodeStream(input);
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }
}
