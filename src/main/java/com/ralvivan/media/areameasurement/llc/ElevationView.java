/*
 * Renders elevation samples as a filled line chart inside the view's padding. setElevationData
 * stores the samples, and each draw finds their minimum and maximum and writes them as integer
 * labels at the left. It then draws a vertical axis just right of the wider label, plots the
 * samples evenly across the remaining width and closes the shape down to the bottom edge so it can
 * be filled and outlined.
 */
package com.ralvivan.media.areameasurement.llc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an elevation profile.
 */
public class ElevationView extends View {
    /**
     * Used for both the min/max labels and the vertical axis line, so the axis gets the 2px stroke
     * width.
     */
    private final Paint textPaint;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private float[] elevationData;

    public ElevationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setTextSize(28f);
        textPaint.setStrokeWidth(2f);
        textPaint.setColor(Color.BLACK);
        fillPaint = new Paint();
        // Alpha 32 of 255, so the area under the profile is only a faint gray tint.
        fillPaint.setColor(Color.argb(32, 128, 128, 128));
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas cnv) {
        super.draw(cnv);
        if (elevationData != null) {
            float max = elevationData[0];
            float min = elevationData[0];
            for (float val : elevationData) {
                if (val < min) {
                    min = val;
                } else if (val > max) {
                    max = val;
                }
            }
            // Samples are shown as they are when Map.metric is true; otherwise dividing by 0.3048
            // (metres per foot) turns metres into feet, e.g. 100 becomes 328 after the int cast
            // truncates 328.08.
            String minStr = String.valueOf((int) (Map.metric ? min : min / 0.3048f));
            String maxStr = String.valueOf((int) (Map.metric ? max : max / 0.3048f));
            Rect bounds = new Rect();
            textPaint.getTextBounds(minStr, 0, minStr.length(), bounds);
            // The width must be saved here because bounds is reused for maxStr; bounds then keeps
            // the max label's size, whose height puts that label's baseline just below the top
            // padding.
            int minWidth = bounds.width();
            textPaint.getTextBounds(maxStr, 0, maxStr.length(), bounds);
            int startX = getPaddingLeft() + Math.max(minWidth, bounds.width()) + 5;
            int width = getWidth();
            int height = getHeight();
            cnv.drawLine(startX, getPaddingTop(), startX, height - getPaddingBottom(), textPaint);
            cnv.drawText(minStr, getPaddingLeft(), height - getPaddingBottom(), textPaint);
            cnv.drawText(maxStr, getPaddingLeft(), getPaddingTop() + bounds.height(), textPaint);
            int profileWidth = width - startX - getPaddingRight();
            int profileHeight = height - getPaddingBottom() - getPaddingTop();
            Path path = new Path();
            // A single sample, or a flat profile, has no range; it is drawn along the baseline.
            float range = max > min ? max - min : 1f;
            // y = top + h - h*(v-min)/range. With h = 200, a sample halfway between min and
            // max lands at top + 100.
            path.moveTo(startX, getPaddingTop() + profileHeight
                            - profileHeight * ((elevationData[0] - min) / range));
            for (int i = 1; i < elevationData.length; ++i) {
                // Sample i sits at fraction i/(n-1) of the width, so with 5 samples the third (i =
                // 2) lands halfway and the last reaches the right edge.
                path.lineTo(startX + profileWidth * ((float) i / (elevationData.length - 1)),
                             getPaddingTop() + profileHeight
                             - profileHeight * ((elevationData[i] - min) / range));
            }
            // These three segments run down to the bottom-right, back along the baseline and up to
            // the first sample, closing the shape so the fill covers the area under the curve; the
            // outline is drawn after the fill so it stays on top.
            path.lineTo(startX + profileWidth, height - getPaddingBottom());
            path.lineTo(startX, height - getPaddingBottom());
            path.lineTo(startX, getPaddingTop() + profileHeight
                            - profileHeight * ((elevationData[0] - min) / range));
            cnv.drawPath(path, fillPaint);
            cnv.drawPath(path, strokePaint);
        }
    }

    /**
     * Keeps the caller's array itself rather than a copy; the next draw reads it.
     */
    public void setElevationData(float[] data) {
        elevationData = data;
    }
}
