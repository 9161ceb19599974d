package com.ralvivan.media.areameasurement.llc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a trace file of "latitude,longitude" lines and shows it in a Map.
 */
class TraceLoader {

    /**
     * The whole file is read before anything is shown, so a bad line leaves the caller as it was.
     * A Map takes the points itself; from any other screen a Map is started on them, measuring an
     * area for an "area_" file and a distance otherwise.
     */
    static void load(Uri uri, Context context) throws IOException {
        ArrayList<double[]> points = new ArrayList<double[]>();
        BufferedReader reader = new BufferedReader(new FileReader(uri.getPath()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                try {
                    if (parts.length != 2) {
                        throw new NumberFormatException();
                    }
                    points.add(new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])});
                } catch (NumberFormatException e) {
                    throw new IOException("Not a point: \"" + line + "\" in " + uri.getLastPathSegment());
                }
            }
        } finally {
            reader.close();
        }
        if (context instanceof Map) {
            ((Map) context).setPoints(points);
        } else {
            context.startActivity(new Intent(context, Map.class).putExtra("trace", points)
                    .putExtra("trueorfalse", uri.getLastPathSegment().startsWith("area_") ? 2 : 1));
        }
    }
}
