/*
 * Exports all notes to a plain text file. On start it asks for external-storage write permission;
 * the button then writes the text from MyDatabase.note_title_body into SecureNote/notes.txt under
 * the external storage root. A spinner shows and the button is disabled while writing, and both
 * are restored on success and on failure.
 */
package com.welrano.securenote;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;

public class PrintTxt extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_txt);
        final Button btn = findViewById(R.id.print_notes);
        final ProgressBar progressBar = findViewById(R.id.print_pg);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The request runs without waiting for the user's answer; the click handler does not check
        // whether permission was granted.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                btn.setEnabled(false);
                // The folder is created on the first export, and later exports reuse it.
                String f = Environment.getExternalStorageDirectory().getPath()+ File.separator+"SecureNote";
                File file = new File(f);
                if (!file.exists()){
                    file.mkdirs();
                }
                File notes = new File(file,"notes.txt");

                try {
                    // A FileWriter opened without the append flag truncates the file, so each
                    // export replaces the previous contents.
                    FileWriter writer = new FileWriter(notes);
                    MyDatabase database = new MyDatabase(getApplicationContext());
                    // This includes trashed notes, because note_title_body reads every row.
                    writer.append(database.note_title_body());
                    writer.flush();
                    writer.close();
                    progressBar.setVisibility(View.INVISIBLE);
                    btn.setEnabled(true);
                    Toast.makeText(getApplicationContext(),"Successfully Printed !",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.INVISIBLE);
                    btn.setEnabled(true);
                    Toast.makeText(getApplicationContext(),"Printing failed !",Toast.LENGTH_SHORT).show();
                }




            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
