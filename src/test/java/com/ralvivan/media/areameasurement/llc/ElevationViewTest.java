package com.ralvivan.media.areameasurement.llc;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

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
        Map.metric = true;
    }

    private List<String> labels() {
        ElevationView view = new ElevationView(RuntimeEnvironment.getApplication(), null);
        view.setElevationData(new float[]{100, 50, 200});
        view.layout(0, 0, 400, 200);
        final List<String> drawn = new ArrayList<String>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    @Test
    public void minAndMaxLabelsFollowTheUnits() {
        assertEquals(Arrays.asList("50", "200"), labels());
        Map.metric = false;
        assertEquals(Arrays.asList("164", "656"), labels());
    }
}
