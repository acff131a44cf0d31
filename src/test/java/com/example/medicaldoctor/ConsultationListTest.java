/*
 * Robolectric tests for the server-loaded lists: paging and refresh of today's list on the home
 * screen, its empty and logged-out states, tab switching with tinted tab text on the
 * my-consultations screen, and how three screens react to a rejected token. logInFromPrompt runs
 * the whole SMS login from a list's empty-state text and hands the result back, so the host
 * reloads. expire plants an invalid token in both memory and preferences, so the next request a
 * screen makes is refused.
 */
package com.example.medicaldoctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.ui.activity.ApplymentListActivity;
import com.example.medicaldoctor.ui.activity.CaseShowActivity;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;
import com.example.medicaldoctor.ui.activity.MainActivity;
import com.example.medicaldoctor.ui.activity.MessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConsultationListTest extends AppTestBase {

    /**
     * Returns without waiting for data, so each caller waits for the row count it expects.
     */
    private RecyclerView todayList(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.main_viewpager)).getChildAt(0).findViewById(R.id.list_view);
    }

    @Test
    public void todayListPagesOnScrollAndRefreshes() {
        login(DOCTOR_MOBILE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = todayList(main);
        // The first page holds 11 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("HZ20241001", text(list.getChildAt(0), R.id.applyment_hzh));

        // Dragging to the end loads the next page, which adds 2 rows for 13 in total. A second
        // drag leaves the count at 13, so no further page follows.
        dragToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        dragToEnd(list);
        assertEquals(13, list.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_view);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly instead of simulating a pull gesture. A refresh replaces the paged 13
        // rows with the first page of 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void todayListPromptLogsInThenLoads() {
        // No login beforehand, so the list shows the login prompt.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        logInFromPrompt(main);
        RecyclerView list = todayList(main);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Taps the list's login prompt, logs in on the screen it opens and hands the result back. */
    private void logInFromPrompt(Activity host) {
        // When logged out, the list's empty-state text doubles as the login button, and it opens
        // the login screen for a result.
        host.findViewById(R.id.no_content_text).performClick();
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        LoginWithPhoneActivity login = Robolectric.buildActivity(LoginWithPhoneActivity.class, open).setup().get();
        ((EditText) login.findViewById(R.id.login_witch_phone_phone)).setText(DOCTOR_MOBILE);
        // The previous code is kept so the wait below passes only once a new code has been issued
        // for this number, not on one left over from an earlier login.
        String before = server.lastCode(DOCTOR_MOBILE);
        login.findViewById(R.id.login_witch_phone_send_code).performClick();
        waitFor(() -> server.lastCode(DOCTOR_MOBILE) != null && !server.lastCode(DOCTOR_MOBILE).equals(before));
        ((EditText) login.findViewById(R.id.login_witch_phone_code)).setText(server.lastCode(DOCTOR_MOBILE));
        login.findViewById(R.id.login_witch_phone_apply).performClick();
        waitFor(login::isFinishing);
        // The login screen's result code and intent are passed back by hand, because Robolectric
        // does not deliver them itself; the host then loads its list.
        shadowOf(host).receiveResult(open, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void todayListEmptyText() {
        // This account has no appointments today.
        login(EMPTY_DOCTOR_MOBILE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View empty = main.findViewById(R.id.content_collect_no);
        // Matched with startsWith because the empty text can continue past this prefix.
        waitFor(() -> text(main, R.id.no_content_text).startsWith("今天没有预约哦"));
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void myConsultationsTabsSwitchListsAndTints() {
        login(DOCTOR_MOBILE);
        ApplymentListActivity activity = Robolectric.setupActivity(ApplymentListActivity.class);
        ViewPager pager = activity.findViewById(R.id.applyment_viewpager);
        TabLayout tabs = activity.findViewById(R.id.applyment_list_table);
        RecyclerView waiting = pager.getChildAt(0).findViewById(R.id.list_view);
        waitFor(() -> waiting.getAdapter().getItemCount() == 11);
        // A joinable waiting row shows the prompt to enter the consultation in its time-title
        // slot.
        assertEquals("点击进入会诊", text(row(waiting, R.id.applyment_hzh, "HZ20241001"), R.id.applyment_time_title));

        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView finished = pager.getChildAt(1).findViewById(R.id.list_view);
        waitFor(() -> finished.getAdapter().getItemCount() == 6);
        assertEquals("会诊方式 : 视频", text(row(finished, R.id.applyment_hzh, "HZ20241016"), R.id.applyment_type));
        // The unselected tab's text turns grey (#999999) and the selected tab's text takes
        // colorPrimary; selecting tab 0 again swaps them back.
        assertEquals(Color.parseColor("#999999"), tabText(tabs, 0).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), tabText(tabs, 1).getCurrentTextColor());

        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), tabText(tabs, 0).getCurrentTextColor());
    }

    @Test
    public void noAuthClearsStoredTokenAndShowsLoginPrompt() {
        // The message screen's request is refused, and the app then clears the token to "" both in
        // memory and in preferences.
        expire();
        ActivityController<MessageListActivity> messages = Robolectric.buildActivity(MessageListActivity.class).setup();
        waitFor(() -> "".equals(TokenBean.getInstance().token));
        assertEquals("", prefs().getString("token", null));
        // Cycling the lifecycle through restart makes the screen check login again on resume, so
        // it shows the please_login prompt.
        messages.pause().stop().restart().start().resume();
        assertEquals(messages.get().getString(R.string.please_login), text(messages.get(), R.id.no_content_text));
        logInFromPrompt(messages.get());
        RecyclerView messageList = messages.get().findViewById(R.id.list_view);
        waitFor(() -> messageList.getAdapter().getItemCount() == 10);

        // The same refusal on the my-consultations screen, followed by a login from its prompt
        // that loads 11 waiting rows.
        expire();
        ActivityController<ApplymentListActivity> mine = Robolectric.buildActivity(ApplymentListActivity.class).setup();
        waitFor(() -> "".equals(TokenBean.getInstance().token));
        mine.pause().stop().restart().start().resume();
        logInFromPrompt(mine.get());
        RecyclerView waiting = ((ViewPager) mine.get().findViewById(R.id.applyment_viewpager)).getChildAt(0).findViewById(R.id.list_view);
        waitFor(() -> waiting.getAdapter().getItemCount() == 11);

        // A case screen with caseId 201 is checked only for clearing the token in both places.
        expire();
        Robolectric.buildActivity(CaseShowActivity.class, new Intent().putExtra("caseId", "201")).setup();
        waitFor(() -> "".equals(TokenBean.getInstance().token));
        assertEquals("", prefs().getString("token", null));
    }

    /**
     * Writes the same invalid token to the singleton and to preferences; commit writes
     * synchronously, so the next screen reads the new value.
     */
    private static void expire() {
        TokenBean.getInstance().token = "expired";
        prefs().edit().putString("token", "expired").commit();
    }

    /**
     * The tabs use custom views, and the tint is applied to the text view inside each one.
     */
    private static TextView tabText(TabLayout tabs, int position) {
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.applyment_tab_text);
    }
}
