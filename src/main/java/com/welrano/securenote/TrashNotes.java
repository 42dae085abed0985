/*
 * Screen listing trashed notes. It loads them once in onCreate through MyDatabase.tList and passes
 * the list to TrashAdapter, which refreshes itself after each restore or delete.
 */
package com.welrano.securenote;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class TrashNotes extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trash_notes);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.trash_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        MyDatabase database = new MyDatabase(getApplicationContext());
        ArrayList<Get_trash_list> arrayList = database.tList();
        // The application context inflates rows, and the activity itself is passed separately for
        // the dialogs.
        recyclerView.setAdapter(new TrashAdapter(getApplicationContext(),arrayList,this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
