/*
 * Draws an ElevationView of given elevations onto a recording canvas that, instead of painting,
 * keeps every text drawn and the bounds of every path. The tests then check the labels in both
 * units and the geometry of a flat profile.
 */
package com.ralvivan.media.areameasurement.llc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElevationViewTest {

    @After
    public void backToMetres() {
        // Map.metric is static and outlives each test, so it is set back to metres to keep later
        // tests in metres.
        Map.metric = true;
    }

    private final List<String> labels = new ArrayList<String>();
    private final List<RectF> paths = new ArrayList<RectF>();

    private void draw(float... data) {
        labels.clear();
        paths.clear();
        ElevationView view = new ElevationView(RuntimeEnvironment.getApplication(), null);
        view.setElevationData(data);
        // Laying the view out at 400 by 200 gives it a size, so the path bounds below are in those
        // pixels.
        view.layout(0, 0, 400, 200);
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                paths.add(bounds);
            }
        });
    }

    @Test
    public void minAndMaxLabelsFollowTheUnits() {
        draw(100, 50, 200);
        // The labels are the lowest and highest elevation, in that order, as whole numbers.
        assertEquals(Arrays.asList("50", "200"), labels);
        Map.metric = false;
        draw(100, 50, 200);
        // In feet the same data gives 50 / 0.3048 ≈ 164.04 and 200 / 0.3048 ≈ 656.17, shown as
        // "164" and "656".
        assertEquals(Arrays.asList("164", "656"), labels);
    }

    @Test
    public void flatProfileIsDrawnOnTheBaseline() {
        draw(120, 120, 120);
        assertEquals(2, paths.size());
        assertFalse(Float.isNaN(paths.get(0).top));
        // With equal elevations, where the lowest equals the highest, the first path must still
        // have finite bounds and reach the bottom of the 200-pixel view.
        assertEquals(200f, paths.get(0).bottom, 0f);
    }
}
