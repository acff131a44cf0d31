/*
 * Sends debug log lines tagged with the given class's simple name.
 */
package com.example.medicaldoctor.helper;

import android.util.Log;

public class LogHelper {
    public static void d(Class cls, String msg) {
        Log.d(cls.getSimpleName(), msg);
    }
}
