/*
 * Shows an intro screen whose start control opens SetPassword and then finishes this activity, so
 * going back from password setup does not return here.
 */
package com.welrano.securenote.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welrano.securenote.R;

public class LockProtection extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_protection);
        // A LinearLayout serves as the tappable start control.
        LinearLayout start=findViewById(R.id.startLock);

        //onClick on start
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),SetPassword.class));
                finish();
            }
        });

    }

}
