/*
 * Checks the three-page intro: on the last page the start button is visible, and clicking it opens
 * MainActivity and finishes the launcher. With no login, the home screen then shows the login
 * prompt in its list, shows the tap-to-login text in the profile area and hides the profile
 * details.
 */
package com.example.medicaldoctor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.medicaldoctor.ui.activity.LauncherActivity;
import com.example.medicaldoctor.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTestBase {
    @Test
    public void lastIntroPageOpensHome() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ViewPager pager = launcher.findViewById(R.id.launcher_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages, where the start button lives.
        pager.setCurrentItem(2);
        View start = pager.getChildAt(2).findViewById(R.id.first_start_textview);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Home is built from the captured intent, the same way the launcher asked for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.please_login), text(main, R.id.no_content_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_no_login).getVisibility());
        assertEquals("点击登录", text(main, R.id.mine_no_login));
        // layout1 holds the profile details and stays GONE while no one is logged in.
        assertEquals(View.GONE, main.findViewById(R.id.layout1).getVisibility());
    }
}
