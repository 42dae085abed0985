/*
 * Main note list screen: it fills a RecyclerView from MyDatabase's note list and opens WriteNote
 * or MoreItems from its two buttons. The adapter receives this activity and the count view as well
 * as the list. onCreate never sets the count itself; onResume always runs after it, so that reload
 * both fills the list and writes the count on first show.
 */
package com.welrano.securenote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrano.securenote.more.MoreItems;

import java.util.ArrayList;

public class NoteLists extends AppCompatActivity {

    /**
     * Opened once in onCreate and reused by every onResume to re-read the notes.
     */
    MyDatabase database;
    NoteListsAdapter adapter;
    /**
     * Written only in onResume; the adapter also holds this view.
     */
    TextView count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_lists);
        RecyclerView recyclerView = findViewById(R.id.notes_rcv);
        count = findViewById(R.id.count);
        Button write = findViewById(R.id.write);
        Button more = findViewById(R.id.more);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        database = new MyDatabase(getApplicationContext());
        // This first read is replaced right away by the reload in onResume, so the list is queried
        // twice on first show.
        adapter = new NoteListsAdapter(getApplicationContext(), database.nList(), this, count);
        recyclerView.setAdapter(adapter);

        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), WriteNote.class));
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MoreItems.class));
            }
        });
    }

    // notes written, edited, deleted or restored meanwhile show when the list comes back
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<GetLists> list = database.nList();
        adapter.refreshData(list);
        // The count is the size of the list just read, so two stored notes show "2".
        count.setText(String.valueOf(list.size()));
    }
}
