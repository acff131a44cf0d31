package com.example.medicaldoctor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.medicaldoctor.ui.activity.LauncherActivity;
import com.example.medicaldoctor.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void lastIntroPageOpensHome() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ViewPager pager = launcher.findViewById(R.id.launcher_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        View start = pager.getChildAt(2).findViewById(R.id.first_start_textview);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pages = main.findViewById(R.id.main_viewpager);
        assertEquals(2, pages.getAdapter().getCount());
    }
}
