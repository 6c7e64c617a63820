/*
 * Repeats a piece of text a chosen number of times, with optional extra characters, a trailing
 * space and line breaks between copies, and shows the result for copying or sharing. The switch
 * icons set three boolean flags that are read only when Generate is pressed, so changing a switch
 * does not alter text already shown. On creation, a fixed sample line is repeated three times with
 * the default flags as a preview. Copy and share use one lastClickTime, which gives both buttons a
 * combined 1.5 second cool-down. Two optional promo icons appear only when the feature is enabled,
 * a URL is configured and a network is available.
 */
package com.cyvolor.directchatwatool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.MediaFiles;

public class TextRepeaterTextActivity18 extends AppCompatActivity {
    /**
     * Defaults match the preview built in onCreate: line breaks on, space and extra characters
     * off.
     */
    public boolean lineBreakEnabled = true;
    public boolean spaceEnabled = false;
    public boolean newCharEnabled = false;
    public EditText inputText, repeatCount, otherCharInput;
    public ImageView lineSwitch, spaceSwitch, newCharSwitch, generateButton, resetButton, copyIcon, shareButton;
    public LinearLayout newCharLayout, generatedLayout;
    public TextView generatedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // white status bar with dark icons
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_repater_text);

        ImageView backButton = this.findViewById(R.id.imageViewBack);
        inputText = this.findViewById(R.id.edSomething);

        // Returning false lets the EditText still handle the touch itself while its parent is told
        // not to intercept it.
        inputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        // Allow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
                return false;
            }
        });


        repeatCount = this.findViewById(R.id.edRepetition);
        lineSwitch = this.findViewById(R.id.switchLine);
        spaceSwitch = this.findViewById(R.id.switchSpace);
        newCharSwitch = this.findViewById(R.id.switchNewChar);
        otherCharInput = this.findViewById(R.id.edOtherChar);
        newCharLayout = this.findViewById(R.id.layNewCharacter);
        generateButton = this.findViewById(R.id.btnViewGenerate);
        resetButton = this.findViewById(R.id.btnViewReset);
        generatedLayout = this.findViewById(R.id.generatedView);
        copyIcon = this.findViewById(R.id.copyButton);
        shareButton = this.findViewById(R.id.buttonFinalShare);
        generatedText = this.findViewById(R.id.textViewGenerated);

        ImageView imgCreativeIcon = this.findViewById(R.id.imgCreativeIcon);
        // The big icon stays visible only when features are enabled, its URL is non-null and
        // non-empty, and a network is available; otherwise it is hidden. The URL is read again
        // when the icon is tapped, not captured here.
        if (!MesgApplication.instance.isFeatureDisabled()) {
            if (MesgApplication.instance.getAppDetails().getTextrepeaterBigUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getTextrepeaterBigUrl())) {
                imgCreativeIcon.setVisibility(View.GONE);
            } else if (!MediaFiles.isNetworkConnected(this)) {
                imgCreativeIcon.setVisibility(View.GONE);
            } else {
                // The icon image is a bundled drawable, so only the click target depends on the
                // configured URL.
                Glide.with(this).load(R.drawable.quiz_icon1).into(imgCreativeIcon);
                imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MesgApplication.openCustomTab(TextRepeaterTextActivity18.this, MesgApplication.instance.getAppDetails().getTextrepeaterBigUrl());
                    }
                });
            }
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }

        ImageView imgCreativeIcon1 = this.findViewById(R.id.imgCreativeIcon1);
        if (!MesgApplication.instance.isFeatureDisabled()) {
            if (MesgApplication.instance.getAppDetails().getTextrepeaterSmallUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getTextrepeaterSmallUrl())) {
                imgCreativeIcon1.setVisibility(View.GONE);
            } else if (!MediaFiles.isNetworkConnected(this)) {
                imgCreativeIcon1.setVisibility(View.GONE);
            } else {
                // Unlike the big icon, the small icon keeps the image from its layout and only
                // gets a click handler.
                imgCreativeIcon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MesgApplication.openCustomTab(TextRepeaterTextActivity18.this, MesgApplication.instance.getAppDetails().getTextrepeaterSmallUrl());
                    }
                });
            }
        } else {
            imgCreativeIcon1.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The extra-character row starts hidden, which matches newCharEnabled starting false.
        newCharLayout.setVisibility(View.GONE);
        generatedLayout.setVisibility(View.VISIBLE);

        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaFiles.hideKeyboard(TextRepeaterTextActivity18.this);
                // The text is checked trimmed but repeated as typed, so leading and trailing
                // spaces are kept in every copy.
                String mainInput = inputText.getText().toString();
                String repStr = repeatCount.getText().toString().trim();
                int repNum = 0;
                if (TextUtils.isEmpty(mainInput.trim())) {
                    inputText.setError("Enter some text!");
                } else if (TextUtils.isEmpty(repStr)) {
                    repeatCount.setError("Enter repetition!");
                } else {
                    // A non-numeric count, or one outside int range, leaves repNum at 0, which
                    // falls through to the "Enter valid number!" error below.
                    try {
                        repNum = Integer.parseInt(repStr);
                    } catch (Exception ignored) {
                    }
                    // Accepted range is 1 to 300 inclusive; for example, "301" gets the max error,
                    // while "0" or "-5" gets the valid-number error.
                    if (repNum > 300) {
                        repeatCount.setError("Max value is 300!");
                    } else if (repNum < 1) {
                        repeatCount.setError("Enter valid number!");
                    } else {
                        String lineBreak = "\n", space = " ";
                        StringBuilder finalGenerated = new StringBuilder();
                        // Each copy appends, in order: the text, the extra characters when enabled
                        // and non-empty, a space when enabled, and a newline except after the last
                        // copy. For "Hi", count 3, space and line break on, the result is "Hi \nHi
                        // \nHi ".
                        for (int j = 0; j < repNum; j++) {
                            finalGenerated.append(mainInput);
                            // The extra-character field is read again on every pass; an empty
                            // field adds nothing even when the switch is on.
                            if (newCharEnabled && !TextUtils.isEmpty(otherCharInput.getText().toString())) {
                                finalGenerated.append(otherCharInput.getText().toString());
                            }
                            if (spaceEnabled) {
                                finalGenerated.append(space);
                            }
                            if (lineBreakEnabled && j != (repNum - 1)) {  // no line break after the last repetition
                                finalGenerated.append(lineBreak);
                            }
                        }
                        // Both the result area and the reset button are made visible, since Reset
                        // may have hidden the result area earlier.
                        generatedText.setText(finalGenerated.toString());
                        generatedLayout.setVisibility(View.VISIBLE);
                        resetButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Builds the startup preview with the same steps as Generate; with the default flags, it
        // yields the sample line three times, joined by two newlines, with no trailing newline.
        String lineBreak = "\n", space = " ";
        StringBuilder finalGenerated = new StringBuilder();
        int repNum = 3;
        for (int j = 0; j < repNum; j++) {
            finalGenerated.append("Hii Good Morning");
            // newCharEnabled is still false at startup, so the && stops before the extra-character
            // field is read.
            if (newCharEnabled && !TextUtils.isEmpty(otherCharInput.getText().toString())) {
                finalGenerated.append(otherCharInput.getText().toString());
            }
            if (spaceEnabled) {
                finalGenerated.append(space);
            }
            if (lineBreakEnabled && j != (repNum - 1)) {  // no line break after the last repetition
                finalGenerated.append(lineBreak);
            }
        }
        generatedText.setText(finalGenerated.toString());

        // Hides and clears the output and sets the count back to 1; the three switch states and
        // their flags are left unchanged.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generatedLayout.setVisibility(View.GONE);
                otherCharInput.setText("");
                generatedText.setText("");
                repeatCount.setText("1");
                inputText.setText("");
            }
        });

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastClickTime is shared with the share button, so a tap on either one within
                // 1500 ms of the last accepted tap on either is ignored.
                long currentClickTime = System.currentTimeMillis();
                if ((currentClickTime - lastClickTime) < 1500) {
                    return;
                }
                lastClickTime = currentClickTime;
                try {
                    // Copies only when there is generated text, otherwise shows a prompt; any
                    // clipboard error is swallowed.
                    if (!TextUtils.isEmpty(generatedText.getText().toString())) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", (generatedText.getText().toString()));
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(TextRepeaterTextActivity18.this, "Copy to clipboard!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TextRepeaterTextActivity18.this, "Please generate text", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentClickTime = System.currentTimeMillis();
                if ((currentClickTime - lastClickTime) < 1500) {
                    return;
                }
                lastClickTime = currentClickTime;
                // Sends the result as plain text through the system chooser; empty text gets the
                // same prompt as copy.
                if (!TextUtils.isEmpty(generatedText.getText().toString())) {
                    Intent shareIntent;
                    String textToShare = generatedText.getText().toString();
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    startActivity(Intent.createChooser(shareIntent, "share using"));
                } else {
                    Toast.makeText(TextRepeaterTextActivity18.this, "Please generate text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Turning the option on also reveals its input row. Turning it off hides the row but keeps
        // its text, which is used again if the option is re-enabled.
        newCharSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newCharEnabled) {
                    newCharSwitch.setImageResource(R.drawable.off_button);
                    newCharEnabled = false;
                    newCharLayout.setVisibility(View.GONE);
                } else {
                    newCharSwitch.setImageResource(R.drawable.on_button);
                    newCharEnabled = true;
                    newCharLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Space and line-break switches only flip their flag and icon; the new value applies on
        // the next Generate.
        spaceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spaceEnabled) {
                    spaceEnabled = false;
                    spaceSwitch.setImageResource(R.drawable.off_button);
                } else {
                    spaceEnabled = true;
                    spaceSwitch.setImageResource(R.drawable.on_button);
                }
            }
        });

        lineSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineBreakEnabled) {
                    lineBreakEnabled = false;
                    lineSwitch.setImageResource(R.drawable.off_button);
                } else {
                    lineBreakEnabled = true;
                    lineSwitch.setImageResource(R.drawable.on_button);
                }
            }
        });

    }

    /**
     * Starts at 0, so the first copy or share tap always passes the cool-down check.
     */
    public long lastClickTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Focus is cleared from all three fields on every resume; the try block swallows any
            // failure here, such as a null field.
            inputText.clearFocus();
            repeatCount.clearFocus();
            otherCharInput.clearFocus();
        } catch (Exception ignored) {
        }

        try {
            // A screen-view event is logged on every resume, and analytics errors are ignored.
            Bundle mFirebaseAnalyticsBundle = new Bundle();
            mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Text Repeater Activity");
            mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                    mFirebaseAnalyticsBundle);
        } catch (Exception ignored) {
        }
    }
}
