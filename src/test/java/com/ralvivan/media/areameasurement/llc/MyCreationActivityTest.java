/*
 * Checks how MyCreationActivity handles saved traces. With none it shows a toast, and with one it
 * starts a Map on it at once. With several it offers a dialog that lists files from both the
 * private traces directory and the external files directory, where rows can be deleted or picked.
 * measureOfStartedMap replays the started intent in a real Map and reads its measure, which checks
 * the mode and points that TraceLoader passed.
 */
package com.ralvivan.media.areameasurement.llc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    private String measureOfStartedMap(MyCreationActivity activity, int mode) {
        // getNextStartedActivity removes the recorded intent, and the Map built from it gets the
        // same trace and mode extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(mode, started.getIntExtra("trueorfalse", 0));
        Map map = Robolectric.buildActivity(Map.class, started).setup().get();
        return ((TextView) map.findViewById(R.id.measure)).getText().toString();
    }

    @Test
    public void noTracesSaysSo() {
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(activity.getString(R.string.no_files_found, activity.getDir("traces", Context.MODE_PRIVATE).getAbsolutePath()),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSingleTraceOpensInMapAtOnce() throws Exception {
        MapTest.trace("area_field.csv", "0,0\n0,1\n1,0\n");
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        // The "area_" prefix selects mode 2. The triangle (0,0),(0,1),(1,0) sums to half of the
        // square's −0.0006092, so it gives exactly half of 12363718921.4 m².
        assertEquals("6181859460.7 m²", measureOfStartedMap(activity, 2));
    }

    @Test
    public void severalTracesAreOfferedDeletedAndPicked() throws Exception {
        MapTest.trace("dist_walk.csv", "0,0\n0,1\n");
        // External storage is marked as mounted so that the external files directory is available
        // and gets listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This file has no kind prefix, and its name holds a millisecond timestamp.
        File external = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "MapsMeasure_1700000000000.csv");
        FileWriter writer = new FileWriter(external);
        writer.write("0,0\n");
        writer.close();

        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter adapter = dialog.getListView().getAdapter();
        assertEquals(2, adapter.getCount());
        // A named trace is labelled by its file name without the extension.
        assertEquals("dist_walk", ((TextView) adapter.getView(0, null, null).findViewById(R.id.text)).getText().toString());
        // A timestamped file is labelled with its date in the default locale's format.
        assertEquals(new Date(1700000000000L).toLocaleString(),
                ((TextView) adapter.getView(1, null, null).findViewById(R.id.text)).getText().toString());

        adapter.getView(1, null, null).findViewById(R.id.icon).performClick();
        assertFalse(external.exists());
        // Deleting the external file leaves only the private trace in the list.
        assertEquals(1, adapter.getCount());

        dialog.getListView().performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
        // The remaining "dist_" file has no "area_" prefix, so the Map starts in mode 1 and shows
        // one degree of longitude.
        assertEquals("111319.5 m", measureOfStartedMap(activity, 1));
    }

    @Test
    public void malformedTraceShowsTheErrorAndKeepsTheDialog() throws Exception {
        MapTest.trace("dist_walk.csv", "0,0\n0,1\n");
        File bad = MapTest.trace("dist_bad.csv", "0;0\n");
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter adapter = dialog.getListView().getAdapter();
        // The test does not rely on the listing order: it finds the malformed file's position
        // through getItem.
        dialog.getListView().performItemClick(null, bad.equals(adapter.getItem(0)) ? 0 : 1, 0);
        // The toast starts with the error text built around the exception's simple class name, and
        // the line that failed follows.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.error, "IOException")));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("0;0"));
        assertTrue(dialog.isShowing());
        // A failed load starts no Map and leaves the dialog open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
