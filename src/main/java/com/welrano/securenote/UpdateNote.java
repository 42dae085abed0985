/*
 * Edits an existing note. The "id", "t" and "b" extras supply the note and its original title and
 * body. Saving happens when the activity is left, either by Back, by the up arrow, or by the
 * update menu item, which all go through onBackPressed. The note is written only if the title or
 * body changed, together with a new timestamp and a recomputed preview.
 */
package com.welrano.securenote;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Objects;

public class UpdateNote extends AppCompatActivity {

    EditText title,body;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_note);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        title = findViewById(R.id.note_title);
        body = findViewById(R.id.note_body);
        id = getIntent().getStringExtra("id");
        String old_title = getIntent().getStringExtra("t");
        String old_body = getIntent().getStringExtra("b");
        title.setText(old_title);
        body.setText(old_body);




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.update,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item has no save logic of its own; it relies on onBackPressed to call save.
        if (item.getItemId() == R.id.update_note){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The line count is taken from the EditText's laid-out text, so it counts wrapped lines as
     * well as newline breaks.
     */
    private void save(){
        int line = body.getLineCount();
        MyDatabase database = new MyDatabase(getApplicationContext());
        // Date.toString yields text such as "Mon Jan 01 10:00:00 UTC 2024", stored as is in the
        // datetime column.
        String dt = Calendar.getInstance().getTime().toString();
        String tt = title.getText().toString();
        String bt = body.getText().toString();
        String mt = meta(bt,line,body.length());
        // No write happens when both fields still equal the original extras; in that case the
        // stored timestamp stays unchanged.
        if (!tt.equals(getIntent().getStringExtra("t")) || !bt.equals(getIntent().getStringExtra("b"))){
            database.UpdateNote(id,tt,mt,bt,dt);
        }
    }


    /**
     * Returns the preview text. The body is cut to its first 80 characters only when it has more
     * than 2 lines and more than 80 characters. For example, a 120-character body over 3 lines
     * becomes its first 80 characters, while the same body over 2 lines is kept whole.
     */
    private String meta(String bt, int line, int n){
        String a= bt;
        if (line > 2){
            if (n > 80){
                a = bt.substring(0,80);
            }else {
                a = bt;
            }
        }
        return a;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity has begun finishing, but the fields are still readable, so the
        // current text is saved.
        save();
    }
}
