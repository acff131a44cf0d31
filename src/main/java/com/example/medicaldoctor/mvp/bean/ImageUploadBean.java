/*
 * Carries one image for upload as a part name, a file name, a MIME type and a Bitmap. The Bitmap
 * is either passed in directly or loaded from a content Uri. getValue encodes the bitmap as JPEG
 * at quality 80 on each call, so the bytes are produced again every time they are requested.
 */
package com.example.medicaldoctor.mvp.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.example.medicaldoctor.ui.view.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUploadBean {

    private String mName;

    private String mFileName;

    private String mFilePath;

    private String mMime;

    private Bitmap mBitmap;

    public ImageUploadBean(Context context, Uri mFileUri) throws IOException {
        this.mName = "imgs";
        this.mFileName = "shabi.jpg";
        this.mMime = "image/jpg";
        // With a null Uri the bitmap stays null, and getValue then returns null.
        if (mFileUri != null) {
            this.mBitmap = BitmapUtil.getBitmapFromUri(context, mFileUri);
        }
    }

    public ImageUploadBean(Bitmap bitmap) {
        this.mName = "imgs";
        this.mFileName = "shabi.jpg";
        this.mMime = "image/jpg";
        this.mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getName() {
        return mName;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * Returns null when there is no bitmap. Otherwise it always compresses to JPEG, whatever the
     * bitmap's source format, which matches the "image/jpg" MIME type.
     */
    public byte[] getValue() {
        byte[] b = null;
        if (mBitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            b = bos.toByteArray();
        }
        return b;
    }

    public String getMime() {
        return mMime;
    }

}
