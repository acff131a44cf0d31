/*
 * Tests for the home screen's profile area, the settings screen, password change and system
 * messages. The profile is fetched again on resume, so a change of account shows after a lifecycle
 * restart, and the secretary line appears only for a doctor who has one. Profile taps route to a
 * call, to settings or to login depending on the token. Sign-out clears the token and finishes
 * settings, and a settings screen opened while logged out goes straight to login. The new password
 * is checked on the device for length and match before the server checks the old one.
 */
package com.example.medicaldoctor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.ui.activity.AboutUsActivity;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;
import com.example.medicaldoctor.ui.activity.MainActivity;
import com.example.medicaldoctor.ui.activity.MessageListActivity;
import com.example.medicaldoctor.ui.activity.ResetPasswordActivity;
import com.example.medicaldoctor.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileAndSettingsTest extends AppTestBase {

    @Test
    public void profileShowsDoctorAndRoutesTaps() {
        // This account has no secretary, so the secretary text stays GONE.
        login(EMPTY_DOCTOR_MOBILE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitFor(() -> text(main, R.id.mine_name).equals("林海"));
        assertEquals(View.GONE, main.findViewById(R.id.mine_secretary_text).getVisibility());
        // The account changes while home still exists; the restart below makes the profile load
        // again.
        login(DOCTOR_MOBILE);
        home.pause().stop().restart().start().resume();
        waitFor(() -> text(main, R.id.mine_name).equals("王建国"));
        assertEquals("[主任医师]", text(main, R.id.mine_rank));
        assertEquals("江城市第一人民医院", text(main, R.id.mine_hospital));
        assertEquals("心血管内科", text(main, R.id.mine_depa));
        assertEquals("李晓梅", text(main, R.id.mine_secretary_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_secretary_text).getVisibility());
        // The secretary icon dials the secretary's number.
        main.findViewById(R.id.mine_secretary_img).performClick();
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
        main.findViewById(R.id.mine_avatar_layout).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Clearing only the in-memory token is enough for a newly created home screen to treat the
        // user as logged out.
        TokenBean.getInstance().token = "";
        MainActivity loggedOut = Robolectric.setupActivity(MainActivity.class);
        loggedOut.findViewById(R.id.mine_avatar_layout).performClick();
        assertEquals(LoginWithPhoneActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());
    }

    @Test
    public void settingsShowVersionOpenScreensAndSignOut() {
        login(DOCTOR_MOBILE);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("1.0", text(settings, R.id.version));
        settings.findViewById(R.id.setting_about_us).performClick();
        Intent about = nextStarted(settings);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("关于我们", aboutUs.getSupportActionBar().getTitle());
        settings.findViewById(R.id.setting_change_password).performClick();
        assertEquals(ResetPasswordActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // Sign-out takes effect without waiting: the screen is finishing and both the singleton
        // and preferences already hold "".
        settings.findViewById(R.id.setting_sign_out).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("", TokenBean.getInstance().token);
        assertEquals("", prefs().getString("token", null));

        // A settings screen created while logged out finishes at once and opens login.
        SettingActivity loggedOut = Robolectric.setupActivity(SettingActivity.class);
        assertTrue(loggedOut.isFinishing());
        assertEquals(LoginWithPhoneActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());
    }

    @Test
    public void passwordChangeIsCheckedThenStoredByServer() {
        login(DOCTOR_MOBILE);
        ResetPasswordActivity activity = Robolectric.setupActivity(ResetPasswordActivity.class);
        // A five-character password is refused as too short, and a mismatched repeat is refused
        // next, both before any request.
        change(activity, "123456", "12345", "12345");
        assertEquals("密码长度过短", ShadowToast.getTextOfLatestToast());
        change(activity, "123456", "abcdef", "abcdeg");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // A wrong old password is caught only by the server, so the test waits for its message and
        // the screen stays open.
        change(activity, "654321", "abcdef", "abcdef");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The right old password makes the server accept the change and the screen finish.
        change(activity, "123456", "abcdef", "abcdef");
        waitFor(activity::isFinishing);
    }

    @Test
    public void systemMessagesPageAndShowEmptyText() {
        login(DOCTOR_MOBILE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_message).performClick();
        Intent open = nextStarted(main);
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView list = messages.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The first message is checked by title.
        assertEquals("隐私政策更新", text(itemAt(list, 0), R.id.message_title));
        dragToEnd(list);
        // Dragging to the end loads the next page: 10 rows become 13.
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        // This account has no system messages, so the screen shows its empty text.
        login(EMPTY_DOCTOR_MOBILE);
        MessageListActivity empty = Robolectric.setupActivity(MessageListActivity.class);
        waitFor(() -> text(empty, R.id.no_content_text).equals("暂时没有系统消息"));
    }

    /**
     * Fills the old, new and repeated password fields, then presses the submit button.
     */
    private static void change(ResetPasswordActivity activity, String old, String password, String again) {
        ((EditText) activity.findViewById(R.id.old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.new_password_again)).setText(again);
        activity.findViewById(R.id.foget_password_next).performClick();
    }
}
