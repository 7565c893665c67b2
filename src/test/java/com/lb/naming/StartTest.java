/*
 * Checks WelcomeActivity's first-run notice with Robolectric. Agreeing closes the notice, and once
 * the splash time passes MainActivity starts and the welcome screen finishes. A second start shows
 * no notice, so the choice is kept. Refusing finishes the screen without starting anything, and
 * the next start asks again. ShadowDialog's shown list grows within a test, so its size shows
 * whether a start opened a new notice.
 */
package com.lb.naming;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher screen, its first-run notice and the way on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void idle(int seconds) {
        // Runs main-looper tasks, including delayed ones, due within the given seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void agreeOpensMainAndSecondStartSkipsNotice() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView icon = welcome.findViewById(R.id.iv_splash_icon);
        // The splash icon must come from the launcher mipmap.
        assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 12 seconds covers the splash delay, the same value StartApp.launch uses.
        idle(12);
        assertFalse(notice.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The welcome screen finishes once it has started MainActivity.
        assertTrue(welcome.isFinishing());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Still one: the second start opened no notice.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        idle(12);
        // Without the notice, the splash still leads on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refuseClosesAppAndNoticeShowsAgain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(12);
        assertTrue(welcome.isFinishing());
        // Refusing starts no activity.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Two: the refused notice plus a new one, so refusal is not remembered.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
