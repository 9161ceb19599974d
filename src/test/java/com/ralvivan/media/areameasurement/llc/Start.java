/*
 * Has no assertions: it starts the home screen under Robolectric's native graphics, so that
 * drawing produces real pixels. It walks the view tree depth first, in child order, printing each
 * visible non-empty text, then renders the whole window into a bitmap and writes it as a PNG.
 */
package com.ralvivan.media.areameasurement.llc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host: launches MainActivity under Robolectric, prints the texts on its
 * screen and writes a picture of it to target/home.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static void printTexts(View view) {
        // isShown is false for a view that is hidden itself or sits under a hidden ancestor, so
        // only texts actually on screen are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void homeScreen() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if either side is
        // zero, so the activity must already have been laid out, which setupActivity does.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        FileOutputStream out = new FileOutputStream("target/home.png");
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: target/home.png");
    }
}
