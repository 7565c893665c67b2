/*
 * Robolectric tests drive the app from launch through the settings tab to the About screen. Each
 * screen opened along the way is started from the intent the previous one fired. The tests check
 * texts, visibility, toasts and finishing. The second test seeds a preference first so the privacy
 * badges show. Both tests pause and resume the About screen before a further link answers.
 */
package com.lb.naming;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lb.naming.activity.AboutActivity;
import com.lb.naming.activity.AboutNoticeActivity;
import com.lb.naming.activity.ContactUsActivity;
import com.lb.naming.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.lb.naming.MainTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: the About screen, its version gesture and its links.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Each started intent is handed out once, so a second call returns null unless another
        // screen was started in between.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsAppVersionAndNotice() {
        Activity main = StartApp.launch();
        tap(main, R.id.rl_item_3);
        tap(main, R.id.rly_l_about);
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class, next(main)).setup();
        AboutActivity about = controller.get();
        assertEquals("起名取名", text(about, R.id.tv_about_title_en));
        ImageView icon = about.findViewById(R.id.iv_about_icon);
        assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View version = about.findViewById(R.id.tv_about_version);
        View center = about.findViewById(R.id.ll_about_center);
        // One tap leaves the version hidden; the five taps below make six in all and reveal it.
        center.performClick();
        assertEquals(View.INVISIBLE, version.getVisibility());
        for (int i = 0; i < 5; i++) {
            center.performClick();
        }
        assertEquals(View.VISIBLE, version.getVisibility());
        assertEquals("Version 1.0 / 1.0.0", text(about, R.id.tv_about_version));

        tap(about, R.id.rl_about_update);
        // ToastUtils shows its text in a view of its own.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("当前已是最新版本", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
        tap(about, R.id.rl_about_notice);
        Activity notice = Robolectric.buildActivity(AboutNoticeActivity.class, next(about)).setup().get();
        assertEquals("Copyright © 起名取名工作室", text(notice, R.id.tv_company_name));
        assertEquals("通过support@example.com告知我们", text(notice, R.id.tv_email_1));
        tap(notice, R.id.iv_back);
        // The back icon finishes the notice screen.
        assertTrue(notice.isFinishing());
        // Pausing and resuming stands for a return from the notice screen, after which the
        // agreement link answers with a toast.
        controller.pause().resume();
        tap(about, R.id.rl_setting_invited);
        assertEquals("用户协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyClearsBadgeAndContactOpensAndCloses() {
        // The preference holds "old" before launch, and the badges are expected visible on both
        // the toolbar and the settings page.
        PreferenceUtil.put("PrivacyPolicy", "old");
        Activity main = StartApp.launch();
        tap(main, R.id.rl_item_3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tb).findViewById(R.id.iv_policy_tips).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_setting).findViewById(R.id.iv_policy_tips).getVisibility());
        tap(main, R.id.rly_l_about);
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class, next(main)).setup();
        AboutActivity about = controller.get();
        View badge = about.findViewById(R.id.iv_policy_tips);
        assertEquals(View.VISIBLE, badge.getVisibility());
        tap(about, R.id.rl_test_google);
        assertEquals("隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // A freshly built About screen also hides the badge, so the change is stored and not only
        // applied to the open view.
        View again = Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.iv_policy_tips);
        assertEquals(View.INVISIBLE, again.getVisibility());
        // Until the screen resumes from the privacy page, a second link opens nothing.
        tap(about, R.id.rl_setting_score);
        assertNull(next(about));
        controller.pause().resume();
        tap(about, R.id.rl_setting_score);
        Intent contact = next(about);
        // After the resume, the same link does start the contact screen.
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        Activity contactScreen = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        assertEquals("support@example.com", text(contactScreen, R.id.tv_contact_email));
        tap(contactScreen, R.id.iv_contact_back);
        assertTrue(contactScreen.isFinishing());
    }
}
