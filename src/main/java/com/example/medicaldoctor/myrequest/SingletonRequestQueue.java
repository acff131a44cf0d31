/*
 * Lazily creates and shares one Volley queue; callers add their requests through addRequestQueue.
 */
package com.example.medicaldoctor.myrequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley RequestQueue for the application.
 */
public class SingletonRequestQueue {

    private static SingletonRequestQueue instance;
    private final RequestQueue requestQueue;

    private SingletonRequestQueue(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Synchronized so two first calls on different threads can't build two queues; later calls
     * ignore their context.
     */
    public static synchronized SingletonRequestQueue getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the queue from holding on to an activity.
            instance = new SingletonRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public void addRequestQueue(Request request) {
        requestQueue.add(request);
    }
}
