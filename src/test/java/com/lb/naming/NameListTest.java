/*
 * Follows 取名 from the form to NameListActivity and checks what the list screen shows. openList
 * grants storage, fills the form, taps iv_get and waits through GetNameSteps.open until both card
 * lists have adapters. The tests cover the card, row and double-character views, and the free
 * user's 20-name limit with its unlock card against a pro user. They also cover loading more names
 * by scrolling to the end, row colours after rebinding, and collecting names whose surnames
 * overlap. GetNameSteps.tearDown clears pro and the dictionary caches between tests.
 */
package com.lb.naming;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.activity.DajiNameActivity;
import com.lb.naming.activity.NameListActivity;
import com.lb.naming.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: 取名 → iv_get → NameListActivity, its cards, list, tabs, paging and unlock card.
 */
public class NameListTest extends GetNameSteps {

    private NameListActivity openList() {
        return openList("李");
    }

    private NameListActivity openList(String surname) {
        // Without the grant, iv_get would show the permission dialog instead of starting the list.
        grantStorage();
        fill(surname, R.id.radio_gg, R.id.radio_dsz_1);
        tap(R.id.iv_get);
        return open(main, NameListActivity.class);
    }

    @Test
    public void suggestsScoredNamesOnBothTabs() {
        NameListActivity list = openList();
        RecyclerView cards = list.findViewById(R.id.dsv_namelist);
        // (?s) lets .* cross line breaks. A single-character card is expected to show its ordinal,
        // a score, one bracketed character and a meaning.
        assertTrue(item(cards, 0), item(cards, 0).matches("(?s).*第一番 \\d+分 【.】 [^【]+"));
        tap(list, R.id.iv_tolist);
        RecyclerView rows = list.findViewById(R.id.rv_namelist);
        assertTrue(rows.isShown() && !cards.isShown());
        assertTrue(item(rows, 1), item(rows, 1).matches("第二番 .* / \\d+分 "));
        tap(list, R.id.ll_list_dou);
        RecyclerView doubles = list.findViewById(R.id.dsv_namelist_dou);
        assertTrue(doubles.isShown() && !rows.isShown());
        assertTrue(item(doubles, 0), item(doubles, 0).matches("(?s).*第一番 \\d+分 【.】.*【.】.*"));
    }

    @Test
    public void freeUserSeesTwentyNamesThenUnlockCardAndProSeesAll() {
        NameListActivity list = openList();
        RecyclerView cards = list.findViewById(R.id.dsv_namelist);
        RecyclerView rows = list.findViewById(R.id.rv_namelist);
        // 21 items means 20 names plus the unlock card at position 20, which carries no ordinal.
        assertEquals(21, cards.getAdapter().getItemCount());
        assertTrue(item(cards, 19).contains("第二十番"));
        assertFalse(item(cards, 20).contains("番"));
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the card is
        // scrolled into view and the looper run first.
        cards.scrollToPosition(20);
        idle(1000);
        cards.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.iv_more_ad).performClick();
        idle(1000);
        // The unlock card adds 20 more names and moves to the end: 40 names plus the card makes
        // 41.
        assertEquals(41, cards.getAdapter().getItemCount());
        assertTrue(item(cards, 39).contains("第四十番"));
        assertTrue(list.findViewById(R.id.syt_getpro_daji).isShown());
        tap(list, R.id.syt_getpro_daji);
        ShadowDialog.getLatestDialog().findViewById(R.id.syt_feedback).performClick();
        idle(1000);
        assertTrue(shadowOf(list).getNextStartedActivity().getComponent().getClassName().endsWith("DajiNameActivity"));

