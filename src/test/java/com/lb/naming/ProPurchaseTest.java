/*
 * Drives the paid features through Robolectric with PayUtil's paid switch set to false. The
 * settings tab's pro entry opens the buy dialog, whose texts, page dots and unpaid taps are
 * checked. The 取名 form is then filled in to reach the 大吉 offer and the name list, where an unpaid
 * user gets 21 double-name cards ending in a pro card. Setting the pro flag in preferences, or
 * paying with the switch turned on, unlocks more names and hides the pro entries. Static state
 * outlives a test in this JVM, so tearDown resets the dictionary caches and the paid switch.
 */
package com.lb.naming;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.lb.naming.activity.NameListActivity;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.lb.naming.StartApp.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the buy dialog, the offer dialog and the list's pro card, with the billing stand-in
 * unpaid, and what the stored pro flag changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

    @After
    public void tearDown() {
        // DictionaryUtil's static zis and allZis are nulled so a later test in this JVM does not
        // start with what this one left.
        DictionaryUtil.zis = null;
        DictionaryUtil.allZis = null;
        // Resets the switch that paidPurchaseStoresProAndHidesEntry turns on, so the other tests
        // start unpaid.
        PayUtil.setPaidForTest(false);
    }

    private static void idle() {
        // Runs every main-looper task due within one second, including posted ones, so the dialogs
        // and page changes a click starts have taken effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps 设置's pro entry and returns the buy dialog it opens. */
    private static Dialog openBuyFromSettings(Activity main) {
        // rl_item_3 switches to the 设置 tab; the pro entry is laid out only there.
        main.findViewById(R.id.rl_item_3).performClick();
        idle();
        main.findViewById(R.id.csl_setting_pro).performClick();
        idle();
        // The latest dialog is the buy dialog only because the tap just before it opened one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyDialogFromSettingsLeavesUserUnpaid() {
        Activity main = StartApp.launch();
        Dialog buy = openBuyFromSettings(main);
        String shown = texts(buy.getWindow().getDecorView());
        // texts joins in view-tree order with single spaces, so this checks the prices and the
        // four links appear in this exact order.
        assertTrue(shown.contains("¥19.9 ¥56 开通高级版 恢复购买 用户协议 隐私政策"));
        for (String title : new String[]{"专属你的大吉名", "多维度完整分析", "会员去广告", "新功能优先体验"}) {
            assertTrue(title, shown.contains(title));
        }
        // vp_pro is a container, and the ViewPager is its first child.
        ViewPager pages = (ViewPager) ((ViewGroup) buy.findViewById(R.id.vp_pro)).getChildAt(0);
        ViewGroup dots = buy.findViewById(R.id.ll_point_group);
        assertEquals(4, pages.getAdapter().getCount());
        for (int p = 3; p >= 0; p--) {
            pages.setCurrentItem(p);
            idle();
            // Exactly one dot is enabled after each move: the one at the current page's index.
            for (int d = 0; d < 4; d++) assertEquals(d == p, dots.getChildAt(d).isEnabled());
        }
        String[] answers = {"支付未完成", "没有可恢复的购买", "用户协议", "隐私政策"};
        int[] ids = {R.id.btn_pro_buy, R.id.tv_pro_restore, R.id.tv_terms_of_use, R.id.tv_privacy};
        for (int i = 0; i < ids.length; i++) {
            buy.findViewById(ids[i]).performClick();
            // Toasts are read with no idle between taps, so each tap must show its toast at once;
            // the two links toast their page titles.
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(CommonUtil.isVip());
        assertTrue(buy.isShowing());
        // A failed buy leaves the dialog open and the settings entry still visible.
        assertTrue(main.findViewById(R.id.csl_setting_pro).isShown());
        buy.findViewById(R.id.iv_pro_close).performClick();
        idle();
        assertFalse(buy.isShowing());
    }

    /** Launches the app and fills 取名 with 李, boy, 1992-08-27 7时, double. */
    private static Activity fillGetName() {
        // Granted before launch because the name list reads the character database.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = StartApp.launch();
        ((EditText) main.findViewById(R.id.et_fname)).setText("李");
        main.findViewById(R.id.radio_gg).performClick();
        // radio_gg picks boy and radio_dsz_2 a two-character given name.
        main.findViewById(R.id.radio_dsz_2).performClick();
        main.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.wv_1, R.id.wv_2, R.id.wv_3, R.id.wv_4};
        // Wheel indices are zero-based: 1992-1901 puts the year wheel's first item at 1901, 7 is
        // August, 26 the 27th, and 7 the hour 7时.
        int[] items = {1992 - 1901, 7, 26, 7};
        for (int i = 0; i < 4; i++) ((WheelView) picker.findViewById(wheels[i])).setCurrentItem(items[i]);
        picker.findViewById(R.id.tv_complete).performClick();
        return main;
    }

    /** Opens NameListActivity, waits for both tabs and returns the double tab's cards. */
    private static RecyclerView openDoubleList(Intent intent) {
        // setup runs create, start and resume, but the lists may not be filled yet.
        NameListActivity list = Robolectric.buildActivity(NameListActivity.class, intent).setup().get();
        RecyclerView single = list.findViewById(R.id.dsv_namelist);
        RecyclerView dou = list.findViewById(R.id.dsv_namelist_dou);
        // Waits until both tabs have adapters instead of idling for a fixed time.
        GetNameSteps.waitFor(() -> single.getAdapter() != null && dou.getAdapter() != null);
        // ll_list_dou switches to the double-name tab, whose RecyclerView is returned.
        list.findViewById(R.id.ll_list_dou).performClick();
        idle();
        return dou;
    }

    /** The card at the end of a list, after scrolling to it. */
    private static View lastCard(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        // RecyclerView binds only positions in view, so it scrolls first;
        // findViewHolderForAdapterPosition gives null for a position not laid out.
        list.scrollToPosition(last);
        idle();
        return list.findViewHolderForAdapterPosition(last).itemView;
    }

    @Test
    public void daJiOfferOpensBuyDialog() {
        Activity main = fillGetName();
        main.findViewById(R.id.iv_get_dj).performClick();
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("获取大吉名"));
        // syt_score in the offer dialog closes the offer and opens the buy dialog.
        offer.findViewById(R.id.syt_score).performClick();
        idle();
        Dialog buy = ShadowDialog.getLatestDialog();
        assertFalse(offer.isShowing());
        assertTrue(buy.isShowing() && buy.findViewById(R.id.btn_pro_buy) != null);
    }

    @Test
    public void listProCardStaysUnpaidAndProFlagShowsEveryName() {
        Activity main = fillGetName();
        main.findViewById(R.id.iv_get).performClick();
        // Robolectric records the start instead of running it; the same intent is opened twice
        // below.
        Intent toList = shadowOf(main).getNextStartedActivity();
        RecyclerView free = openDoubleList(toList);
        // 21 cards for an unpaid user, the last carrying the get-more pro block.
        assertEquals(21, free.getAdapter().getItemCount());
        View card = lastCard(free);
        assertTrue(card.findViewById(R.id.csl_get_more).isShown());
        card.findViewById(R.id.iv_more_pro).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pro_buy).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(CommonUtil.isVip());

        // Stores the flag directly, skipping payment, then reopens the list from the same intent.
        PreferenceUtil.put("pro", true);
        RecyclerView pro = openDoubleList(toList);
        // Past the cap of 21, with no get-more block and no 大吉 offer.
        assertTrue(pro.getAdapter().getItemCount() > 21);
        assertFalse(lastCard(pro).findViewById(R.id.csl_get_more).isShown());
        assertFalse(((Activity) pro.getContext()).findViewById(R.id.syt_getpro_daji).isShown());
        Activity proMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh main screen removes the pro entry entirely (GONE), not just scrolls it out of
        // view.
        assertEquals(View.GONE, proMain.findViewById(R.id.csl_setting_pro).getVisibility());
    }

    @Test
    public void paidPurchaseStoresProAndHidesEntry() {
        Activity main = StartApp.launch();
        Dialog buy = openBuyFromSettings(main);
        // The switch is turned on after the dialog opens, so this one tap pays.
        PayUtil.setPaidForTest(true);
        buy.findViewById(R.id.btn_pro_buy).performClick();
        idle();
        assertTrue(CommonUtil.isVip());
        assertFalse(buy.isShowing());
        assertFalse(main.findViewById(R.id.csl_setting_pro).isShown());
        assertTrue(main.findViewById(R.id.iv_get).isShown());
        Dialog welcome = ShadowDialog.getLatestDialog();
        // The latest dialog after paying is the welcome note, not the buy dialog.
        assertTrue(texts(welcome.getWindow().getDecorView()).contains("恭喜成为高级版用户"));
    }
}
