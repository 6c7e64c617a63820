/*
 * Collects a phone number after greeting the user by the name passed from NameActivity. It
 * registers NotificationReceiver for the "abc" action and checks the number against an 8 to 10
 * digit pattern with an optional plus. On success it opens OTPActivity with the trimmed number,
 * finishes, and sends an explicit broadcast to NotificationReceiver carrying the extra "abcd".
 * Back returns to NameActivity.
 */
package com.cyvolor.directchatwatool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeCallNormal;
import com.hbb20.CountryCodePicker;

import androidx.appcompat.app.AppCompatActivity;

public class PhoneActivity extends AppCompatActivity {
    public TextView nameText;
    public EditText phoneInput;
    /**
     * The receiver is created with the field, so it exists before onCreate registers it.
     */
    public NotificationReceiver r = new NotificationReceiver();
    @Override
    public void onBackPressed() {
        // Back starts NameActivity anew instead of returning to it, because NameActivity finished
        // itself when it opened this screen.
        startActivity(new Intent(this, NameActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        if (getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(PhoneActivity.this);
        }

        // From Android 13 a receiver says whether other apps may send to it; this one is the app's own.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(this.r, new IntentFilter("abc"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.r, new IntentFilter("abc"));
        }
        NativeCallNormal.INSTANCE.showNativeAd(this,findViewById(R.id.admobNativeLarge),findViewById(R.id.rlNative));
        phoneInput = findViewById(R.id.phonenumber);
        nameText = findViewById(R.id.nameTxt);
        CountryCodePicker ccp = findViewById(R.id.ccp);
        // If the "name" extra is absent, getStringExtra returns null and the greeting reads
        // "Welcome null".
        nameText.setText("Welcome "+getIntent().getStringExtra("name"));
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (phoneInput.getText().toString().trim().equals("")){
                    Toast.makeText(PhoneActivity.this, "Please Enter Your Number...", Toast.LENGTH_SHORT).show();
                }else{
                    // "+12345678" and "0123456789" pass, while "1234567" (7 digits) and
                    // "12345678901" (11 digits) fail. The untrimmed text is tested, so a trailing
                    // space also fails.
                    if (phoneInput.getText().toString().matches("^[+]?[0-9]{8,10}$"))
                    {
                        startActivity(new Intent(PhoneActivity.this,OTPActivity.class).putExtra("num",phoneInput.getText().toString().trim()).putExtra("isBigShow",true));
                        finish();

                        // Naming the class makes this an explicit broadcast. It carries no action,
                        // so it does not match the "abc" filter registered above.
                        Intent i = new Intent(PhoneActivity.this, NotificationReceiver.class);
                        i.putExtra("abcd", "abc");
                        // finish only schedules the destroy, so the activity is still a usable
                        // context for this send.
                        PhoneActivity.this.sendBroadcast(i);

                    }else
                    {
                        Toast.makeText(PhoneActivity.this, "Phone number invalide..", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

}
