/*
 * Keeps a list of latitude and longitude pairs and redisplays, after every change, either the path
 * length along them or the area they enclose, in metres or feet. Points come from the two fields,
 * from a trace passed in the starting intent, or from a saved file picked in a dialog; TraceLoader
 * parses that file and hands the points back through setPoints. Saving writes the current points
 * as "lat,lon" lines to the private traces directory, under a name whose prefix gives the kind,
 * which is the same format TraceLoader reads. The mode and the unit flag are static, so every
 * instance and the other classes share them.
 */
package com.ralvivan.media.areameasurement.llc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Measures the path (modes 1 and 3) or the area (modes 2 and 4) of the points the user enters.
 * Modes 3 and 4 start by offering the saved traces of their kind.
 */
public class Map extends AppCompatActivity {

    /** 1 distance, 2 area, 3 my distances, 4 my areas; read by MapFileAdapter. */
    static int mode;
    /** Metres when true, feet when false; read by ElevationView. */
    static boolean metric = true;

    private static final double EARTH_RADIUS = 6371009;
    private static final double FOOT = 0.3048;

    /**
     * Each entry is latitude then longitude in degrees, kept in the order added; both measures
     * depend on that order.
     */
    private final List<double[]> points = new ArrayList<double[]>();
    private EditText latitudeField, longitudeField;
    private TextView measureText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // With no mode in the intent this defaults to 1, so a plain start measures a distance.
        mode = getIntent().getIntExtra("trueorfalse", 1);

        latitudeField = findViewById(R.id.latitude);
        longitudeField = findViewById(R.id.longitude);
        measureText = findViewById(R.id.measure);

        findViewById(R.id.add_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    points.add(new double[]{Double.parseDouble(latitudeField.getText().toString()),
                            Double.parseDouble(longitudeField.getText().toString())});
                    showMeasure();
                } catch (NumberFormatException e) {
                    Toast.makeText(Map.this, R.string.invalid_point, Toast.LENGTH_SHORT).show();
                }
            }
        });

        CheckBox metricBox = findViewById(R.id.metric);
        // The box is set before its listener is attached, so restoring the shared unit fires no
        // listener.
        metricBox.setChecked(metric);
        metricBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                metric = isChecked;
                showMeasure();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        if (getIntent().hasExtra("trace")) {
            // A trace opened from another screen through TraceLoader.
            points.addAll((List<double[]>) getIntent().getSerializableExtra("trace"));
        }
        // This runs after any passed trace is added, so the first text covers it; with no points
        // it reads 0.0 in the current unit.
        showMeasure();
        if (mode == 3 || mode == 4) {
            // The picker opens over the already drawn screen, and a pick replaces the points
            // through setPoints.
            chooseTrace();
        }
    }

    /** Replaces the points with a loaded trace and shows its measure. */
    void setPoints(List<double[]> trace) {
        points.clear();
        points.addAll(trace);
        showMeasure();
    }

    private boolean measuresArea() {
        return mode == 2 || mode == 4;
    }

    private void showMeasure() {
        if (measuresArea()) {
            // Square metres become square feet by dividing by 0.3048², about 0.0929.
            double area = metric ? area() : area() / (FOOT * FOOT);
            // Locale.US keeps a dot as the decimal separator whatever the device locale; one
            // decimal is shown.
            measureText.setText(String.format(Locale.US, "%.1f %s", area, metric ? "m²" : "ft²"));
        } else {
            double length = metric ? length() : length() / FOOT;
            measureText.setText(String.format(Locale.US, "%.1f %s", length, metric ? "m" : "ft"));
        }
    }

    /** The sum of the distances between successive points, in metres. */
    private double length() {
        double length = 0;
        float[] result = new float[1];
        // The loop starts at 1 so each step pairs a point with the one before it, and fewer than
        // two points leave 0. For (0,0) then (0,1) the one step is a degree of longitude on the
        // equator, about 111319.5 m.
        for (int i = 1; i < points.size(); i++) {
            double[] from = points.get(i - 1), to = points.get(i);
            // The distance in metres is written into result[0], and the one array is reused for
            // every step.
            Location.distanceBetween(from[0], from[1], to[0], to[1], result);
            length += result[0];
        }
        return length;
    }

    /** The area of the polygon the points enclose on the earth's sphere, in square metres. */
    private double area() {
        if (points.size() < 3) {
            return 0;
        }
        double sum = 0;
        // Starting from the last point makes the first step the closing edge back to the first
        // point, so the polygon closes without repeating a point.
        double[] previous = points.get(points.size() - 1);
        for (double[] point : points) {
            double lat1 = Math.toRadians(previous[0]), lat2 = Math.toRadians(point[0]);
            // Each edge adds its change in longitude, in radians, times 2 plus the sines of its
            // two latitudes, so edges along a meridian add nothing. For the square
            // (0,0),(0,1),(1,1),(1,0) only two edges count: +0.0349066 and about −0.0355158, a sum
            // of about −0.0006092.
            sum += Math.toRadians(point[1] - previous[1]) * (2 + Math.sin(lat1) + Math.sin(lat2));
            previous = point;
        }
        // The sign depends on which way the points go round, so the absolute value is taken. Times
        // R²/2, the square above gives about 12363718921.4 m².
        return Math.abs(sum) * EARTH_RADIUS * EARTH_RADIUS / 2;
    }

    private void save() {
        // The prefix tells the reader of the file which kind it is, and the current time in
        // milliseconds names each save.
        String name = (measuresArea() ? "area_" : "dist_") + "MapsMeasure_" + System.currentTimeMillis() + ".csv";
        File file = new File(getDir("traces", MODE_PRIVATE), name);
        try {
            FileWriter writer = new FileWriter(file);
            for (double[] point : points) {
                // One "lat,lon" line is written per point, the format TraceLoader reads back; Java
                // prints 0 as "0.0".
                writer.write(point[0] + "," + point[1] + "\n");
            }
            writer.close();
            Toast.makeText(this, getString(R.string.saved, name), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            com.google.a.a.a.a.a.a_2.a(e);
            Toast.makeText(this, getString(R.string.error, e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    /** Offers the saved traces; MapFileAdapter shows only those of this mode. */
    private void chooseTrace() {
        File dir = getDir("traces", MODE_PRIVATE);
        // listFiles gives null when the directory cannot be listed, and that is handled like an
        // empty directory.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            Toast.makeText(this, getString(R.string.no_files_found, dir.getAbsolutePath()), Toast.LENGTH_SHORT).show();
            return;
        }
        final MapFileAdapter adapter = new MapFileAdapter(files, this, this);
        // The -1 preselects no row.
        new AlertDialog.Builder(this).setTitle(R.string.select_file).setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                try {
                    TraceLoader.load(Uri.fromFile(adapter.getFile(position)), Map.this);
                    // The dialog is dismissed only after a load succeeds. A bad file throws before
                    // this line, so the dialog stays open for another pick and the points are
                    // untouched.
                    dialog.dismiss();
                } catch (IOException e) {
                    com.google.a.a.a.a.a.a_2.a(e);
                    Toast.makeText(Map.this, getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()),
                            Toast.LENGTH_LONG).show();
                }
            }
        }).show();
    }
}
