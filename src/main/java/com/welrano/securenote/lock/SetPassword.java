/*
 * Stores a new PIN. The entered text is hashed with a fresh random salt and saved, with a masked
 * hint, in the "cps" preferences, which LockScreen reads to check input. A first-time setup
 * continues to NoteLists, while changing an existing lock just closes this screen.
 */
package com.welrano.securenote.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrano.securenote.Help;
import com.welrano.securenote.NoteLists;
import com.welrano.securenote.R;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SetPassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        //IDs
        final EditText password=findViewById(R.id.password);
        ImageButton go=findViewById(R.id.go);
        ImageButton prev=findViewById(R.id.prev);

        //focus
        password.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        //on any editor action
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action, not only done, submits the field.
                operation(password.getText().toString());
                return false;
            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operation(password.getText().toString());
            }
        });

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Help.class));
            }
        });

    }

    private void operation(String password){
        // An empty entry is ignored: nothing is stored and the screen stays open.
        if (password.isEmpty()){
            return;
        }

        SharedPreferences shp=getSharedPreferences("cps",MODE_PRIVATE);
        SharedPreferences.Editor editor=shp.edit();

        // The int "cps" records whether a pin was set before. It is read before being set to 1
        // below, so it is 0 only on the first setup.
        int flag=shp.getInt("cps",0);
        // Each save draws 16 new random bytes, so the salt and the stored hash change even when
        // the same PIN is set again.
        byte[] random=new byte[16];
        new SecureRandom().nextBytes(random);
        String salt=Base64.encodeToString(random,Base64.NO_WRAP);
        editor.putInt("cps",1);
        editor.putString("salt",salt);
        editor.putString("pin",hash(password,salt));
        // "hint" holds the masked form from formula, not the PIN itself.
        editor.putString("hint",formula(password));
        editor.apply();

        if (flag==0){
            startActivity(new Intent(getApplicationContext(),NoteLists.class));
            finish();
        } else {
            finish();
        }
    }

    // builds a masked hint of the password
    private String formula(String pwd){
        String h;
        int l=pwd.length();
        StringBuilder str;
        // Worked values: "ab" gives "long 2", "abc" gives "a**", "abcd" gives "ab**", and "abcdef"
        // gives "ab" plus 3 stars plus "f", that is "ab***f".
        if (l<=2){
            h="long "+l;
        } else if (l==3) {
            h=pwd.charAt(0)+ "**";
        } else if (l==4) {
            h=(pwd.substring(0,2))+ "**";
        } else {
            int len=l-3;
            str=new StringBuilder();
            for (int i=0;i<len;i++){
                str.append("*");
            }
            h=(pwd.substring(0,2))+ str+(pwd.charAt(l - 1));
        }
        return h;
    }

    // salted PBKDF2 hash of the password, as stored in "pin"
    static String hash(String pwd,String salt){
        try {
            // 10000 PBKDF2 iterations with HMAC-SHA1 yield a 160-bit (20-byte) key. It is Base64
            // encoded without line breaks so it compares as a plain string.
            byte[] key=SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new PBEKeySpec(pwd.toCharArray(),Base64.decode(salt,Base64.NO_WRAP),10000,160)).getEncoded();
            return Base64.encodeToString(key,Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm surfaces as an unchecked exception, so callers need no checked
            // handling.
            throw new IllegalStateException(e);
        }
    }

}
