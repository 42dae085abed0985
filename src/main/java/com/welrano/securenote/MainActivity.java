/*
 * Splash screen that waits one second and then routes on the integer "cps" preference. The value
 * 0, which is also the default when nothing is stored, opens LockProtection, and 1 opens
 * LockScreen; either way the splash finishes, so Back does not return to it.
 */
package com.welrano.securenote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.welrano.securenote.lock.LockProtection;
import com.welrano.securenote.lock.LockScreen;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The value is read once, before the delay. Any stored value other than 0 or 1 matches
        // neither branch, so the splash then stays on screen with no navigation.
        final int cps = getSharedPreferences("cps",MODE_PRIVATE).getInt("cps",0);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cps == 0){
                    startActivity(new Intent(getApplicationContext(), LockProtection.class));
                    finish();
                }
                if (cps == 1){
                    startActivity(new Intent(getApplicationContext(), LockScreen.class));
                    finish();
                }
            }
        },1000);


    }
}
