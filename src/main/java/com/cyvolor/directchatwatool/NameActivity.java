/*
 * Asks for the user's name. Once something other than whitespace is entered, it opens
 * PhoneActivity with that name and isBigShow set to true, then closes itself. A large native ad
 * fills the rlNative container, and a large ad appears when this screen was itself started with
 * isBigShow.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeCallNormal;

import androidx.appcompat.app.AppCompatActivity;

public class NameActivity extends AppCompatActivity {

    public EditText nameInput;
    @Override
    public void onBackPressed() {
        // Back only closes this screen, without calling super.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);

        if (getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(NameActivity.this);
        }



        NativeCallNormal.INSTANCE.showNativeAd(this,findViewById(R.id.admobNativeLarge),findViewById(R.id.rlNative));
        nameInput = findViewById(R.id.nameEt);
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is only whitespace counts as empty, so "   " shows the toast.
                if (nameInput.getText().toString().trim().equals("")){
                    Toast.makeText(NameActivity.this, "Please Enter Your Name...", Toast.LENGTH_SHORT).show();
                }else{
                    // The name is passed untrimmed, so leading or trailing spaces reach
                    // PhoneActivity's greeting.
                    startActivity(new Intent(NameActivity.this,PhoneActivity.class).putExtra("name",nameInput.getText().toString()).putExtra("isBigShow",true));
                    finish();
                }

            }
        });
    }
}
