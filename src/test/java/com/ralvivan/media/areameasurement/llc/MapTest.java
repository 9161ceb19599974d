/*
 * Drives Map through its own views under Robolectric: it starts the activity in a given mode,
 * types coordinates, clicks buttons and compares the measure text, saved files, dialogs and
 * toasts. The shared metric flag is reset after each test because Map keeps it across instances.
 * trace writes a file straight into the private traces directory that Map saves to and lists, and
 * MyCreationActivityTest uses it as well.
 */
package com.ralvivan.media.areameasurement.llc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @After
    public void backToMetres() {
        Map.metric = true;
    }

    private Map start(int mode) {
        // setup runs create, start and resume, so onCreate has read the mode and any picker dialog
        // is already showing.
        return Robolectric.buildActivity(Map.class,
                new Intent(RuntimeEnvironment.getApplication(), Map.class).putExtra("trueorfalse", mode)).setup().get();
    }

    private void add(Map map, String latitude, String longitude) {
        ((EditText) map.findViewById(R.id.latitude)).setText(latitude);
        ((EditText) map.findViewById(R.id.longitude)).setText(longitude);
        map.findViewById(R.id.add_point).performClick();
    }

    private String measure(Map map) {
        return ((TextView) map.findViewById(R.id.measure)).getText().toString();
    }

    static File trace(String name, String lines) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getDir("traces", Context.MODE_PRIVATE), name);
        FileWriter writer = new FileWriter(file);
        writer.write(lines);
        writer.close();
        return file;
    }

    @Test
    public void distanceOfTypedPointsInMetresOrFeet() {
        Map map = start(1);
        add(map, "0", "0");
        add(map, "0", "1");
        // One degree of longitude along the equator, as Location.distanceBetween gives it.
        assertEquals("111319.5 m", measure(map));
        map.findViewById(R.id.metric).performClick();
        assertFalse(Map.metric);
        // Clicking the box clears the shared flag and redraws: 111319.5 / 0.3048 ≈ 365221.4 ft.
        assertEquals("365221.4 ft", measure(map));
    }

    @Test
    public void areaNeedsThreePointsAndIsTheEnclosedOne() {
        Map map = start(2);
        add(map, "0", "0");
        add(map, "0", "1");
        // Two points enclose nothing, so the area stays 0.0 until a third point is added.
        assertEquals("0.0 m²", measure(map));
        add(map, "1", "1");
        add(map, "1", "0");
        // This is the one-degree equatorial square whose sum is traced in Map.area.
        assertEquals("12363718921.4 m²", measure(map));
        map.findViewById(R.id.metric).performClick();
        // 12363718921.4 / 0.3048² ≈ 133081962887.6.
        assertEquals("133081962887.6 ft²", measure(map));
    }

    @Test
    public void anEmptyFieldAddsNoPoint() {
        Map map = start(1);
        add(map, "0", "0");
        add(map, "0", "1");
        add(map, "", "5");
        assertEquals(map.getString(R.string.invalid_point), ShadowToast.getTextOfLatestToast());
        // The empty latitude fails to parse, so a toast shows, no point is added, and the distance
        // is still that of the first two points.
        assertEquals("111319.5 m", measure(map));
    }

    @Test
    public void savedDistanceReopensUnderMyDistancesOnly() throws Exception {
        Map map = start(1);
        add(map, "0", "0");
        add(map, "0", "1");
        map.findViewById(R.id.save).performClick();
        File[] saved = map.getDir("traces", Context.MODE_PRIVATE).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("dist_MapsMeasure_\\d+\\.csv"));
        // Doubles are written as Java prints them, so 0 and 1 become "0.0" and "1.0".
        assertEquals("0.0,0.0\n0.0,1.0\n", new String(Files.readAllBytes(saved[0].toPath())));
        // Dropping every non-digit leaves only the timestamp, because neither the prefix nor
        // ".csv" contains digits.
        long time = Long.parseLong(saved[0].getName().replaceAll("\\D", ""));

        start(4);
        AlertDialog areas = ShadowAlertDialog.getLatestAlertDialog();
        View row = areas.getListView().getAdapter().getView(0, null, areas.getListView());
        // In my-areas mode the distance file's row has no text view, which is how a trace of the
        // other kind appears.
        assertNull(row.findViewById(R.id.text));

        Map myDistances = start(3);
        AlertDialog distances = ShadowAlertDialog.getLatestAlertDialog();
        row = distances.getListView().getAdapter().getView(0, null, distances.getListView());
        // The row's label is the save time taken from the name, in the default locale's date
        // format.
        assertEquals(new Date(time).toLocaleString(), ((TextView) row.findViewById(R.id.text)).getText().toString());
        distances.getListView().performItemClick(row, 0, 0);
        assertFalse(distances.isShowing());
        // Picking the row loads the file into this same Map, closes the dialog and shows the saved
        // distance again.
        assertEquals("111319.5 m", measure(myDistances));
    }

    @Test
    public void deleteIconRemovesTheTrace() throws Exception {
        File file = trace("area_field.csv", "0,0\n0,1\n1,0\n");
        start(4);
        ListAdapter adapter = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        adapter.getView(0, null, null).findViewById(R.id.icon).performClick();
        assertFalse(file.exists());
        // The delete icon removes both the file and the adapter's row.
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void malformedTraceShowsTheErrorAndKeepsTheDialog() throws Exception {
        trace("dist_walk.csv", "0,0\nnorth,east\n");
        Map map = start(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("north,east"));
        assertTrue(dialog.isShowing());
        // The first line parsed, but the whole file is read before any point is used, so the Map
        // keeps no points and still reads 0.0 m.
        assertEquals("0.0 m", measure(map));
    }

    @Test
    public void noSavedTracesSaysSo() {
        Map map = start(3);
        // With no saved traces the picker is replaced by a toast naming the directory.
        assertEquals(map.getString(R.string.no_files_found, map.getDir("traces", Context.MODE_PRIVATE).getAbsolutePath()),
                ShadowToast.getTextOfLatestToast());
    }
}
