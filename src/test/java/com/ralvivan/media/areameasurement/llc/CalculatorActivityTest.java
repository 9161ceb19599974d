/*
 * Types two numbers into the calculator, presses the button and checks the product, then empties
 * one field and checks that the invalid-number message replaces it.
 */
package com.ralvivan.media.areameasurement.llc;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    @Test
    public void multipliesLengthByWidthOrAsksForNumbers() {
        CalculatorActivity activity = Robolectric.setupActivity(CalculatorActivity.class);
        TextView result = activity.findViewById(R.id.result);
        ((EditText) activity.findViewById(R.id.length)).setText("12.5");
        ((EditText) activity.findViewById(R.id.width)).setText("4");
        activity.findViewById(R.id.calculate).performClick();
        // 12.5 × 4 is printed as a double, so the text is "50.0" rather than "50".
        assertEquals("50.0", result.getText().toString());

        ((EditText) activity.findViewById(R.id.width)).setText("");
        activity.findViewById(R.id.calculate).performClick();
        // The empty width fails to parse, so the whole result becomes the message string.
        assertEquals(activity.getString(R.string.invalid_number), result.getText().toString());
    }
}
