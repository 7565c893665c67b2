package com.lb.naming;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lb.naming.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: launches WelcomeActivity as the launcher would, agrees to the
 * first-run notice, lets the splash run until MainActivity opens, then prints the main screen's
 * visible texts and writes target/start.png. Run on its own: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = launch();
        System.out.println("Main screen:" + texts(main.getWindow().getDecorView()));
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels need the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails when the folder is missing; mkdirs does nothing when it exists.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Starts WelcomeActivity, agrees to the notice and returns the MainActivity it opens.
     * App's buy gate keeps its last tap in a static field that outlives a test in this JVM; a
     * start clears it, as a new process would, so an earlier test's tap can't swallow this one's.
     */
    static Activity launch() {
        ReflectionHelpers.setStaticField(App.class, "currentTime", 0L);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Only a first start in a test shows the notice; after agreeing, a second start shows
        // none, so this cast holds once per test.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Twelve seconds lets the splash finish; StartTest waits the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Robolectric starts no activity by itself, so MainActivity is built from the intent
        // WelcomeActivity started.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The texts of the shown text views under view, each after a space. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts add nothing, so there are never two spaces in a row.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