        PreferenceUtil.put("pro", true);
        // A fresh activity built with no intent must, for a pro user, show as many cards as rows,
        // with no unlock card and the 21st name at position 20.
        NameListActivity pro = Robolectric.buildActivity(NameListActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) pro.findViewById(R.id.dsv_namelist)).getAdapter() != null);
        RecyclerView proCards = pro.findViewById(R.id.dsv_namelist);
        assertEquals(((RecyclerView) pro.findViewById(R.id.rv_namelist)).getAdapter().getItemCount(), proCards.getAdapter().getItemCount());
        assertTrue(item(proCards, 20).contains("第二十一番"));
        assertFalse(pro.findViewById(R.id.syt_getpro_daji).isShown());
    }

    @Test
    public void scrollingToTheEndShowsTheRemainingNames() {
        // Pro removes the unlock card, so every card is a name and the lists compare one-to-one.
        PreferenceUtil.put("pro", true);
        NameListActivity list = openList();
        RecyclerView cards = list.findViewById(R.id.dsv_namelist);
        List<String> first = names(cards);
        tap(list, R.id.iv_tolist);
        RecyclerView rows = list.findViewById(R.id.rv_namelist);
        scrollToEnd(rows);
        List<String> second = names(cards);
        // Loading the next page is expected to drop the first 98 names and keep the rest in order.
        // Given N names at first, second must start with first[98..N) and then add only names not
        // seen before.
        assertEquals(first.subList(98, first.size()), second.subList(0, first.size() - 98));
        assertTrue(second.size() > first.size() - 98);
        for (String name : second.subList(first.size() - 98, second.size())) {
            assertFalse(name, first.contains(name));
        }
        scrollToEnd(rows);
        // A second scroll to the end must change nothing, so no further page is loaded.
        assertEquals(second, names(cards));
    }

    @Test
    public void aFreeUsersNextPageShowsItsOwnNamesOnTheCards() {
        NameListActivity list = openList();
        tap(list, R.id.iv_tolist);
        scrollToEnd(list.findViewById(R.id.rv_namelist));
        tap(list, R.id.iv_tolist);
        tapFirstCard(list, list.findViewById(R.id.dsv_namelist));
    }

    @Test
    public void aRowReboundFromAHighScoreToALowerOneLosesTheGoldLabel() {
        NameListActivity list = openList();
        tap(list, R.id.iv_tolist);
        RecyclerView rows = list.findViewById(R.id.rv_namelist);
        // low is the first of positions 0 to 3 scoring 80 or less; getAsInt fails the test if none
        // does.
        int low = IntStream.range(0, 4).filter(i -> score(rows, i) <= 80).findFirst().getAsInt();
        assertTrue(score(rows, 4) > 80);
        // One row bound to the fifth name, then rebound to a lower one, as scrolling reuses it.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 4);
        rows.getAdapter().bindViewHolder(row, low);
        TextView jx = row.itemView.findViewById(R.id.tv_jx);
        // After the rebind to a low score, the verdict must be red text with no background, so
        // nothing from the high-score binding is left on the row.
        assertEquals(list.getResources().getColor(R.color.text_red), jx.getCurrentTextColor());
        assertNull(jx.getBackground());
    }

    @Test
    public void collectsANameThatStandsInsideAnotherCollectedName() {
        // The fifth card of each tab is the first name scoring above 80: 焕 and 德翔 for 公孙 and 孙.
        NameListActivity gongsun = openList("公孙");
        collect(gongsun.findViewById(R.id.dsv_namelist), 4);
        tap(gongsun, R.id.ll_list_dou);
        collect(gongsun.findViewById(R.id.dsv_namelist_dou), 4);
        gongsun.finish();
        NameListActivity sun = openList("孙");
        // 孙_焕 is part of the stored 公孙_焕 text, yet it must still be collected as new.
        assertEquals("收藏成功", collect(sun.findViewById(R.id.dsv_namelist), 4));
        tap(sun, R.id.ll_list_dou);
        assertEquals("收藏成功", collect(sun.findViewById(R.id.dsv_namelist_dou), 4));
        // Entries are stored as surname_name, each ending in 、, in the order they were collected.
        assertEquals("公孙_焕、公孙_德翔、孙_焕、孙_德翔、", PreferenceUtil.getString("collect", ""));
    }

    /** Taps the collect mark of the card at position; returns the toast it shows. */
    private static String collect(RecyclerView cards, int position) {
        // Scrolled and idled so the card's view holder exists before its collect mark is clicked.
        cards.scrollToPosition(position);
        idle(1000);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_collect).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Each card's name, meaning and score, without its place. */
    private static List<String> names(RecyclerView cards) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            // Removing the ordinal lets the same name compare equal after it moves to another
            // position.
            names.add(item(cards, i).replaceAll("第.*番", ""));
        }
        return names;
    }

    private static void scrollToEnd(RecyclerView rows) {
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Three seconds gives the smooth scroll and the next page's load time to finish.
        idle(3000);
    }
}
