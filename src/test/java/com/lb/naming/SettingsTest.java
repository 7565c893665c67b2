/*
 * Opens the 设置 tab on a launched main screen and taps each entry, reading the shown texts, toasts
 * and started activities. One test runs as an unpaid user; the other stores the pro flag before
 * launch, then checks the shorter entry list and the share chooser.
 */
package com.lb.naming;

import android.app.Activity;
import android.content.Intent;

import com.lb.naming.activity.AboutActivity;
import com.lb.naming.activity.CollectActivity;
import com.lb.naming.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.lb.naming.MainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: the 设置 tab's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void entriesOpenTheirPages() {
        Activity main = StartApp.launch();
        ShadowActivity shadow = shadowOf(main);
        tap(main, R.id.rl_item_3);
        // The leading space comes from texts; the unpaid list includes the pro entry's 升级高级版 立即开通.
        assertEquals(" 设置 升级高级版 立即开通 收藏 分享给好友 给个好评 意见反馈 关于", StartApp.texts(main.findViewById(R.id.ll_setting)));
        tap(main, R.id.rly_score);
        // BFYMethod.score answers with this toast.
        assertEquals("应用市场评分", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.rly_feedback);
        assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
        // Share and feedback share one 500 ms gate, so share right after feedback does nothing.
        tap(main, R.id.rly_share);
        assertNull(shadow.getNextStartedActivity());
        tap(main, R.id.rly_l_collect);
        // getNextStartedActivity removes what it returns, so each check sees only the start from
        // the tap just before it.
        assertEquals(CollectActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.rly_l_about);
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proUserSeesNoProEntryAndShares() {
        // Written before launch so the main screen is built as a pro user's.
        PreferenceUtil.put("pro", true);
        Activity main = StartApp.launch();
        tap(main, R.id.rl_item_3);
        assertEquals(" 设置 收藏 分享给好友 给个好评 意见反馈 关于", StartApp.texts(main.findViewById(R.id.ll_setting)));
        // This is the first gated tap since launch zeroed the gate, so share goes through.
        tap(main, R.id.rly_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // BFYMethod.share wraps ACTION_SEND in a chooser with the app's label as the text.
        assertEquals("起名取名", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
