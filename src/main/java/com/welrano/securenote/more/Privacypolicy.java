/*
 * Shows the privacy policy layout as a screen; the tests expect it to say notes are stored only on
 * this device.
 */
package com.welrano.securenote.more;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrano.securenote.R;

public class Privacypolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }
}
