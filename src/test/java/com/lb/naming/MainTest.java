/*
 * Launches the main screen through StartApp and checks the three-tab bar, the purchase path on the
 * settings tab, and the double back-press exit. assertTab reads both the ViewPager's current page
 * and which drawable resource each tab icon was created from. Each test launches its own activity,
 * and tearDown clears the test payment flag so a paid state does not carry into later tests.
 */
package com.lb.naming;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.lb.naming.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the main screen's three tabs and its back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void tearDown() {
        // Undoes setPaidForTest(true) from purchaseBringsFirstTabForward.
        PayUtil.setPaidForTest(false);
    }

    /** Taps a view as a user would: ButterKnife drops a second click before the looper runs. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab the pager shows, checked against the icons: only that tab's icon is the selected one. */
    private static void assertTab(Activity main, int tab) {
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        int[] icons = {R.id.iv_item_1, R.id.iv_item_2, R.id.iv_item_3};
        int[] plain = {R.mipmap.item_1, R.mipmap.item_2, R.mipmap.item_3};
        int[] selected = {R.mipmap.item_1_s, R.mipmap.item_2_s, R.mipmap.item_3_s};
        for (int i = 0; i < 3; i++) {
            // getCreatedFromResId gives the resource id the icon's background was inflated from.
            // Comparing ids avoids comparing drawable objects.
            int res = shadowOf(main.findViewById(icons[i]).getBackground()).getCreatedFromResId();
            assertEquals(i == tab ? selected[i] : plain[i], res);
        }
    }

    @Test
    public void tabsShowTheirPagesAndIcons() {
        Activity main = StartApp.launch();
        assertEquals(" 取名 解名 设置", StartApp.texts(main.findViewById(R.id.tb)));
        assertTab(main, 0);
        tap(main, R.id.rl_item_2);
        assertTab(main, 1);
        tap(main, R.id.rl_item_3);
        assertTab(main, 2);
        // Only the settings page holds rly_l_about, so it being shown confirms the pager really
        // changed page.
        assertTrue(main.findViewById(R.id.rly_l_about).isShown());
        tap(main, R.id.rl_item_1);
        assertTab(main, 0);
    }

    @Test
    public void purchaseBringsFirstTabForward() {
        Activity main = StartApp.launch();
        tap(main, R.id.rl_item_3);
        tap(main, R.id.csl_setting_pro);
        Dialog buy = ShadowDialog.getLatestDialog();
        // Set before the click so the buy button's handler sees a completed payment.
        PayUtil.setPaidForTest(true);
        buy.findViewById(R.id.btn_pro_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A successful purchase must store pro as true, close the dialog and switch the pager back
        // to the first tab.
        assertTrue(PreferenceUtil.getBoolean("pro", false));
        assertFalse(buy.isShowing());
        assertTab(main, 0);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Activity main = StartApp.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // No looper time passes between the two presses, so the second falls inside the two-second
        // window and must finish the activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
