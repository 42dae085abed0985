/*
 * Gates the notes behind the stored PIN. Input from the keyboard action or the next button is
 * checked in operation against the "pin" entry in the "cps" preferences. A match leads to
 * NoteLists, or to SetPassword when a lock change was requested. Help and forgotten-password links
 * open their own screens.
 */
package com.welrano.securenote.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrano.securenote.Forget_pwd;
import com.welrano.securenote.Help;
import com.welrano.securenote.NoteLists;
import com.welrano.securenote.R;

public class LockScreen extends AppCompatActivity {

    SharedPreferences shp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);
        //IDs
        final EditText pwd=findViewById(R.id.pwd);
        ImageButton next=findViewById(R.id.next);
        ImageButton help=findViewById(R.id.help);
        TextView forgotPwd=findViewById(R.id.fg_pwd);

        //focus
        pwd.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        //sharedPreferences variables
        shp=getSharedPreferences("cps",MODE_PRIVATE);
        // The pin and the change flag are read once here, so both listeners use the values from
        // when the screen opened; with no pin stored, the default "error" is the expected value.
        final String password=shp.getString("pin","error");
        // ch is set to 1 by MoreItems when the user asks to change the lock.
        final int chPwd=shp.getInt("ch",0);

        //when DONE, GO, NEXT or SEND key pressed
        pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String p=pwd.getText().toString();
                if (i==EditorInfo.IME_ACTION_DONE || i==EditorInfo.IME_ACTION_GO
                        || i==EditorInfo.IME_ACTION_NEXT || i==EditorInfo.IME_ACTION_SEND){
                    operation(p,password,chPwd);
                }
                // Returning false lets the keyboard carry on with its default handling of the
                // action.
                return false;
            }
        });
        
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operation(pwd.getText().toString(),password,chPwd);
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Help.class));
            }
        });

        forgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Forget_pwd.class));
            }
        });

    }

    private void operation(String p,String password,int chPwd) {
        // Unlike the pin, the salt is read on each attempt, and the input is hashed with it
        // through SetPassword.hash so it matches the stored form.
        String salt=shp.getString("salt",null);
        // a pin stored before it was hashed has no salt and is compared as it is
        if ((salt==null ? p : SetPassword.hash(p,salt)).equals(password)){

            if (chPwd==1){
                // The flag is cleared before opening SetPassword, so the next unlock goes straight
                // to the notes.
                SharedPreferences.Editor editor=shp.edit();
                editor.putInt("ch",0);
                editor.apply();
                startActivity(new Intent(this,SetPassword.class));
            } else {
                startActivity(new Intent(this,NoteLists.class));
            }
            // Finishing removes the lock screen from the back stack, so going back from the next
            // screen does not return to it.
            finish();

        } else {
            Toast.makeText(LockScreen.this,"incorrect password !",Toast.LENGTH_SHORT).show();
        }
    }

}
