/*
 * Converts a Gregorian date and hour into a LunarCalendar, which wraps the lunar-java Lunar and
 * its EightChar for that moment. Both are computed once in the constructor, and every getter reads
 * from them or from the stored Gregorian fields. The pillar getters return four-element arrays in
 * year, month, day, hour order. The element counts use WX order.
 */
package com.lb.naming.util;

import android.text.TextUtils;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Arrays;

/**
 * 公历转农历与八字
 */
public class LunarManager {

    /**
     * 公历年月日时转农历
     */
    public LunarCalendar solar2lunar(int year, int month, int day, int hour) {
        // Each call builds a new, independent LunarCalendar.
        return new LunarCalendar(year, month, day, hour);
    }

    public static class LunarCalendar {
        /**
         * Index order for the element counts: 0 木, 1 火, 2 土, 3 金, 4 水.
         */
        private static final String WX = "木火土金水";
        private final int year, month, day, time;
        private final Lunar lunar;
        private final EightChar ec;

        LunarCalendar(int year, int month, int day, int time) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.time = time;
            // Minutes and seconds are fixed at 0, so only the hour affects the time pillar.
            lunar = Solar.fromYmdHms(year, month, day, time, 0, 0).getLunar();
            ec = lunar.getEightChar();
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public int getTime() {
            return time;
        }

        public String getlYear() {
            return lunar.getYearInGanZhi() + "年";
        }

        public String getlMonth() {
            return lunar.getMonthInChinese() + "月";
        }

        public String getlDay() {
            return lunar.getDayInChinese();
        }

        public String getlTime() {
            return lunar.getTimeZhi() + "时";
        }

        public String[] getEights() {
            return new String[]{ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime()};
        }

        public String[] getShishens() {
            return new String[]{ec.getYearShiShenGan(), ec.getMonthShiShenGan(), ec.getDayShiShenGan(), ec.getTimeShiShenGan()};
        }

        public String[] getCangans() {
            // Each pillar's hidden stems are joined into one string with no separator.
            return new String[]{TextUtils.join("", ec.getYearHideGan()), TextUtils.join("", ec.getMonthHideGan()),
                    TextUtils.join("", ec.getDayHideGan()), TextUtils.join("", ec.getTimeHideGan())};
        }

        public String[] getNayin() {
            return new String[]{ec.getYearNaYin(), ec.getMonthNaYin(), ec.getDayNaYin(), ec.getTimeNaYin()};
        }

        public String[] getShuaiWangs() {
            return new String[]{ec.getYearDiShi(), ec.getMonthDiShi(), ec.getDayDiShi(), ec.getTimeDiShi()};
        }

        public String getTaiYuan() {
            return ec.getTaiYuan();
        }

        public String getMingGong() {
            return ec.getMingGong();
        }

        public String getTaiSui() {
            return lunar.getYearInGanZhi();
        }

        public String getWenChang() {
            // Finds the day stem's position among the ten stems and takes the character at the
            // same position in the parallel table; for 丙, at index 2, it returns 申.
            return "" + "巳午申酉申酉亥子寅卯".charAt("甲乙丙丁戊己庚辛壬癸".indexOf(ec.getDayGan()));
        }

        /**
         * 八字中木、火、土、金、水的个数
         */
        public int[] getWuxingC() {
            // Joins the four pillars' element strings and counts each character by its index in
            // WX, so the counts sum to the total length of those strings.
            String s = ec.getYearWuXing() + ec.getMonthWuXing() + ec.getDayWuXing() + ec.getTimeWuXing();
            int[] c = new int[5];
            for (char ch : s.toCharArray()) {
                c[WX.indexOf(ch)]++;
            }
            return c;
        }

        public String getZodiac() {
            return lunar.getYearShengXiao();
        }

        /**
         * 喜用：八字中最少的五行
         */
        public String getXiYong() {
            // Starts from 金 and moves only on a strictly smaller count, checking 木, 水, 火, 土 in
            // that order, so a tie keeps the earlier element. With 木2 火1 土2 金2 水1 it picks 水,
            // because 火 only equals 水 and does not beat it.
            int[] c = getWuxingC();
            String x = "金";
            for (char ch : "木水火土".toCharArray()) {
                if (c[WX.indexOf(ch)] < c[WX.indexOf(x)]) {
                    x = "" + ch;
                }
            }
            return x;
        }

        @Override
        public String toString() {
            // Lunar year, month, day and hour text, then the four pillars, the element counts and
            // the XiYong element.
            return getlYear() + getlMonth() + getlDay() + getlTime() + Arrays.toString(getEights()) + Arrays.toString(getWuxingC()) + getXiYong();
        }
    }
}
