/*
 * Clicks each home-screen icon and checks which activity it starts and with what mode, then checks
 * that the native ad container is visible with one inflated layout inside it.
 */
package com.ralvivan.media.areameasurement.llc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachIconOpensItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] mapIcons = {R.id.distance, R.id.area, R.id.mydistance, R.id.myarea};
        for (int i = 0; i < mapIcons.length; i++) {
            activity.findViewById(mapIcons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Map.class.getName(), started.getComponent().getClassName());
            // The icons are listed in mode order, so the i-th icon must pass mode i + 1: 1
            // distance, 2 area, 3 my distances, 4 my areas.
            assertEquals(i + 1, started.getIntExtra("trueorfalse", 0));
        }
        activity.findViewById(R.id.calculator).performClick();
        assertEquals(CalculatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadedNativeAdIsInflatedIntoItsVisibleContainer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Exactly one child is expected, so loading the ad inflates its layout once.
        assertEquals(1, container.getChildCount());
        LinearLayout choices = container.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof com.facebook.ads.b);
    }
}
