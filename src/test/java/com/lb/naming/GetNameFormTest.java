/*
 * Exercises the 取名 form on the main screen, started by GetNameSteps.setUp, and checks what a tap
 * on iv_get does in each state. The first test fills the fields one at a time and expects a toast
 * naming the next missing one. It also expects unknown surnames to open an error dialog, and a
 * complete form to start an activity and store fname, sex and count. The second test walks the
 * storage-permission path through its explain dialog, the request and the result callback. The
 * third turns the date wheels and checks how the day wheel clamps across month and year changes.
 */
package com.lb.naming;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 取名 form's checks before NameListActivity opens: missing fields, surnames, storage, dates.
 */
public class GetNameFormTest extends GetNameSteps {

    /**
     * Order matters: assertArrayEquals compares this array, in order, with the permissions the
     * screen requested.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * tap idles the looper for 1000 ms, which also moves the clock read by the form's one-second
     * iv_get guard, so back-to-back calls are not dropped.
     */
    private void getAndExpect(String toast) {
        tap(R.id.iv_get);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly and does not idle, so nothing posted by the change has run yet.
     */
    private void surname(String text) {
        ((EditText) main.findViewById(R.id.et_fname)).setText(text);
    }

    @Test
    public void namesEachMissingFieldAndRejectsUnknownSurnames() {
        // Granted up front so the permission dialog does not replace the missing-field toasts.
        grantStorage();
        getAndExpect("请选择性别");
        tap(R.id.radio_mm);
        getAndExpect("请输入姓氏");
        surname("欧阳修");
        // A three-character entry must read back as its first two characters.
        assertEquals("欧阳", ((TextView) main.findViewById(R.id.et_fname)).getText().toString());
        getAndExpect("请选择出生日期");
        // Becomes wheel indices 91, 7, 26 and 7: year − 1901, month − 1, day − 1 and the hour.
        pickDate(1992, 8, 27, 7);
        getAndExpect("请选择单双字");
        tap(R.id.radio_dsz_2);
        // Both a two-character surname and a single character must be rejected, each with the
        // error dialog and no started activity.
        for (String unknown : new String[]{"李犇", "犇"}) {
            surname(unknown);
            tap(R.id.iv_get);
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(error.isShowing());
            error.findViewById(R.id.iv_error_close).performClick();
            // Lets the close click's dismissal run before isShowing is checked.
            idle(1000);
            assertFalse(error.isShowing());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        surname("欧阳");
        tap(R.id.iv_get);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertEquals("欧阳", PreferenceUtil.getString("fname", ""));
        // radio_mm is expected to store sex 1, and radio_dsz_2 count 2.
        assertEquals(1, PreferenceUtil.getInt("sex", -1));
        assertEquals(2, PreferenceUtil.getInt("count", -1));
    }

    @Test
    public void missingStorageIsExplainedThenRequested() {
        // Storage is never granted here, so the first iv_get tap must show the explain dialog.
        fill("李", R.id.radio_gg, R.id.radio_dsz_1);
        tap(R.id.iv_get);
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("存储权限申请", shadowOf(explain).getTitle());
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Drains any queued intent so the assertion below sees only what starts after the
        // permission result.
        shadowOf(main).getNextStartedActivity();
        grantStorage();
        // The result reuses the shadow's requestCode; both 0s are
        // PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{0, 0});
        idle(1000);
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("NameListActivity"));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        getAndExpect("功能无法使用，需开启存储权限");
        // The same dialog instance as before means a denial shows only the toast and no new
        // explain dialog.
        assertSame(explain, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wheelsTurnToAnotherDateAndDoneShowsIt() {
        tap(R.id.tv_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView days = picker.findViewById(R.id.wv_3);
        // The wheels are set to 1992, January, index 30 (the 31st) and then February. The day
        // wheel must clamp to index 28, February 29 in leap 1992. Switching to 1993 must clamp it
        // to index 27, the 28th.
        turn(picker, R.id.wv_1, 1992 - 1901);
        turn(picker, R.id.wv_2, 0);
        turn(picker, R.id.wv_3, 30);
        turn(picker, R.id.wv_2, 1);
        assertEquals(28, days.getCurrentItem());
        turn(picker, R.id.wv_1, 1993 - 1901);
        assertEquals(27, days.getCurrentItem());
        turn(picker, R.id.wv_4, 23);
        picker.findViewById(R.id.tv_complete).performClick();
        assertFalse(picker.isShowing());
        assertEquals("1993年02月28日", ((TextView) main.findViewById(R.id.tv_date)).getText().toString());
        grantStorage();
        surname("李");
        tap(R.id.radio_gg);
        tap(R.id.radio_dsz_1);
        tap(R.id.iv_get);
        // The stored birth joins year, zero-padded month and day, and the hour with dots. The hour
        // is the wv_4 index, 23.
        assertEquals("1993.02.28.23", PreferenceUtil.getString("birth", ""));
    }
}
