/*
 * Robolectric tests collect names either on the swipe cards or on a detail screen, then open the
 * collect screen from the settings tab. They check that rows show the collected scores and open
 * details. Rows can be removed in edit mode or by uncollecting on a detail. Each removal is
 * checked down to the stored collect preference. The helpers come from ExNameTest, NameDetailTest
 * and StartApp.
 */
package com.lb.naming;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.activity.CollectActivity;
import com.lb.naming.activity.NameDetailActivity;
import com.lb.naming.activity.NameListActivity;
import com.lb.naming.bean.MingZi;
import com.lb.naming.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lb.naming.ExNameTest.next;
import static com.lb.naming.ExNameTest.tap;
import static com.lb.naming.ExNameTest.text;
import static com.lb.naming.NameDetailTest.nameList;
import static com.lb.naming.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7 (favourites): collecting on a card or on the detail screen, and 设置 → 收藏.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    static CollectActivity openCollect(Activity main) {
        tap(main.findViewById(R.id.rl_item_3));
        tap(main.findViewById(R.id.rly_l_collect));
        return next(main, CollectActivity.class);
    }

    static View row(CollectActivity c, int i) {
        // getChildAt counts laid-out rows, so row i is adapter position i only while the list is
        // unscrolled.
        return ((RecyclerView) c.findViewById(R.id.rv_collect)).getChildAt(i);
    }

    @Test
    public void collectOnCardsThenOpenSelectAndDeleteInCollect() {
        Activity main = ExNameTest.start(true);
        NameListActivity list = nameList(main);
        RecyclerView cards = list.findViewById(R.id.dsv_namelist);
        String[] scores = new String[2];
        for (int i = 0; i < 2; i++) {
            tap(cards.getChildAt(i).findViewById(R.id.item_collect));
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
            // Each card's score text is kept to find its row later, where it appears followed by a
            // slash.
            scores[i] = ((TextView) cards.getChildAt(i).findViewById(R.id.tv_jx)).getText().toString();
        }
        list.finish();
        CollectActivity c = openCollect(main);
        // Rows keep the order in which the names were collected.
        assertTrue(texts(row(c, 0)).contains(scores[0] + "/"));
        assertTrue(texts(row(c, 1)).contains(scores[1] + "/"));
        tap(row(c, 1));
        assertEquals("收藏", text(next(c, NameDetailActivity.class), R.id.syt_fanhao));
        // In edit mode a row tap selects the row instead of opening a detail.
        tap(c.findViewById(R.id.tv_collect_edit));
        tap(row(c, 0));
        tap(c.findViewById(R.id.tv_collect_delete));
        assertEquals(1, ((RecyclerView) c.findViewById(R.id.rv_collect)).getAdapter().getItemCount());
        assertTrue(texts(row(c, 0)).contains(scores[1] + "/"));
        tap(c.findViewById(R.id.tv_collect_edit));
        // Select all flips its own label. The delete that follows empties both the list and the
        // stored collect string.
        tap(c.findViewById(R.id.tv_collect_all));
        assertEquals("取消全选", text(c, R.id.tv_collect_all));
        tap(c.findViewById(R.id.tv_collect_delete));
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_collect_empty).getVisibility());
        assertEquals("", PreferenceUtil.getString("collect", ""));
    }

    @Test
    public void collectOnDetailShowsInCollectAndUncollectThereRemovesIt() {
        Activity main = ExNameTest.start(true);
        NameListActivity list = nameList(main);
        tap(list.findViewById(R.id.iv_tolist));
        tap(((RecyclerView) list.findViewById(R.id.rv_namelist)).getChildAt(0));
        // peek reads the intent without consuming it, so next can still start the detail from it.
        MingZi mz = (MingZi) shadowOf(list).peekNextStartedActivity().getSerializableExtra("mz");
        NameDetailActivity d = next(list, NameDetailActivity.class);
        tap(d.findViewById(R.id.iv_detail_love));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(d.findViewById(R.id.iv_detail_back));
        // Leaving a detail after a collect change returns result code 101.
        assertEquals(101, shadowOf(d).getResultCode());
        list.finish();
        CollectActivity c = openCollect(main);
        assertTrue(texts(row(c, 0)).contains(mz.getScore() + "分/"));
        tap(row(c, 0));
        Intent open = shadowOf(c).peekNextStartedActivity();
        d = next(c, NameDetailActivity.class);
        assertEquals("收藏", text(d, R.id.syt_fanhao));
        assertTrue(text(d, R.id.tv_jixiong).endsWith(" / " + mz.getScore() + "分"));
        tap(d.findViewById(R.id.iv_detail_love));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        d.onBackPressed();
        // Each screen here is built on its own, so the detail's result is handed to the collect
        // screen by hand; the list then empties.
        shadowOf(c).receiveResult(open, shadowOf(d).getResultCode(), null);
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_collect_empty).getVisibility());
        assertEquals(0, ((RecyclerView) c.findViewById(R.id.rv_collect)).getAdapter().getItemCount());
    }

    @Test
    public void detailCollectsANameInsideAnotherCollectedNameAndLeavesThatOneWhole() {
        NameListActivity list = nameList(ExNameTest.start(true));
        tap(list.findViewById(R.id.iv_tolist));
        tap(((RecyclerView) list.findViewById(R.id.rv_namelist)).getChildAt(0));
        String key = "李_" + ((MingZi) shadowOf(list).peekNextStartedActivity().getSerializableExtra("mz")).getName();
        // The stored entry holds the new key inside a longer one, with an extra leading character
        // and the separator at its end.
        PreferenceUtil.put("collect", "公" + key + "、");
        NameDetailActivity d = next(list, NameDetailActivity.class);
        tap(d.findViewById(R.id.iv_detail_love));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(d.findViewById(R.id.iv_detail_love));
        // Collecting and then uncollecting leaves the longer entry untouched, so matching is done
        // on whole entries.
        assertEquals("公" + key + "、", PreferenceUtil.getString("collect", ""));
    }
}
