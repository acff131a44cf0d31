/*
 * Robolectric tests for the actions on consultation rows and the video screen they lead to. A
 * phone row starts a call intent. A video row starts the video screen for a result, passing a room
 * code and PIN. That screen counts down, ends only after a confirmed stop and returns RESULT_OK,
 * and the home list then reloads without the ended row. On the my-consultations screen, a finished
 * row's label and the screen it opens depend on the state of its opinion. Most tests log in
 * through the base class first; the malformed-room test builds the video screen directly.
 */
package com.example.medicaldoctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.example.medicaldoctor.mvp.bean.ApplymentListBean;
import com.example.medicaldoctor.ui.activity.ApplymentEditSubActivity;
import com.example.medicaldoctor.ui.activity.ApplymentListActivity;
import com.example.medicaldoctor.ui.activity.ApplymentShowSubActivity;
import com.example.medicaldoctor.ui.activity.ApplymentVideoActivity;
import com.example.medicaldoctor.ui.activity.MainActivity;
import com.example.medicaldoctor.ui.adapter.ApplymentListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultationActionTest extends AppTestBase {

    /**
     * Takes the first page of the home ViewPager and waits until its adapter holds the 11
     * first-page rows, so later row lookups never run against a list that is still loading.
     */
    private RecyclerView openToday(MainActivity main) {
        RecyclerView list = ((ViewPager) main.findViewById(R.id.main_viewpager)).getChildAt(0).findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        return list;
    }

    @Test
    public void phoneConsultationDialsPatient() {
        login(DOCTOR_MOBILE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The right-hand area of a row is its action button; for a phone consultation it dials the
        // patient.
        row(openToday(main), R.id.applyment_hzh, "HZ20241001").findViewById(R.id.applyment_list_item_right).performClick();
        // Only peeks, so the intent stays queued for nextStarted below; the wait covers a start
        // that happens after an asynchronous step.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000201", call.getDataString());
    }

    @Test
    public void videoConsultationJoinsCountsDownAndEnds() {
        login(DOCTOR_MOBILE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = openToday(main);
        row(list, R.id.applyment_hzh, "HZ20241002").findViewById(R.id.applyment_list_item_right).performClick();
        // Video rows start their screen with startActivityForResult, so the for-result queue is
        // checked rather than the plain one.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("vmr1002@conference.local", intent.getStringExtra("roomCode"));
        assertEquals("4821", intent.getStringExtra("pinCode"));

        // The video screen is built from the captured intent, so it sees exactly the extras the
        // list sent.
        ApplymentVideoActivity video = Robolectric.buildActivity(ApplymentVideoActivity.class, intent).setup().get();
        // After one second of looper time the timer reads either 30:00 or 29:59, depending on
        // whether the first tick has already fired.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(video, R.id.video_time).matches("距结束: (30:00|29:59)"));
        // Two more seconds move the reading two ticks on from the first check, so 29:58 or 29:57.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(video, R.id.video_time).matches("距结束: (29:58|29:57)"));

        // A full back press (down, then up) opens a dialog instead of finishing, so the call keeps
        // running.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(video.isFinishing());
        // The negative button dismisses the dialog and leaves the video screen open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(video.isFinishing());

        // Stopping also asks for confirmation, and only the positive button finishes the screen
        // with RESULT_OK.
        video.findViewById(R.id.stop_video).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认结束会诊吗?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(video::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());

        // Robolectric does not pass results between activities on its own, so the test returns
        // RESULT_OK to the home screen using the intent that started the video screen.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        ArrayList<ApplymentListBean> rows = ((ApplymentListAdapter) list.getAdapter()).getData();
        // rows is the adapter's live list, so rechecking it inside waitFor sees the reload: 11
        // rows minus the ended one leaves 10, and none of them has id 1002.
        waitFor(() -> rows.size() == 10 && rows.stream().noneMatch(b -> b.id.equals("1002")));
    }

    @Test
    public void videoWithMalformedRoomClosesWithMessage() {
        // The room code contains a space, which is the malformed input. The duration is passed as
        // the string extra "1800", which is thirty minutes.
        Intent intent = new Intent().putExtra("roomCode", "vmr 1002").putExtra("pinCode", "4821").putExtra("seconds", "1800");
        // Only create() is run, because the screen already finishes inside onCreate when the
        // connection fails.
        ActivityController<ApplymentVideoActivity> video = Robolectric.buildActivity(ApplymentVideoActivity.class, intent).create();
        assertTrue(video.get().isFinishing());
        assertEquals("视频会诊连接失败", ShadowToast.getTextOfLatestToast());
        // Destroying the controller releases an activity that was created but never resumed.
        video.destroy();
    }

    @Test
    public void rowActionsFollowTypeStatusAndOpinion() {
        login(DOCTOR_MOBILE);
        ApplymentListActivity activity = Robolectric.setupActivity(ApplymentListActivity.class);
        ViewPager pager = activity.findViewById(R.id.applyment_viewpager);
        // Page 0 of this pager is the waiting tab.
        RecyclerView waiting = pager.getChildAt(0).findViewById(R.id.list_view);
        waitFor(() -> waiting.getAdapter().getItemCount() == 11);
        // A waiting phone row shows the appointment-time label in the title slot, not the join
        // prompt, and the type line tells phone and video rows apart.
        assertEquals("预约时间", text(row(waiting, R.id.applyment_hzh, "HZ20241003"), R.id.applyment_time_title));
        assertEquals("会诊方式 : 电话", text(row(waiting, R.id.applyment_hzh, "HZ20241003"), R.id.applyment_type));
        assertEquals("会诊方式 : 视频", text(row(waiting, R.id.applyment_hzh, "HZ20241004"), R.id.applyment_type));

        ((TabLayout) activity.findViewById(R.id.applyment_list_table)).getTabAt(1).select();
        // The finished page is looked up only after its tab is selected, and its 6 rows load
        // asynchronously.
        RecyclerView finished = pager.getChildAt(1).findViewById(R.id.list_view);
        waitFor(() -> finished.getAdapter().getItemCount() == 6);
        // The four rows cover the four opinion states. With no opinion yet, the row opens the edit
        // screen keyed by the consultation id. Under review or passed, it opens the show screen
        // keyed by the opinion id. After a failed review, it opens the edit screen keyed by
        // caseId.
        assertOpinionRow(activity, finished, "HZ20241015", "填写会诊意见书", ApplymentEditSubActivity.class, "applymentId", "1015");
        assertOpinionRow(activity, finished, "HZ20241016", "会诊意见书(审核中)", ApplymentShowSubActivity.class, "applymentId", "op1");
        assertOpinionRow(activity, finished, "HZ20241017", "查看会诊意见书(已通过)", ApplymentShowSubActivity.class, "applymentId", "op2");
        assertOpinionRow(activity, finished, "HZ20241018", "重新提交意见书(审核失败)", ApplymentEditSubActivity.class, "caseId", "204");
    }

    /**
     * Checks the label in the time-title slot, clicks the row's right-hand action, and compares
     * the started component and one string extra. nextStarted takes the intent off the queue, so
     * each call checks only its own click.
     */
    private void assertOpinionRow(Activity activity, RecyclerView list, String hzh, String label, Class<?> opens, String extra, String value) {
        android.view.View row = row(list, R.id.applyment_hzh, hzh);
        assertEquals(label, text(row, R.id.applyment_time_title));
        row.findViewById(R.id.applyment_list_item_right).performClick();
        Intent started = nextStarted(activity);
        assertEquals(opens.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(extra));
    }
}
