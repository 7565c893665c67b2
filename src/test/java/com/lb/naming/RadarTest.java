/*
 * Builds TestActivity and draws its radar view into a white bitmap with native graphics, then
 * checks the pixels: reddish at a point just below the centre, white at the corner, and reddish
 * over more than a tenth of the area.
 */
package com.lb.naming;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lb.naming.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 11: TestActivity draws its radar chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadarTest {

    @Test
    public void radarScreenDrawsSampleData() {
        View radar = Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(R.id.radarview);
        // Width and height come from the layout pass that setup ran; native graphics mode makes
        // draw really paint pixels.
        Bitmap bitmap = Bitmap.createBitmap(radar.getWidth(), radar.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Undrawn pixels stay white, so the corner check can compare against Color.WHITE.
        canvas.drawColor(Color.WHITE);
        radar.draw(canvas);
        // Below the centre, clear of every spoke, the values' polygon is filled.
        int fill = bitmap.getPixel(radar.getWidth() / 2, radar.getHeight() / 2 + 8);
        // Red above green by more than 40 counts as the reddish fill.
        assertTrue(Color.red(fill) - Color.green(fill) > 40);
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        int filled = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                filled += Color.red(c) - Color.green(c) > 40 ? 1 : 0;
            }
        }
        // For a 400 by 400 view this needs more than 16000 reddish pixels.
        assertTrue(filled > bitmap.getWidth() * bitmap.getHeight() / 10);
    }
}
