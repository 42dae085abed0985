/*
 * Shows a password-hint screen. The user types a pass code, and a match against one fixed string
 * reveals the hint stored under "hint" in the private "cps" preferences, while any other input
 * only shows a toast. A separate help area opens the Help activity.
 */
package com.welrano.securenote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Forget_pwd extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd);
        final TextView notice = findViewById(R.id.notice);
        final TextView hint = findViewById(R.id.hint);
        LinearLayout help = findViewById(R.id.fg_hp);
        final EditText edi = findViewById(R.id.pass_code);
        Button button = findViewById(R.id.get_hint);

        notice.setText("Please enter pass code to get password hint."+"\n"+
                "You can get pass code from our website."+"\n"+"Or"+"\n"+"Please contact us to"+" get pass code."+"\n"+
                "Please click help to get contact link.");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive, so extra spaces or a different
                // letter case typed into the field count as incorrect.
                if (edi.getText().toString().equals("Quillmark")){
                    // When no hint has ever been saved, the "error" default is used and the label
                    // reads "Password Hint : error".
                    String s = getSharedPreferences("cps", MODE_PRIVATE).getString("hint", "error");
                    hint.setText("Password Hint : " + s);
                    // This branch is the only place in this activity that makes the hint label
                    // visible.
                    hint.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(getApplicationContext(),"Incorrect pass code !",Toast.LENGTH_SHORT).show();
                }

            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Help.class));
            }
        });




    }
}
