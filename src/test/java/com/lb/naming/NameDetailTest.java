/*
 * Opens NameDetailActivity in two ways and checks what its tabs show. One way goes through the 取名
 * form and name list in nameList; the other uses ExNameTest.exName with a fixed surname and given
 * name. Helpers come from ExNameTest, StartApp.texts and GetNameSteps.waitFor. The 八字 and zodiac
 * test uses 1992-08-27 at hour 7, and the five-grid test uses 李致暄.
 */
package com.lb.naming;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.activity.DajiNameActivity;
import com.lb.naming.activity.NameDetailActivity;
import com.lb.naming.activity.NameListActivity;
import com.lb.naming.bean.MingZi;
import com.lb.naming.fragment.GetNameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.lb.naming.ExNameTest.exName;
import static com.lb.naming.ExNameTest.tap;
import static com.lb.naming.ExNameTest.text;
import static com.lb.naming.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5 (name detail) and the rules of its 八字命理, 生肖 and 五格数理 tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class NameDetailTest {

    /** 取名 for 李, boy, double character, 1992-08-27 7时; returns the loaded list. */
    static NameListActivity nameList(Activity main) {
        // The form is reached through the GetNameFragment page's view, not through the activity,
        // so its ids resolve within that fragment.
        View form = ExNameTest.page(main, GetNameFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_fname)).setText("李");
        tap(form.findViewById(R.id.radio_gg));
        tap(form.findViewById(R.id.radio_dsz_2));
        ExNameTest.pickBirth(form, 1992, 8, 27, 7);
        tap(form.findViewById(R.id.iv_get));
        NameListActivity list = ExNameTest.next(main, NameListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_namelist);
        // Waits for both an adapter and at least one item, because an adapter set before the names
        // arrive would still be empty.
        GetNameSteps.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void nameFromTheListShowsScoreVerdictTabsAndShares() {
        NameListActivity list = nameList(ExNameTest.start(true));
        tap(list.findViewById(R.id.iv_tolist));
        tap(((RecyclerView) list.findViewById(R.id.rv_namelist)).getChildAt(0));
        // peek leaves the intent queued, so ExNameTest.next below can still consume it; the test
        // only reads the mz extra to know which name was tapped.
        Intent open = shadowOf(list).peekNextStartedActivity();
        MingZi mz = (MingZi) open.getSerializableExtra("mz");
        NameDetailActivity d = ExNameTest.next(list, NameDetailActivity.class);
        assertEquals("取名", text(d, R.id.syt_fanhao));
        // The verdict must be one of four labels followed by the same score the tapped MingZi
        // carries.
        assertTrue(text(d, R.id.tv_jixiong).matches("(大 吉|中 吉|小 吉|平) / " + mz.getScore() + "分"));
        int[] tabs = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4};
        int[] parts = {R.id.ll_zhfx, R.id.ll_bzml, R.id.ll_sxxj, R.id.ll_wgsl};
        // Expected fragments for each tab in order. 1992 is a 壬申 year, whose zodiac animal is the
        // monkey (猴).
        String[] shown = {"李" + mz.getName() + "声调为", "壬申年", "生肖：猴", "天格："};
        // Each tapped tab's part must be VISIBLE and the other three GONE, and the tab must
        // contain its fragment from shown.
        for (int t = 3; t >= 0; t--) {
            tap(d.findViewById(tabs[t]));
            for (int p = 0; p < 4; p++) {
                assertEquals(p == t ? View.VISIBLE : View.GONE, d.findViewById(parts[p]).getVisibility());
            }
            assertTrue(texts(d.findViewById(parts[t])).contains(shown[t]));
        }
        tap(d.findViewById(R.id.iv_detail_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(d).getNextStartedActivity().getAction());
        tap(d.findViewById(R.id.csl_detail_dj));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.syt_feedback));
        // One second of looper time lets the dialog's feedback button start DajiNameActivity
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DajiNameActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baziAndZodiacFor19920827At7() {
        NameDetailActivity d = exName("李", "杰寅", R.id.radio_mm);
        tap(d.findViewById(R.id.radio2));
        // Hour 7 falls in 辰时, 7 to 9, and the lunar date expected for that day is 七月廿九.
        assertEquals("1992年8月27日7时", text(d, R.id.syt_rq));
        assertEquals("壬申年  七月廿九  辰时", text(d, R.id.syt_lrq));
        assertEquals("壬申 戊申 乙亥 庚辰", text(d, R.id.syt_2_1) + " " + text(d, R.id.syt_2_2) + " "
                + text(d, R.id.syt_2_3) + " " + text(d, R.id.syt_2_4));
        // 坤造 is the female chart, matching radio_mm.
        assertEquals("坤造 女", text(d, R.id.syt_2_0) + " " + text(d, R.id.syt_sex));
        int sum = 0;
        int[] shares = {R.id.tv_mu, R.id.tv_huo, R.id.tv_tu, R.id.tv_jin, R.id.tv_water};
        StringBuilder all = new StringBuilder();
        for (int id : shares) {
            all.append(text(d, id)).append(' ');
            sum += Integer.parseInt(text(d, id).replace("%", ""));
        }
        // The five shares are read in the order 木, 火, 土, 金, 水. The values 13 + 0 + 25 + 37 + 25
        // add to 100, which the next assertion checks.
        assertEquals("13% 0% 25% 37% 25% ", all.toString());
        assertEquals(100, sum);
        tap(d.findViewById(R.id.radio3));
        String zodiac = texts(d.findViewById(R.id.ll_sxxj));
        // Both characters are checked against two rules, a radical rule and a forbidden-character
        // rule, each with its own verdict line.
        assertTrue(zodiac, zodiac.contains("【杰】 部首“木”是生肖喜用部首，可放心使用"));
        assertTrue(zodiac, zodiac.contains("【寅】 部首“宀”不是生肖喜用部首，建议更换"));
        assertTrue(zodiac, zodiac.contains("【杰】不是生肖忌用字，可放心使用"));
        assertTrue(zodiac, zodiac.contains("【寅】是生肖忌用字，建议更换"));
    }

    @Test
    public void fiveGridsWithTheirVerdicts() {
        NameDetailActivity d = exName("李", "致暄", R.id.radio_gg);
        tap(d.findViewById(R.id.radio4));
        // The expected values are consistent with 外格 = 总格 − 人格 + 1, since 30 − 17 + 1 = 14.
        String[] grids = {"天格 8", "人格 17", "地格 23", "总格 30", "外格 14"};
        int[] ids = {R.id.syt_tg, R.id.syt_rg, R.id.syt_dg, R.id.syt_zg, R.id.syt_wg};
        for (int i = 0; i < 5; i++) {
            assertEquals(grids[i], text(d, ids[i]));
        }
        assertEquals("天格：8 八卦之数", text(d, R.id.syt_t_tg));
        assertEquals("总格：30 非运之数", text(d, R.id.syt_t_zg));
        assertEquals("外格：14 破兆之数", text(d, R.id.syt_t_wg));
        // One grid number is expected in each verdict class: 8 takes the 吉 icon, 30 平 and 14 凶.
        assertIcon(d, R.id.syt_t_tg, R.mipmap.wg_ji);
        assertIcon(d, R.id.syt_t_zg, R.mipmap.wg_ping);
        assertIcon(d, R.id.syt_t_wg, R.mipmap.wg_xiong);
        assertTrue(text(d, R.id.tv_h_wg).startsWith("【含义】 "));
    }

    private static void assertIcon(Activity a, int id, int icon) {
        // Index 0 of getCompoundDrawables is the left drawable. Bitmaps are compared with sameAs
        // because the TextView and getDrawable hold different drawable instances.
        Bitmap shown = ((BitmapDrawable) ((TextView) a.findViewById(id)).getCompoundDrawables()[0]).getBitmap();
        assertTrue(shown.sameAs(((BitmapDrawable) a.getResources().getDrawable(icon)).getBitmap()));
    }
}
