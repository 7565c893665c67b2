/*
 * Robolectric tests built on GetNameSteps fill the 取名 form and open the 大吉 screen. A pro user goes
 * there directly, and a free user through a paid or reward-ad offer. Cards and rows are checked to
 * score above 80. A drag at the end of the rows triggers a refill that runs off the main thread,
 * so that test polls until the loading dialog closes.
 */
package com.lb.naming;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.activity.DajiNameActivity;
import com.lb.naming.activity.NameListActivity;
import com.lb.naming.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: 大吉 names from 取名's iv_get_dj, for pro and free users.
 */
public class DajiNameTest extends GetNameSteps {

    /** Every card's text without its place, asserting each scores above 80. */
    private static List<String> dajiCards(RecyclerView cards, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            assertTrue(item(cards, i), score(cards, i) > 80);
            // The greedy pattern removes everything from the first 第 to the last 番, leaving the
            // name to compare.
            names.add(item(cards, i).replaceAll("第.*番", ""));
        }
        return names;
    }

    /** A finger at the end of the rows pulls them back: the drag starts a refill, then scrolls. */
    private static void pullBack(RecyclerView rows) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 50 and moves to 100 and then 400. It is released 960 ms after
        // the last move, at the same point.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 100, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 400, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    @Test
    public void proOpensDajiAtOnceWithTheNamesAboveEighty() {
        PreferenceUtil.put("pro", true);
        grantStorage();
        fill("李", R.id.radio_gg, R.id.radio_dsz_1);
        tap(R.id.iv_get);
        RecyclerView listCards = open(main, NameListActivity.class).findViewById(R.id.dsv_namelist);
        int i = 0;
        // Finds the first ordinary list card above 80; the 大吉 cards must include it.
        while (score(listCards, i) <= 80) {
            i++;
        }
        String offered = item(listCards, i).replaceAll("第.*番", "");
        tap(R.id.iv_get_dj);
        DajiNameActivity daji = open(main, DajiNameActivity.class);
        RecyclerView cards = daji.findViewById(R.id.dsv_namelist);
        RecyclerView doubles = daji.findViewById(R.id.dsv_namelist_dou);
        assertTrue(dajiCards(cards, cards.getAdapter().getItemCount()).contains(offered));
        assertTrue(dajiCards(doubles, doubles.getAdapter().getItemCount()).size() > 0);
    }

    @Test
    public void freeUserBuysUnpaidOrWatchesTheRewardAd() {
        grantStorage();
        fill("李", R.id.radio_gg, R.id.radio_dsz_1);
        tap(R.id.iv_get_dj);
        // The score option of the offer leads to a buy dialog after a second of idling.
        ShadowDialog.getLatestDialog().findViewById(R.id.syt_score).performClick();
        idle(1000);
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.btn_pro_buy).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // An unpaid purchase starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        buy.findViewById(R.id.iv_pro_close).performClick();
        tap(R.id.iv_get_dj);
        ShadowDialog.getLatestDialog().findViewById(R.id.syt_feedback).performClick();
        idle(1000);
        DajiNameActivity daji = open(main, DajiNameActivity.class);
        RecyclerView cards = daji.findViewById(R.id.dsv_namelist);
        // Five name cards are followed by a sixth card without the place marker.
        assertEquals(6, cards.getAdapter().getItemCount());
        dajiCards(cards, 5);
        assertFalse(item(cards, 5).contains("番"));
        tap(daji, R.id.iv_tolist);
        RecyclerView rows = daji.findViewById(R.id.rv_namelist);
        int count = rows.getAdapter().getItemCount();
        dajiCards(rows, count);
        rows.smoothScrollToPosition(count - 1);
        idle(3000);
        // Scrolling to the last row adds no rows in this case.
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRefillFromTheEndOfTheRowsShowsAndOpensTheRefilledNames() {
        grantStorage();
        fill("李", R.id.radio_gg, R.id.radio_dsz_2);
        tap(R.id.iv_get_dj);
        ShadowDialog.getLatestDialog().findViewById(R.id.syt_feedback).performClick();
        idle(1000);
        DajiNameActivity daji = open(main, DajiNameActivity.class);
        tap(daji, R.id.iv_tolist);
        RecyclerView rows = daji.findViewById(R.id.rv_namelist);
        // Jumps near the end of the rows before the drag.
        rows.scrollToPosition(98);
        idle(1000);
        pullBack(rows);
        // The refill scores more names on a worker thread; the loading layer goes once they show.
        waitFor(() -> {
            idle(100);
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        tap(daji, R.id.iv_tolist);
        // After the refill, the first card still opens.
        tapFirstCard(daji, daji.findViewById(R.id.dsv_namelist));
    }
}
