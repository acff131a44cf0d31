/*
 * A base for Robolectric tests that talk to a real local HTTP server. Each test starts the server
 * from stubs/server/data.json, points ServerConst at it, and stops it afterwards. Helpers log in
 * with a token the server issues, pump the main looper until a reply shows, find list rows, and
 * simulate scrolling.
 */
package com.example.medicaldoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.bean.TokenBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server with its seed data for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String DOCTOR_MOBILE = "13800000001";
    static final String EMPTY_DOCTOR_MOBILE = "13800000003";

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed and the actual address is read back from url().
        server = StandInServer.start(0, new File("stubs/server/data.json"));
        // ServerConst reads this property on every request, so it must be set before any activity
        // or model sends one.
        System.setProperty(ServerConst.SERVER_PROPERTY, server.url());
        // Cleared so a login from an earlier test can't leak into this one.
        TokenBean.getInstance().token = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the doctor in as LoginResponse would leave it. */
    void login(String mobile) {
        // Uses a token the server issued for this mobile, set both in memory and in the prefs that
        // MedicalAPP reads at start.
        String token = server.issueToken(mobile);
        TokenBean.getInstance().token = token;
        // commit writes synchronously, so the value is stored before the test goes on.
        prefs().edit().putString("token", token).commit();
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Volley delivers replies as main-looper tasks, and idle runs the tasks queued so far.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // The short sleep gives the network threads time between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's item at the position, scrolled into view and laid out. */
    static View itemAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring at the current size and then laying out makes the list create holders for the
        // scrolled-to rows; otherwise findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose view idInRow shows the text. */
    static View row(RecyclerView list, int idInRow, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = itemAt(list, i);
            // The null check skips rows, such as a footer, that lack the view.
            if (row.findViewById(idInRow) != null && text(row, idInRow).equals(shown)) return row;
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** A finger drags the list up to its end and lets go, as a user scrolls for more. */
    static void dragToEnd(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The finger starts 10 px above the bottom, and 20 moves of 500 px each take it 10000 px
        // up over 20 s of event time before it lifts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x, list.getHeight() - 10 - i * 500, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30000, MotionEvent.ACTION_UP, x, list.getHeight() - 10 - 20 * 500, 0));
        shadowOf(getMainLooper()).idle();
    }

    static Intent nextStarted(Activity activity) {
        // Pops the next started intent, so each call returns the next one in turn.
        return shadowOf(activity).getNextStartedActivity();
    }
}
