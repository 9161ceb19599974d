/*
 * Reads a length and a width as decimal numbers when the calculate button is pressed and shows
 * their product, or a fixed invalid-number message when either field does not parse.
 */
package com.ralvivan.media.areameasurement.llc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Multiplies a length by a width to give an area.
 */
public class CalculatorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        final EditText lengthField = findViewById(R.id.length);
        final EditText widthField = findViewById(R.id.width);
        final TextView resultText = findViewById(R.id.result);

        findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both values are parsed before anything is shown, so one bad or empty field
                    // shows only the message. For 12.5 and 4 the result is String.valueOf(50.0),
                    // which is "50.0".
                    double length = Double.parseDouble(lengthField.getText().toString());
                    double width = Double.parseDouble(widthField.getText().toString());
                    resultText.setText(String.valueOf(length * width));
                } catch (NumberFormatException e) {
                    resultText.setText(R.string.invalid_number);
                }
            }
        });
    }
}
