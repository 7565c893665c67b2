/*
 * Checks the naming arithmetic against the character database and DictionaryUtil's static tables.
 * Stroke counts from the database feed the five grids and the score of a name, and names scoring
 * under 65 are dropped from a list. The sancai and wuge tables are probed with every index the
 * scoring can form. One lunar birth chart is checked, along with the number-to-character and
 * leap-year helpers. zis opens the database on its first lookup, later lookups in the same test
 * reuse it, and tearDown closes it.
 */
package com.lb.naming;

import android.Manifest;
import android.database.sqlite.SQLiteDatabase;

import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DBManager;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.LunarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the naming jobs rest on: name scoring, the birth chart and the number helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class NamingRulesTest {

    /**
     * Stays null until zis first needs it, so the table and number tests never open the database.
     */
    private SQLiteDatabase db;

    @After
    public void tearDown() {
        // Needed because tests that never call zis leave db null.
        if (db != null) db.close();
    }

    private List<Zi> zis(String chars) {
        if (db == null) {
            // Both storage permissions are granted to the Robolectric application before the one
            // open, and later calls reuse the handle.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            db = DBManager.openDatabase(RuntimeEnvironment.getApplication());
        }
        List<Zi> list = new ArrayList<>();
        // Looks up one UTF-16 unit at a time, so every character passed must fit in a single char;
        // the list keeps the input's order.
        for (int i = 0; i < chars.length(); i++) list.add(DictionaryUtil.getZiFromDB(db, chars.substring(i, i + 1)));
        return list;
    }

    private MingZi scored(String surname, String given) {
        // Only the given name and its length go in; countOne then fills the values that getWg and
        // getScore read back below.
        MingZi mz = new MingZi(0, given, 0, given.length(), new int[5]);
        mz.setZis(zis(given));
        // The surname goes in as its own list, apart from the given name's characters set just
        // above.
        DictionaryUtil.countOne(zis(surname), mz);
        return mz;
    }

    @Test
    public void countOneGridsFromKangxiStrokes() {
        // Kangxi strokes: 李7 歐15 陽17 浩11 宇6 明8.
        int[] strokes = new int[6];
        // The database answers Kangxi counts even for simplified input: 欧 is looked up and 歐's 15
        // strokes come back.
        List<Zi> chars = zis("李欧阳浩宇明");
        for (int i = 0; i < 6; i++) strokes[i] = chars.get(i).getBiHua();
        assertArrayEquals(new int[]{7, 15, 17, 11, 6, 8}, strokes);
        // 天格 人格 地格 总格 外格
        MingZi liHaoyu = scored("李", "浩宇");
        assertArrayEquals(new int[]{8, 18, 17, 24, 7}, liHaoyu.getWg());
        assertArrayEquals(new int[]{8, 15, 9, 15, 2}, scored("李", "明").getWg());
        MingZi ouyangHaoyu = scored("欧阳", "浩宇");
        // 欧阳浩宇 traced the same way: 天 15+17=32, 人 17+11=28, 外 15+6=21.
        assertArrayEquals(new int[]{32, 28, 17, 49, 21}, ouyangHaoyu.getWg());
        assertArrayEquals(new int[]{32, 25, 9, 40, 16}, scored("欧阳", "明").getWg());
        // 金金金 95 * 0.75 + (吉7 + 吉30 + 吉15 + 大吉20 + 吉7) * 0.25
        assertEquals(91, liHaoyu.getScore());
        // 木金金 90 * 0.75 + (大吉10 + 凶0 + 吉15 + 半吉半凶5 + 大吉10) * 0.25
        assertEquals(77, ouyangHaoyu.getScore());
    }

    @Test
    public void countSocreDropsNamesUnder65() {
        // 李文子: 天8 人11 地7 总14 外4, 金木金 60 * 0.75 + (7 + 40 + 15) * 0.25 = 60
        List<MingZi> names = new ArrayList<>();
        for (String given : new String[]{"浩宇", "文子"}) {
            MingZi mz = new MingZi(0, given, 0, 2, new int[5]);
            mz.setZis(zis(given));
            names.add(mz);
        }
        // The reference is taken before scoring because countScore removes the low name from the
        // list itself.
        MingZi low = names.get(1);
        DictionaryUtil.countScore(zis("李"), names);
        assertEquals(60, low.getScore());
        // Only 浩宇, with its 91, is still in the list.
        assertEquals(1, names.size());
        assertEquals("浩宇", names.get(0).getName());
    }

    @Test
    public void tablesAnswerEveryLookupTheScoringMakes() {
        for (int t = 0; t < 5; t++) {
            for (int r = 0; r < 5; r++) {
                for (int d = 0; d < 5; d++) {
                    // The three elements act as digits of a base-5 number in 天 人 地 order, giving
                    // one row per combination.
                    String[] row = DictionaryUtil.sancai[DictionaryUtil.wuxingInt[t] * 25 + DictionaryUtil.wuxingInt[r] * 5 + DictionaryUtil.wuxingInt[d]];
                    // row[0] must spell the same three elements, so a misplaced table row fails
                    // here.
                    assertEquals(DictionaryUtil.wuxing[t] + DictionaryUtil.wuxing[r] + DictionaryUtil.wuxing[d], row[0]);
                    // row[1] is the sancai points (95, 90, 60 above); a NumberFormatException
                    // fails the test.
                    Integer.parseInt(row[1]);
                }
            }
        }
        List<String> verdicts = Arrays.asList("大吉", "吉", "半吉", "半吉半凶", "凶", "大凶");
        assertEquals(81, DictionaryUtil.wuge.length);
        // The verdict itself is the failure message, so a bad row names its own text.
        for (String[] row : DictionaryUtil.wuge) assertTrue(row[2], verdicts.contains(row[2]));
    }

    @Test
    public void lunarChartFor19920827Hour7() {
        // The month is 1-based: August 27 falls on lunar 七月廿九, and hour 7 lands in 辰时.
        LunarManager.LunarCalendar c = new LunarManager().solar2lunar(1992, 8, 27, 7);
        assertEquals("壬申年七月廿九辰时", c.getlYear() + c.getlMonth() + c.getlDay() + c.getlTime());
        assertArrayEquals(new String[]{"壬申", "戊申", "乙亥", "庚辰"}, c.getEights());
        assertArrayEquals(new String[]{"正印", "正财", "日主", "正官"}, c.getShishens());
        assertArrayEquals(new String[]{"庚壬戊", "庚壬戊", "壬甲", "戊乙癸"}, c.getCangans());
        // 木 火 土 金 水 among 壬申 戊申 乙亥 庚辰
        assertArrayEquals(new int[]{1, 0, 2, 3, 2}, c.getWuxingC());
        // 火 is the only element with zero count, and it is chosen.
        assertEquals("火", c.getXiYong());
        assertEquals("猴", c.getZodiac());
        assertEquals("午", c.getWenChang());
        // 庚辰 戊寅 己未 戊辰 lacks both 火 and 水: the tie goes to 水 (order 金木水火土).
        assertEquals("水", new LunarManager().solar2lunar(2000, 3, 2, 8).getXiYong());
    }

    @Test
    public void numberToZisAndLeapYears() {
        String[] in = {"1", "10", "12", "20", "21", "100", "105", "110"};
        String[] out = {"一", "十", "十二", "二十", "二十一", "一百", "一百零五", "一百一十"};
        // 10 gives 十, not 一十, but 110 keeps 一 before its 十; an inner zero, as in 105, becomes 零.
        for (int i = 0; i < in.length; i++) assertEquals(out[i], CommonUtil.numberToZis(in[i]));
        assertTrue(CommonUtil.isRunNian(2000) && CommonUtil.isRunNian(2024));
        // 1900 is divisible by 100 but not by 400, so it is not leap; 2000 is divisible by 400, so
        // it is.
        assertFalse(CommonUtil.isRunNian(1900) || CommonUtil.isRunNian(2023));
    }
}
