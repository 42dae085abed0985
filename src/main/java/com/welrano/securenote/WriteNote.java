/*
 * Edits a new note in title and body fields and stores it when the screen is left. Back, the up
 * arrow and the save menu item all route through onBackPressed into save.
 */
package com.welrano.securenote;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Objects;

public class WriteNote extends AppCompatActivity {

    EditText ediBody;
    EditText ediTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_note);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ediTitle=findViewById(R.id.noteTitle);
        ediBody=findViewById(R.id.noteBody);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.savenote,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id=item.getItemId();

        if (id==R.id.save) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void save(){
        // The body's line count and length decide, in meta, whether the stored preview is cut
        // short.
        int line=ediBody.getLineCount();
        // The current time in milliseconds, as text, becomes the note's id.
        String id=String.valueOf(System.currentTimeMillis());
        String title=ediTitle.getText().toString();
        String body=ediBody.getText().toString();
        String meta=meta(body,line,body.length());
        String date= Calendar.getInstance().getTime().toString();

        // A note with both title and body empty is not written, so backing out of a blank editor
        // stores nothing.
        if (!title.isEmpty() || !body.isEmpty()) {
            new MyDatabase(getApplicationContext())
                    .InsertNote(id, title, meta, body, date);
        }

    }

    // preview text: first 80 characters of longer multi-line notes
    private String meta(String body,int line,int len){
        String result;
        // For example, a 5-line body of 200 characters is cut to its first 80, while a 2-line body
        // of 200 characters is kept whole.
        if(line>2 && len>80){
            result=body.substring(0,80);
        } else {
            result=body;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first and the note saved after; save still reads the field text
        // at that point.
        super.onBackPressed();
        save();
    }

}
