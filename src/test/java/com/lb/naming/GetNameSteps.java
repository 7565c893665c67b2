package com.lb.naming;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps for the 取名 tests: the main screen, its form, the wheel picker and the lists.
 */
@RunWith(RobolectricTestRunner.class)
// The form's one-second guard on iv_get reads System.currentTimeMillis: instrumented, the
// fragment reads the looper's clock, which idle() moves.
@Config(instrumentedPackages = "com.lb.naming.fragment")
public abstract class GetNameSteps {

    Activity main;

    @Before
    public void setUp() {
        main = StartApp.launch();
    }

    @After
    public void tearDown() {
        DictionaryUtil.zis = null;
        DictionaryUtil.allZis = null;
        PreferenceUtil.put("pro", false);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    void tap(int id) {
        tap(main, id);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(1000);
    }

    /** Types the surname, taps sex and count, and picks the date on the wheels. */
    void fill(String surname, int sex, int count) {
        ((EditText) main.findViewById(R.id.et_fname)).setText(surname);
        tap(sex);
        tap(count);
        pickDate(1992, 8, 27, 7);
    }

    void pickDate(int year, int month, int day, int hour) {
        tap(R.id.tv_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        turn(picker, R.id.wv_1, year - 1901);
        turn(picker, R.id.wv_2, month - 1);
        turn(picker, R.id.wv_3, day - 1);
        turn(picker, R.id.wv_4, hour);
        picker.findViewById(R.id.tv_complete).performClick();
    }

    /** Drags a wheel of the picker until the item at index is in the middle, then lets go. */
    static void turn(Dialog picker, int wheelId, int index) {
        WheelView wheel = picker.findViewById(wheelId);
        long t = SystemClock.uptimeMillis();
        int y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        int step = wheel.getCurrentItem() > index ? 3 : -3;
        for (int i = 0; i < 5000 && wheel.getCurrentItem() != index; i++) {
            y += step;
            t += 20;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        t += 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y, 0));
        idle(1000);
    }

    /** Starts the screen main just asked for and waits until its single and double lists are built. */
    <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("not started: " + next, next != null && next.getComponent().getClassName().equals(screen.getName()));
        T list = Robolectric.buildActivity(screen, next).setup().get();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.dsv_namelist)).getAdapter() != null
                && ((RecyclerView) list.findViewById(R.id.dsv_namelist_dou)).getAdapter() != null);
        return list;
    }

    /** Runs the main looper until done holds; the lists are loaded on worker threads. */
    static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The texts item position of a list shows, bound as the list binds it. */
    static String item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        StringBuilder texts = new StringBuilder();
        collect(holder.itemView, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the first card and asserts that the detail screen is asked for the name it shows. */
    static void tapFirstCard(Activity screen, RecyclerView cards) {
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        MingZi mz = (MingZi) shadowOf(screen).getNextStartedActivity().getSerializableExtra("mz");
        for (Zi zi : mz.getZis()) {
            assertTrue(item(cards, 0), item(cards, 0).contains("【" + zi.getName() + "】 " + zi.getDescription()));
        }
    }

    /** The score the item shows, from its "NN分" text. */
    static int score(RecyclerView list, int position) {
        Matcher m = Pattern.compile("(\\d+)分").matcher(item(list, position));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }
}
