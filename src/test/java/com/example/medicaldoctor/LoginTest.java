/*
 * Tests for the SMS login screen. open() builds a fresh screen before each test and caches its
 * input views. Sending a code disables the button and starts a countdown shown in its label. The
 * right code stores the token and userId in their singletons and in preferences, and
 * Application.onCreate restores them from there. Bad input is refused with a toast before any
 * request, and a wrong code leaves the screen open with the server's message.
 */
package com.example.medicaldoctor;

import android.widget.EditText;
import android.widget.TextView;

import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.mvp.bean.UserIdBean;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
    /**
     * Set by open() before each test, so no state carries over between tests.
     */
    private LoginWithPhoneActivity activity;
    private EditText phone;
    private EditText code;
    private TextView sendCode;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(LoginWithPhoneActivity.class);
        phone = activity.findViewById(R.id.login_witch_phone_phone);
        code = activity.findViewById(R.id.login_witch_phone_code);
        sendCode = activity.findViewById(R.id.login_witch_phone_send_code);
    }

    @Test
    public void smsCodeLogsInAndOpensChat() {
        phone.setText(DOCTOR_MOBILE);
        sendCode.performClick();
        // A disabled button means the code request went out, so the server now holds a code for
        // this number.
        waitFor(() -> !sendCode.isEnabled());
        String sent = server.lastCode(DOCTOR_MOBILE);
        assertNotNull(sent);
        // One second after sending, the label reads 120.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("发送验证码(120)", sendCode.getText().toString());

        code.setText(sent);
        activity.findViewById(R.id.login_witch_phone_apply).performClick();
        waitFor(activity::isFinishing);
        String token = TokenBean.getInstance().token;
        assertFalse(token.isEmpty());
        assertEquals(token, prefs().getString("token", null));
        assertEquals("1", UserIdBean.getInstance().userId);
        assertEquals("1", prefs().getString("userId", null));

        // Clearing both singletons and running Application.onCreate again shows the values come
        // back from preferences.
        TokenBean.getInstance().token = null;
        UserIdBean.getInstance().userId = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(token, TokenBean.getInstance().token);
        assertEquals("1", UserIdBean.getInstance().userId);
    }

    @Test
    public void countdownEndsAndSendsAgain() {
        phone.setText(DOCTOR_MOBILE);
        sendCode.performClick();
        waitFor(() -> !sendCode.isEnabled());
        // After 120 more seconds the label reads 1, and one more second re-enables the button with
        // its plain text, so 121 seconds pass from sending to re-enabling.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("发送验证码(1)", sendCode.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("发送验证码", sendCode.getText().toString());
        assertTrue(sendCode.isEnabled());
    }

    @Test
    public void inputChecksGiveTheirMessages() {
        assertToastOnSend("", R.string.phone_number_null);
        // A number one digit short and one a digit too long both give phone_number_error.
        assertToastOnSend("1380000000", R.string.phone_number_error);
        assertToastOnSend("138000000011", R.string.phone_number_error);
        phone.setText(DOCTOR_MOBILE);
        // Applying with no code entered gives code_error. lastCode staying null shows that none of
        // the refused sends above reached the server.
        activity.findViewById(R.id.login_witch_phone_apply).performClick();
        assertEquals(activity.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastCode(DOCTOR_MOBILE));
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        phone.setText(DOCTOR_MOBILE);
        sendCode.performClick();
        waitFor(() -> server.lastCode(DOCTOR_MOBILE) != null);
        // Chooses a code that surely differs from the one the server issued.
        code.setText(server.lastCode(DOCTOR_MOBILE).equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.login_witch_phone_apply).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // After a failed login the token is "" rather than null.
        assertEquals("", TokenBean.getInstance().token);
    }

    /**
     * The toast is checked without waiting, so these checks finish before any network call.
     */
    private void assertToastOnSend(String number, int message) {
        phone.setText(number);
        sendCode.performClick();
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
