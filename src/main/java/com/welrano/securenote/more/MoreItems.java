/*
 * Lists extra actions as tappable text views: changing the lock, opening the trash, about, privacy
 * policy and print screens, and sending feedback by email. Changing the lock sets the "ch" flag in
 * the "cps" preferences and sends the user to LockScreen. After a correct PIN, LockScreen clears
 * the flag and opens SetPassword, so the current PIN must be entered before a new one is set.
 */
package com.welrano.securenote.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrano.securenote.PrintTxt;
import com.welrano.securenote.R;
import com.welrano.securenote.TrashNotes;
import com.welrano.securenote.lock.LockScreen;

import java.util.Objects;

public class MoreItems extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_items);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //IDs
        TextView ch_lock=findViewById(R.id.ch_lock);
        // The view with id other_app opens the trash screen.
        TextView trash=findViewById(R.id.other_app);
        TextView send_feed=findViewById(R.id.feedback);
        TextView abt=findViewById(R.id.about);
        TextView pp=findViewById(R.id.pp);
        TextView print=findViewById(R.id.print);


        //Functionalities
        ch_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A confirmation dialog guards the lock change, since accepting it leads away to
                // the lock screen.
                AlertDialog.Builder builder=new AlertDialog.Builder(MoreItems.this);
                builder.setTitle("Change Lock");
                builder.setMessage("Are you sure you want to change lock?");
                // The Yes label sits on the negative button and No on the positive one; the
                // handlers follow the labels, so Yes runs the change.
                builder.setNegativeButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SharedPreferences shp=getSharedPreferences("cps",MODE_PRIVATE);
                        SharedPreferences.Editor editor=shp.edit();
                        // Setting ch to 1 tells LockScreen to route to SetPassword after the next
                        // correct PIN instead of to the notes.
                        editor.putInt("ch",1);
                        editor.apply();
                        // This screen stays on the back stack, so backing out of the lock screen
                        // returns here with the flag still set.
                        startActivity(new Intent(getApplicationContext(),LockScreen.class));
                    }
                });

                builder.setPositiveButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create();
                builder.show();
            }
        });

        trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), TrashNotes.class));
            }
        });

        send_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with the message/rfc822 type targets email apps, and the chooser
                // lets the user pick one each time.
                Intent email=new Intent(Intent.ACTION_SEND);
                String[] mail=new String[]{"feedback@notes.example"};
                // EXTRA_EMAIL takes an array of recipient addresses, hence the one-element array.
                email.putExtra(Intent.EXTRA_EMAIL, mail);
                email.putExtra(Intent.EXTRA_SUBJECT,"Secure Note Feedback");
                email.setType("message/rfc822");
                startActivity(Intent.createChooser(email,"Choose Gmail to send Feedback"));

            }
        });

        abt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),About.class));
            }
        });

        pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Privacypolicy.class));
            }
        });

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PrintTxt.class));
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the action bar behaves as back, closing this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
