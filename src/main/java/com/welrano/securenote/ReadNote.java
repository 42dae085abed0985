/*
 * Displays one note, chosen by the "id" extra, with its title, body and date. operation loads the
 * note through MyDatabase.nBody into a TitleBody and fills the text views. It runs on create and
 * again on every resume, so edits saved in UpdateNote appear on return. The edit button hands the
 * id and the current title and body to UpdateNote.
 */
package com.welrano.securenote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public class ReadNote extends AppCompatActivity {

    TextView title,body,dateTime;
    /**
     * Holds the most recently loaded values, so the edit button always passes what is currently
     * displayed.
     */
    TitleBody tb;
    MyDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_note);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        title = findViewById(R.id.tv1);
        body = findViewById(R.id.tv2);
        dateTime = findViewById(R.id.tv3);
        FloatingActionButton fab = findViewById(R.id.update);
        final String id = getIntent().getStringExtra("id");

        // Loads once here; onResume then loads again immediately, so the first display reads the
        // database twice.
        operation();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),UpdateNote.class);
                intent.putExtra("id",id);
                // UpdateNote compares its edits against these "t" and "b" extras to decide whether
                // to save.
                intent.putExtra("t",tb.getTitle());
                intent.putExtra("b",tb.getBody());
                startActivity(intent);


            }
        });





    }

    private void operation() {
        database = new MyDatabase(getApplicationContext());
        String id = getIntent().getStringExtra("id");
        // nBody returns [title, body, datetime]; for an id with no matching row the list is empty
        // and get(0) throws IndexOutOfBoundsException.
        ArrayList<String> arrayList = database.nBody(id);
        tb = new TitleBody();
        tb.setTitle(arrayList.get(0));
        tb.setBody(arrayList.get(1));
        tb.setDate(arrayList.get(2));
        title.setText(tb.getTitle());
        body.setText(tb.getBody());
        dateTime.setText(tb.getDate());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here is what refreshes the screen after returning from UpdateNote.
        operation();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
