package com.example.medicaldoctor.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A loading dialog showing the given text.
 */
public class MyProgressDialog extends ProgressDialog {
    public MyProgressDialog(Context context, String text) {
        super(context);
        setMessage(text);
    }
}
