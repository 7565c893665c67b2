/*
 * Robolectric tests fill the 解名 form on its tab and follow it through the storage explanation, the
 * offer for free users and the detail screen. Static helpers tap and then idle the main looper,
 * find the form fragment and start the next screen from the last started intent. They also turn
 * the birth picker's wheels, and other tests reuse them. fill sets the name fields, then the sex
 * and then the birth before tapping iv_ex.
 */
package com.lb.naming;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lb.naming.activity.NameDetailActivity;
import com.lb.naming.fragment.ExNameFragment;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.wheelview.WheelView;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6 (解名) and its form checks. The static helpers drive the app for NameDetailTest and
 * CollectTest too.
 */
@RunWith(RobolectricTestRunner.class)
public class ExNameTest {

    static Activity start(boolean storage) {
        if (storage) {
            // Granting both storage permissions before launch skips the explanation dialog that
            // storagePermissionIsExplainedThenRequested checks.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return StartApp.launch();
    }

    static void idle() {
        // Runs every task queued on the main looper now, including posted clicks and dialog work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps as a user would; the idle lets ButterKnife's debounce accept the next tap. */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    static Fragment page(Activity main, Class<?> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Failing with the type named makes a missing tab page easy to spot.
        throw new AssertionError(type);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call consumes one started intent.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens the birth picker of a form, turns the wheels to the date and hour, and completes. */
    static void pickBirth(View form, int y, int m, int d, int h) {
        tap(form.findViewById(R.id.tv_date));
        // Wheel indices are offsets from the first value, so year 1992 is index 91, August is 7
        // and the 27th is 26. The hour is used as is, and setCurrentItem clamps anything out of
        // range.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wv_1)).setCurrentItem(y - 1901);
        ((WheelView) picker.findViewById(R.id.wv_2)).setCurrentItem(m - 1);
        ((WheelView) picker.findViewById(R.id.wv_3)).setCurrentItem(d - 1);
        ((WheelView) picker.findViewById(R.id.wv_4)).setCurrentItem(h);
        tap(picker.findViewById(R.id.tv_complete));
    }

    /** Fills the 解名 form on the 解名 tab and taps 开始解名; returns the form. */
    static View fill(Activity main, String fname, String name, int sexId, boolean birth) {
        tap(main.findViewById(R.id.rl_item_2));
        // The form is the same view on every call, so the fields and the sex left from an earlier
        // fill carry over.
        View form = page(main, ExNameFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_fname)).setText(fname);
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        // A sexId of 0 leaves the sex choice as it is.
        if (sexId != 0) {
            tap(form.findViewById(sexId));
        }
        if (birth) {
            pickBirth(form, 1992, 8, 27, 7);
        }
        tap(form.findViewById(R.id.iv_ex));
        return form;
    }

    /** 解名 for a name born 1992-08-27 7时, passing the offer by its reward ad when free. */
    static NameDetailActivity exName(String fname, String name, int sexId) {
        Activity main = start(true);
        fill(main, fname, name, sexId, true);
        if (!PreferenceUtil.getBoolean("pro", false)) {
            // Free users see an offer, and its reward-ad option continues after one second of
            // looper time.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.syt_feedback));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return next(main, NameDetailActivity.class);
    }

    @Test
    public void exNameOpensDetailAfterOffer() {
        NameDetailActivity detail = exName("李", "明轩", R.id.radio_gg);
        assertEquals("解名", text(detail, R.id.syt_fanhao));
        assertEquals("大 吉 / 93分", text(detail, R.id.tv_jixiong));
        String texts = StartApp.texts(detail.findViewById(R.id.ll_zhfx));
        // The combined analysis must include the tones of all three characters in order.
        assertTrue(texts, texts.contains("李明轩声调为上声、阳平、阴平"));
        assertEquals(View.GONE, detail.findViewById(R.id.csl_detail_dj).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_detail_love).getVisibility());
    }

    @Test
    public void formNamesTheFirstMissingFieldAndRejectsUnknownCharacters() {
        Activity main = start(true);
        // The cases follow the order of the form's checks. The first passes no sex and the rest
        // pick radio_mm. Each case fills one more field, so the next missing one is named.
        String[][] cases = {{"", "", "请选择性别"}, {"", "", "请输入姓氏"}, {"李", "", "请输入名字"}, {"李", "明轩", "请选择生日"}};
        for (int i = 0; i < cases.length; i++) {
            fill(main, cases[i][0], cases[i][1], i == 0 ? 0 : R.id.radio_mm, false);
            assertEquals(cases[i][2], ShadowToast.getTextOfLatestToast());
        }
        // A name with an unknown character opens an error dialog instead of showing a toast.
        View form = fill(main, "李", "明X", 0, true);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        String texts = StartApp.texts(error.getWindow().getDecorView());
        assertTrue(texts, texts.contains("暂不支持该姓氏"));
        tap(error.findViewById(R.id.iv_error_close));
        ((EditText) form.findViewById(R.id.et_fname)).setText("X");
        ((EditText) form.findViewById(R.id.et_name)).setText("明");
        tap(form.findViewById(R.id.iv_ex));
        // An unknown surname also opens a new dialog and starts no screen.
        assertTrue(ShadowDialog.getLatestDialog() != error && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void proUserGoesStraightToDetailOfADoubleSurname() {
        PreferenceUtil.put("pro", true);
        Activity main = start(true);
        // A pro user skips the offer.
        fill(main, "欧阳", "修", R.id.radio_mm, true);
        NameDetailActivity detail = next(main, NameDetailActivity.class);
        assertEquals("解名", text(detail, R.id.syt_fanhao));
        // The two surname characters fill the first two slots and the given name fills the third.
        assertTrue(text(detail, R.id.syt_wg_0).startsWith("欧"));
        assertTrue(text(detail, R.id.syt_wg_1).startsWith("阳"));
        assertTrue(text(detail, R.id.syt_wg_2).startsWith("修"));
        assertEquals("1", text(detail, R.id.syt_wg_3));
        assertEquals("坤造", text(detail, R.id.syt_2_0));
    }

    /**
     * CollectTest uses this too.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storagePermissionIsExplainedThenRequested() {
        Activity main = start(false);
        fill(main, "李", "明轩", R.id.radio_gg, true);
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the explanation leads to a permission request, whose code is read back to
        // answer it.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission result is delivered by hand, with both permissions granted.
        main.onRequestPermissionsResult(code, shadowOf(main).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer follows once permission arrives, and the explanation has been dismissed.
        assertTrue(offer != explain && offer.findViewById(R.id.syt_feedback) != null);
        assertFalse(explain.isShowing());
    }
}
