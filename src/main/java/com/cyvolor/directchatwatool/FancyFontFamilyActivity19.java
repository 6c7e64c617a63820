/*
 * Shows a text field above a 17-row list in which each row renders the field's current text in a
 * different decorative style, with share and copy buttons per row. Typing runs the text watcher,
 * which stores the text (or the fallback "Preview text" when it is blank) in the shared stringText
 * field and asks the adapter to rebind every row. Each bind copies stringText into a fresh
 * StringBuilder and applies the style picked by the row position, either a one-for-one character
 * swap through a switch or helper, or an insertion of brackets or symbols around letters. The four
 * static convertCharStyle methods and the adapter's map helpers are those per-character swaps. Two
 * optional promo icons link out through the application object when its feature and URL checks
 * pass.
 */
package com.cyvolor.directchatwatool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.MediaFiles;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Owns the input field, the list and the shared preview string; the inner adapter reads stringText
 * directly, so this activity must exist before any row is bound.
 */
public class FancyFontFamilyActivity19 extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Set in onCreate; the text watcher reads it, and onResume clears its focus, so onResume
     * relies on onCreate having run first.
     */
    public EditText editText;
    /**
     * Text every row styles. Rows show this initial value until the first edit; after that the
     * watcher keeps it non-blank by putting "Preview text" in place of whitespace-only input.
     */
    public String stringText = "Hi Good Morning";
    /**
     * Created once in onCreate and reused; the watcher calls notifyDataSetChanged on it after each
     * edit.
     */
    public FancyFontAdapter workingAdapter;
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling sits in its own try so that any exception here is swallowed and
        // setContentView below still runs.
        try {
            // The two-argument getColor that takes a theme exists from API 23 on; older devices
            // use the deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.white, this.getTheme()));
            } else {
                this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.white));
            }

            // The light status bar flag asks for dark status icons, matching the white bar color
            // set above.
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_fancy_font_family);

        // The back arrow in the layout behaves like the system back button.
        ImageView back = findViewById(R.id.imageViewBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Both views must be looked up before the touch listener, adapter and watcher below are
        // attached to them.
        recyclerView = findViewById(R.id.recyclerviewFF);
        editText = findViewById(R.id.edSomething);

        // Keeps the parent from intercepting touches on the text field, except for scroll events
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parent not to intercept keeps a scrolling container from taking the
                // gesture while the user drags inside the field.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                // Returning false leaves the event unconsumed, so the EditText still handles taps,
                // cursor placement and selection itself.
                return false;
            }
        });

        // Promo icon tied to the big URL; it is hidden unless every check in the condition below
        // passes.
        ImageView creativeIcon = findViewById(R.id.imgCreativeIcon);

        // Because || short-circuits, getAppDetails is not called when the feature is disabled, and
        // the network check only runs when the URL is non-empty.
        if(MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getFancyBigUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getFancyBigUrl()) || !MediaFiles.isNetworkConnected(this)) {
            creativeIcon.setVisibility(View.GONE);
        } else {
            // Only this icon has its image loaded with Glide here; the second icon keeps whatever
            // the layout gives it.
            com.bumptech.glide.Glide.with(this).load(R.drawable.quiz_icon1).into(creativeIcon);

            creativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read again at click time rather than captured when the listener
                    // was set, so it reflects the app details at the moment of the tap.
                    MesgApplication.openCustomTab(FancyFontFamilyActivity19.this, MesgApplication.instance.getAppDetails().getFancyBigUrl());
                }
            });
        }

        // Second promo icon, same visibility rules as the first but tied to the small URL.
        ImageView creativeIcon1 = findViewById(R.id.imgCreativeIcon1);
        // Any failed check hides the icon with GONE, so it takes no layout space and no click
        // listener is attached.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getFancySmallUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getFancySmallUrl()) || !MediaFiles.isNetworkConnected(this)) {
            creativeIcon1.setVisibility(View.GONE);
        } else {
            creativeIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(FancyFontFamilyActivity19.this, MesgApplication.instance.getAppDetails().getFancySmallUrl());
                }
            });
        }

        // The adapter casts the activity it is given to this class, so it must receive this
        // activity.
        workingAdapter = new FancyFontAdapter(this);
        // Vertical, non-reversed list: row 0 at the top down to row 16.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(workingAdapter);

        // Only onTextChanged does work; the before and after callbacks are left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any exception in the update is swallowed, so a failed update leaves the previous
                // stringText and rows on screen.
                try {
                    // Reads the field rather than the callback's CharSequence; both hold the same
                    // edited text at this point.
                    String getEditedText = editText.getText().toString();
                    String editedText;
                    // Blank input is swapped for "Preview text". For example "   " trims to empty,
                    // so stringText becomes "Preview text" rather than spaces that would style to
                    // nothing visible.
                    if (getEditedText.trim().isEmpty() || getEditedText.equals(" ")){
                        editedText = "Preview text";
                    } else {
                        // A second blank test that strips every whitespace run; a string such as
                        // tab plus newline also ends up as "Preview text".
                        if (editText.getText().toString().replaceAll("\\s+", "").isEmpty()){
                            editedText = "Preview text";
                        } else {
                            editedText = getEditedText;
                        }
                    }
                    // Stored before the rebind so that every row bound afterwards reads the new
                    // text.
                    stringText = editedText;
                    // Rebinds all 17 rows on each keystroke; every row rebuilds its styled string
                    // from stringText.
                    workingAdapter.notifyDataSetChanged();
                } catch (Exception ignored){}

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Dropping focus from the field on each resume keeps it from holding focus when the
            // screen returns.
            editText.clearFocus();
        } catch (Exception ignored){}

        try {
            // Reports a screen_view analytics event with a fixed screen name and this class's
            // simple name; a failure here is swallowed and does not affect the screen.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fancy Text Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception ignored){}
    }


    /**
     * Swaps one character for a styled glyph, ignoring letter case: 'A' and 'a' both yield the
     * same result, so case is lost. Any char outside A–Z and a–z, such as digits, spaces or
     * punctuation, falls through the switch and is returned unchanged. Returning a single char
     * keeps the caller's StringBuilder length fixed, which its index-based loop relies on.
     */
    public static char convertCharStyle1(FancyFontFamilyActivity19 activity, char ch) {

        // A switch on a char compiles to a direct table or lookup, so each call is constant time
        // whatever the letter.
        switch (ch) {
            case 'A':
            case 'a':
                ch = 'Ⱥ';
                break;
            case 'B':
            case 'b':
                ch = 'β';
                break;
            case 'C':
            case 'c':
                ch = '↻';
                break;
            case 'D':
            case 'd':
                ch = 'Ꭰ';
                break;
            case 'E':
            case 'e':
                ch = 'Ɛ';
                break;
            case 'F':
            case 'f':
                ch = 'Ƒ';
                break;
            case 'G':
            case 'g':
                ch = 'Ɠ';
                break;
            case 'H':
            case 'h':
                ch = 'Ƕ';
                break;
            case 'I':
            case 'i':
                ch = 'į';
                break;
            case 'J':
            case 'j':
                ch = 'ل';
                break;
            case 'K':
            case 'k':
                ch = 'Ҡ';
                break;
            case 'L':
            case 'l':
                ch = 'Ꝉ';
                break;
            case 'M':
            case 'm':
                ch = 'Ɱ';
                break;
            case 'N':
            case 'n':
                ch = 'ហ';
                break;
            case 'O':
            case 'o':
                ch = 'ට';
                break;
            case 'P':
            case 'p':
                ch = 'φ';
                break;
            case 'Q':
            case 'q':
                ch = 'Ҩ';
                break;
            case 'R':
            case 'r':
                ch = 'འ';
                break;
            case 'S':
            case 's':
                ch = 'Ϛ';
                break;
            case 'T':
            case 't':
                ch = 'Ͳ';
                break;
            case 'U':
            case 'u':
                ch = 'Ա';
                break;
            case 'V':
            case 'v':
                ch = 'Ỽ';
                break;
            case 'W':
            case 'w':
                ch = 'చ';
                break;
            case 'X':
            case 'x':
                ch = 'ჯ';
                break;
            case 'Y':
            case 'y':
                ch = 'Ӌ';
                break;
            case 'Z':
            case 'z':
                ch = 'ɀ';
                break;
        }
        // ch holds either the replacement or the untouched input when no case matched.
        return ch;
    }

    /**
     * Same contract as convertCharStyle1 with a different glyph set: case-insensitive for the 26
     * ASCII letters and a pass-through for every other char. Row 10 calls it for each character of
     * the preview.
     */
    public static char convertCharStyle2(FancyFontFamilyActivity19 activity, char ch) {
        switch (ch) {
            case 'A':
            case 'a':
                ch = 'ꁲ';
                break;
            case 'B':
            case 'b':
                ch = 'ꃃ';
                break;
            case 'C':
            case 'c':
                ch = 'ꇃ';
                break;
            case 'D':
            case 'd':
                ch = 'ꂡ';
                break;
            case 'E':
            case 'e':
                ch = 'ꏹ';
                break;
            case 'F':
            case 'f':
                ch = 'ꄙ';
                break;
            case 'G':
            case 'g':
                ch = 'ꁍ';
                break;
            case 'H':
            case 'h':
                ch = 'ꀍ';
                break;
            case 'I':
            case 'i':
                ch = 'ꀤ';
                break;
            case 'J':
            case 'j':
                ch = 'ꀭ';
                break;
            case 'K':
            case 'k':
                ch = 'ꈵ';
                break;
            case 'L':
            case 'l':
                ch = '꒒';
                break;
            case 'M':
            case 'm':
                ch = 'ꂵ';
                break;
            case 'N':
            case 'n':
                ch = 'ꋊ';
                break;
            case 'O':
            case 'o':
                ch = 'ꁏ';
                break;
            case 'P':
            case 'p':
                ch = 'ꉣ';
                break;
            case 'Q':
            case 'q':
                ch = 'ꆰ';
                break;
            case 'R':
            case 'r':
                ch = 'ꋪ';
                break;
            case 'S':
            case 's':
                ch = 'ꌚ';
                break;
            case 'T':
            case 't':
                ch = 'ꋖ';
                break;
            case 'U':
            case 'u':
                ch = 'ꌈ';
                break;
            case 'V':
            case 'v':
                ch = 'ꃴ';
                break;
            case 'W':
            case 'w':
                ch = 'ꅐ';
                break;
            case 'X':
            case 'x':
                ch = 'ꋚ';
                break;
            case 'Y':
            case 'y':
                ch = 'ꂖ';
                break;
            case 'Z':
            case 'z':
                ch = 'ꁴ';
                break;
        }
        // Unmatched characters, including already-styled glyphs, come back unchanged, so running
        // the method twice gives the same result as running it once.
        return ch;
    }

    /**
     * Third case-insensitive letter swap, used by row 14; non-letters pass through unchanged.
     */
    public static char convertCharStyle3(FancyFontFamilyActivity19 activity, char ch) {


        switch (ch) {
            case 'A':
            case 'a':
                ch = 'ꍏ';
                break;
            case 'B':
            case 'b':
                ch = '♭';
                break;
            case 'C':
            case 'c':
                ch = '☾';
                break;
            case 'D':
            case 'd':
                ch = '◗';
                break;
            case 'E':
            case 'e':
                ch = '€';
                break;
            case 'F':
            case 'f':
                ch = 'Ϝ';
                break;
            case 'G':
            case 'g':
                ch = '❡';
                break;
            case 'H':
            case 'h':
                ch = '♄';
                break;
            case 'I':
            case 'i':
                ch = '♗';
                break;
            case 'J':
            case 'j':
                ch = '♪';
                break;
            case 'K':
            case 'k':
                ch = 'ϰ';
                break;
            case 'L':
            case 'l':
                ch = '↳';
                break;
            case 'M':
            case 'm':
                ch = '♔';
                break;
            case 'N':
            case 'n':
                ch = '♫';
                break;
            case 'O':
            case 'o':
                ch = '⊙';
                break;
            case 'P':
            case 'p':
                ch = 'ρ';
                break;
            case 'Q':
            case 'q':
                ch = '☭';
                break;
            case 'R':
            case 'r':
                ch = '☈';
                break;
            case 'S':
            case 's':
                ch = 'ⓢ';
                break;
            case 'T':
            case 't':
                ch = '☂';
                break;
            case 'U':
            case 'u':
                ch = '☋';
                break;
            case 'V':
            case 'v':
                ch = '✓';
                break;
            case 'W':
            case 'w':
                ch = 'ω';
                break;
            case 'X':
            case 'x':
                ch = '⌘';
                break;
            case 'Y':
            case 'y':
                ch = '☿';
                break;
            case 'Z':
            case 'z':
                ch = '☡';
                break;
        }
        return ch;
    }

    /**
     * Fourth case-insensitive letter swap, used by row 15. Unlike the others, X and x both map to
     * plain lowercase x, so uppercase X is lowered while lowercase x stays as it was.
     */
    public static char convertCharStyle4(FancyFontFamilyActivity19 activity, char ch) {


        switch (ch) {
            case 'A':
            case 'a':
                ch = 'α';
                break;
            case 'B':
            case 'b':
                ch = 'Ⴆ';
                break;
            case 'C':
            case 'c':
                ch = 'ƈ';
                break;
            case 'D':
            case 'd':
                ch = 'ԃ';
                break;
            case 'E':
            case 'e':
                ch = 'ҽ';
                break;
            case 'F':
            case 'f':
                ch = 'ϝ';
                break;
            case 'G':
            case 'g':
                ch = 'ɠ';
                break;
            case 'H':
            case 'h':
                ch = 'ԋ';
                break;
            case 'I':
            case 'i':
                ch = 'ι';
                break;
            case 'J':
            case 'j':
                ch = 'ʝ';
                break;
            case 'K':
            case 'k':
                ch = 'ƙ';
                break;
            case 'L':
            case 'l':
                ch = 'ʅ';
                break;
            case 'M':
            case 'm':
                ch = 'ɱ';
                break;
            case 'N':
            case 'n':
                ch = 'ɳ';
                break;
            case 'O':
            case 'o':
                ch = 'σ';
                break;
            case 'P':
            case 'p':
                ch = 'ρ';
                break;
            case 'Q':
            case 'q':
                ch = 'ϙ';
                break;
            case 'R':
            case 'r':
                ch = 'ɾ';
                break;
            case 'S':
            case 's':
                ch = 'ʂ';
                break;
            case 'T':
            case 't':
                ch = 'ƚ';
                break;
            case 'U':
            case 'u':
                ch = 'υ';
                break;
            case 'V':
            case 'v':
                ch = 'ʋ';
                break;
            case 'W':
            case 'w':
                ch = 'ɯ';
                break;
            case 'X':
            case 'x':
                ch = 'x';
                break;
            case 'Y':
            case 'y':
                ch = 'ყ';
                break;
            case 'Z':
            case 'z':
                ch = 'ȥ';
                break;
        }

        return ch;
    }


    /**
     * Inner (non-static) class so that binds can read the activity's stringText and call its
     * static style methods through the outer instance. It uses the raw RecyclerView.Adapter type,
     * so onBindViewHolder casts the holder it receives.
     */
    public class FancyFontAdapter extends RecyclerView.Adapter {
        public final FancyFontFamilyActivity19 activity;

        /**
         * The cast throws ClassCastException if any other Activity is passed.
         */
        public FancyFontAdapter(Activity a) {
            this.activity = (FancyFontFamilyActivity19) a;
        }

        /**
         * Caches the row's text view and its two buttons so each bind only sets text and listeners
         * without repeating view lookups.
         */
        public class FancyFontViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public ImageView shareButton, copyButton;

            /**
             * The ids must exist in item_fancy_view; a missing one leaves that field null and the
             * bind would fail on it.
             */
            public FancyFontViewHolder(View v) {
                super(v);
                titleText = v.findViewById(R.id.textFancy);
                shareButton = v.findViewById(R.id.shareFancyText);
                copyButton = v.findViewById(R.id.copyFancyText);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; passing the
            // parent still lets the row use its layout params.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fancy_view, viewGroup, false);
            return new FancyFontViewHolder(view);
        }

        /**
         * Builds the styled string for row position from the current stringText and wires the row's
         * buttons. Positions without a case below show the text unstyled.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Safe only because onCreateViewHolder creates every holder this adapter binds.
            FancyFontViewHolder holder = (FancyFontViewHolder) viewHolder;
            // A fresh copy per bind: edits for one row never touch stringText or other rows, and a
            // recycled holder never keeps an earlier row's text.
            StringBuilder textValue = new StringBuilder(stringText);
            // Row position picks the style: rows 0–7, 10, 14 and 15 swap each character one for
            // one, while rows 8, 9, 11, 12, 13 and 16 insert extra characters.
            switch (position) {
                case 0:
                    // Each character is replaced in place, so the length stays fixed and the bound
                    // a <= length - 1 covers every index exactly once.
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        switch (ch) {
                            case 'a':
                                ch = 'ⓐ';
                                break;
                            case 'b':
                                ch = 'ⓑ';
                                break;
                            case 'c':
                                ch = 'ⓒ';
                                break;
                            case 'd':
                                ch = 'ⓓ';
                                break;
                            case 'e':
                                ch = 'ⓔ';
                                break;
                            case 'f':
                                ch = 'ⓕ';
                                break;
                            case 'g':
                                ch = 'ⓖ';
                                break;
                            case 'h':
                                ch = 'ⓗ';
                                break;
                            case 'i':
                                ch = 'ⓘ';
                                break;
                            case 'j':
                                ch = 'ⓙ';
                                break;
                            case 'k':
                                ch = 'ⓚ';
                                break;
                            case 'l':
                                ch = 'ⓛ';
                                break;
                            case 'm':
                                ch = 'ⓜ';
                                break;
                            case 'n':
                                ch = 'ⓝ';
                                break;
                            case 'o':
                                ch = 'ⓞ';
                                break;
                            case 'p':
                                ch = 'ⓟ';
                                break;
                            case 'q':
                                ch = 'ⓠ';
                                break;
                            case 'r':
                                ch = 'ⓡ';
                                break;
                            case 's':
                                ch = 'ⓢ';
                                break;
                            case 't':
                                ch = 'ⓣ';
                                break;
                            case 'u':
                                ch = 'ⓤ';
                                break;
                            case 'v':
                                ch = 'ⓥ';
                                break;
                            case 'w':
                                ch = 'ⓦ';
                                break;
                            case 'x':
                                ch = 'ⓧ';
                                break;
                            case 'y':
                                ch = 'ⓨ';
                                break;
                            case 'z':
                                ch = 'ⓩ';
                                break;
                            case '0':
                                ch = '⓪';
                                break;
                            case '1':
                                ch = '①';
                                break;
                            case '2':
                                ch = '②';
                                break;
                            case '3':
                                ch = '③';
                                break;
                            case '4':
                                ch = '④';
                                break;
                            case '5':
                                ch = '⑤';
                                break;
                            case '6':
                                ch = '⑥';
                                break;
                            case '7':
                                ch = '⑦';
                                break;
                            case '8':
                                ch = '⑧';
                                break;
                            case '9':
                                ch = '⑨';
                                break;
                            case 'A':
                                ch = 'Ⓐ';
                                break;
                            case 'B':
                                ch = 'Ⓑ';
                                break;
                            case 'C':
                                ch = 'Ⓒ';
                                break;
                            case 'D':
                                ch = 'Ⓓ';
                                break;
                            case 'E':
                                ch = 'Ⓔ';
                                break;
                            case 'F':
                                ch = 'Ⓕ';
                                break;
                            case 'G':
                                ch = 'Ⓖ';
                                break;
                            case 'H':
                                ch = 'Ⓗ';
                                break;
                            case 'I':
                                ch = 'Ⓘ';
                                break;
                            case 'J':
                                ch = 'Ⓙ';
                                break;
                            case 'K':
                                ch = 'Ⓚ';
                                break;
                            case 'L':
                                ch = 'Ⓛ';
                                break;
                            case 'M':
                                ch = 'Ⓜ';
                                break;
                            case 'N':
                                ch = 'Ⓝ';
                                break;
                            case 'O':
                                ch = 'Ⓞ';
                                break;
                            case 'P':
                                ch = 'Ⓟ';
                                break;
                            case 'Q':
                                ch = 'Ⓠ';
                                break;
                            case 'R':
                                ch = 'Ⓡ';
                                break;
                            case 'S':
                                ch = 'Ⓢ';
                                break;
                            case 'T':
                                ch = 'Ⓣ';
                                break;
                            case 'U':
                                ch = 'Ⓤ';
                                break;
                            case 'V':
                                ch = 'Ⓥ';
                                break;
                            case 'W':
                                ch = 'Ⓦ';
                                break;
                            case 'X':
                                ch = 'Ⓧ';
                                break;
                            case 'Y':
                                ch = 'Ⓨ';
                                break;
                            case 'Z':
                                ch = 'Ⓩ';
                                break;
                        }
                        // Digits and letters keep their case in circled form; anything unmatched,
                        // such as spaces or punctuation, is written back unchanged.
                        textValue.setCharAt(a, ch);
                    }
                    break;

                // Row 1 mostly folds case, mapping upper and lower case to one glyph each.
                case 1:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        switch (ch) {
                            case 'a':
                                ch = '₳';
                                break;
                            case 'b':
                                ch = '฿';
                                break;
                            case 'c':
                                ch = '₵';
                                break;
                            case 'd':
                                ch = 'Đ';
                                break;
                            case 'e':
                                ch = 'Ɇ';
                                break;
                            case 'f':
                                ch = '₣';
                                break;
                            case 'g':
                                ch = '₲';
                                break;
                            case 'h':
                                ch = 'Ⱨ';
                                break;
                            case 'i':
                                ch = 'ł';
                                break;
                            // Lowercase j, q and v become their plain uppercase forms, and the
                            // uppercase list below has no J, Q or V, so those pass through as is;
                            // "jJ" comes out as "JJ".
                            case 'j':
                                ch = 'J';
                                break;
                            case 'k':
                                ch = '₭';
                                break;
                            case 'l':
                                ch = 'Ⱡ';
                                break;
                            case 'm':
                                ch = '₥';
                                break;
                            case 'n':
                                ch = '₦';
                                break;
                            case 'o':
                                ch = 'Ø';
                                break;
                            case 'p':
                                ch = '₱';
                                break;
                            case 'q':
                                ch = 'Q';
                                break;
                            case 'r':
                                ch = 'Ɽ';
                                break;
                            case 's':
                                ch = '₴';
                                break;
                            case 't':
                                ch = '₮';
                                break;
                            case 'u':
                                ch = 'Ʉ';
                                break;
                            case 'v':
                                ch = 'V';
                                break;
                            case 'w':
                                ch = '₩';
                                break;
                            case 'x':
                                ch = 'Ӿ';
                                break;
                            case 'y':
                                ch = 'Ɏ';
                                break;
                            case 'z':
                                ch = 'Ⱬ';
                                break;
                            // Same targets as the lowercase cases above, so "Ab" and "aB" give the
                            // same output.
                            case 'A':
                                ch = '₳';
                                break;
                            case 'B':
                                ch = '฿';
                                break;
                            case 'C':
                                ch = '₵';
                                break;
                            case 'D':
                                ch = 'Đ';
                                break;
                            case 'E':
                                ch = 'Ɇ';
                                break;
                            case 'F':
                                ch = '₣';
                                break;
                            case 'G':
                                ch = '₲';
                                break;
                            case 'H':
                                ch = 'Ⱨ';
                                break;
                            case 'I':
                                ch = 'ł';
                                break;
                            case 'K':
                                ch = '₭';
                                break;
                            case 'L':
                                ch = 'Ⱡ';
                                break;
                            case 'M':
                                ch = '₥';
                                break;
                            case 'N':
                                ch = '₦';
                                break;
                            case 'O':
                                ch = 'Ø';
                                break;
                            case 'P':
                                ch = '₱';
                                break;
                            case 'R':
                                ch = 'Ɽ';
                                break;
                            case 'S':
                                ch = '₴';
                                break;
                            case 'T':
                                ch = '₮';
                                break;
                            case 'U':
                                ch = 'Ʉ';
                                break;
                            case 'W':
                                ch = '₩';
                                break;
                            case 'X':
                                ch = 'Ӿ';
                                break;
                            case 'Y':
                                ch = 'Ɏ';
                                break;
                            case 'Z':
                                ch = 'Ⱬ';
                                break;
                        }
                        textValue.setCharAt(a, ch);
                    }
                    break;

                // Row 2 folds case for all 26 letters.
                case 2:
                    // Cherokee letters, written as escapes since they look like Latin ones
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        switch (ch) {
                            case 'a':
                            case 'A':
                                ch = '\u13aa';
                                break;
                            case 'b':
                            case 'B':
                                // Letters with no replacement glyph (b, f, h, j, m, q, s, u, x)
                                // map to their own lowercase form, so "B" becomes "b" while "b" is
                                // unchanged.
                                ch = 'b';
                                break;
                            case 'c':
                            case 'C':
                                ch = '\u13df';
                                break;
                            case 'd':
                            case 'D':
                                ch = '\u13a0';
                                break;
                            case 'e':
                            case 'E':
                                ch = '\u13ac';
                                break;
                            case 'f':
                            case 'F':
                                ch = 'f';
                                break;
                            case 'g':
                            case 'G':
                                ch = '\u13b6';
                                break;
                            case 'h':
                            case 'H':
                                ch = 'h';
                                break;
                            case 'i':
                            case 'I':
                                ch = '\u13a5';
                                break;
                            case 'j':
                            case 'J':
                                ch = 'j';
                                break;
                            case 'k':
                            case 'K':
                                ch = '\u13e6';
                                break;
                            case 'l':
                            case 'L':
                                ch = '\u13de';
                                break;
                            case 'm':
                            case 'M':
                                ch = 'm';
                                break;
                            case 'n':
                            case 'N':
                                ch = '\u13c1';
                                break;
                            case 'o':
                            case 'O':
                                ch = '\u13be';
                                break;
                            case 'p':
                            case 'P':
                                ch = '\u13e2';
                                break;
                            case 'q':
                            case 'Q':
                                ch = 'q';
                                break;
                            case 'r':
                            case 'R':
                                ch = '\u13d2';
                                break;
                            case 's':
                            case 'S':
                                ch = 's';
                                break;
                            case 't':
                            case 'T':
                                ch = '\u13c6';
                                break;
                            case 'u':
                            case 'U':
                                ch = 'u';
                                break;
                            case 'v':
                            case 'V':
                                ch = '\u13c9';
                                break;
                            case 'w':
                            case 'W':
                                ch = '\u13b3';
                                break;
                            case 'x':
                            case 'X':
                                ch = 'x';
                                break;
                            case 'y':
                            case 'Y':
                                ch = '\u13bd';
                                break;
                            case 'z':
                            case 'Z':
                                ch = '\u13c3';
                                break;
                        }
                        textValue.setCharAt(a, ch);
                    }
                    break;

                // Rows 3 to 6 delegate to the adapter's map helpers, one char in and one out, so
                // the fixed-length loop still holds.
                case 3:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        // mapToDotted keeps case for some letters and folds others; see that
                        // method.
                        ch = mapToDotted(ch);
                        textValue.setCharAt(a, ch);
                    }
                    break;

                // Row 4 folds case; see mapToCyrillic for letters that fall back to plain
                // lowercase ASCII.
                case 4:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        ch = mapToCyrillic(ch);
                        textValue.setCharAt(a, ch);
                    }
                    break;

                // Row 5: every ASCII letter is replaced and case is folded.
                case 5:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        ch = mapToRareLetters(ch);
                        textValue.setCharAt(a, ch);
                    }
                    break;

                // Row 6: every ASCII letter is replaced and case is folded.
                case 6:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        ch = mapToStrokedLetters(ch);
                        textValue.setCharAt(a, ch);
                    }
                    break;

                // Row 7 uses the shared static helper; the activity argument is passed along with
                // each char.
                case 7:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        ch = convertCharStyle1(FancyFontFamilyActivity19.this, ch);// Convert chars to differnt Style using this method
                        textValue.setCharAt(a, ch);
                    }
                    break;


                // Row 8 wraps each non-space character in 【 and 】, giving "Hi" → "【H】【i】" and "a
                // b" → "【a】 【b】". The text grows as brackets go in, so the index is stepped past
                // each insertion and the loop bound is read again on every pass.
                case 8:
                    // This is a string match, so typing exactly "Preview text" also takes this
                    // branch, the same as the fallback set by the watcher.
                    if (stringText.equals("Preview text")) {
                        // Traced on "Preview text" this branch yields "【P】【r】【e】【v】【i】【e】【w】
                        // 【t】【e】【x】【t】".
                        for (int a = 0; a < textValue.length(); a++) {
                            // The opening bracket goes in at index 0 once, before the first
                            // character is handled, and a moves onto that character.
                            if (a == 0) {
                                textValue.insert(a, '【');
                                a++;
                            }
                            // Closes the current character with 】 and opens the next with 【,
                            // leaving a on the new 【 so the loop's own increment lands on the next
                            // character.
                            if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                textValue.insert(a + 1, '】');
                                a++;
                                textValue.insert(a + 1, '【');
                                a++;
                            }

                            // When a lands on a space, the 【 just before it (opened for a
                            // character that never came) is removed and a new 【 is put after the
                            // space for the next word.
                            if (textValue.charAt(a) == ' ') {
                                textValue.deleteCharAt(a - 1);
                                textValue.insert(a, '【');
                            }
                            // After the last character the text ends with an open 【; once a
                            // reaches that last index it is deleted, so the output ends with 】.
                            if (textValue.length() - 1 == a) {
                                textValue.deleteCharAt(a);
                            }
                        }
                    } else {
                        // Text that already holds either bracket is left as typed, so pasting
                        // styled output back in does not bracket it again.
                        if (!stringText.contains("【") && !stringText.contains("】")) {
                            // Traced on "Hi": insert 【 → "【Hi"; after H → "【H】【i"; the last
                            // character only gets 】 → "【H】【i】", and the loop ends.
                            for (int a = 0; a <= textValue.length() - 1; a++) {
                                if (a == 0) {
                                    textValue.insert(a, '【');
                                    a++;
                                }
                                // Only non-space characters before the final index get the
                                // closing-plus-opening pair; the final one takes the else branch
                                // and gets just 】.
                                if (textValue.length() - 1 != a && textValue.charAt(a) != ' ') {

                                    textValue.insert(a + 1, '】');
                                    a++;
                                    textValue.insert(a + 1, '【');
                                    a++;
                                } else if (textValue.length() - 1 == a && textValue.charAt(a) != ' ') {
                                    textValue.insert(a + 1, '】');
                                    a++;
                                }
                                // The a != 0 guard keeps deleteCharAt(a - 1) from using index -1;
                                // a leading space is handled by the 【 already inserted at index 0.
                                if (textValue.charAt(a) == ' ' && a != 0) {
                                    textValue.deleteCharAt(a - 1);
                                    textValue.insert(a, '【');
                                } else if (textValue.length() - 1 == a && textValue.charAt(a) == ' ' && a != 0) {
                                    textValue.deleteCharAt(a + 1);
                                    a++;
                                }
                            }
                            // A trailing space leaves a 【 after it that nothing closes.
                            if (textValue.charAt(textValue.length() - 1) == '【') {
                                textValue.deleteCharAt(textValue.length() - 1);
                            }
                        }
                    }
                    break;

                // Row 9 puts ☆ after every non-space character: "ab c" → "a☆b☆ c☆". The index
                // steps over each inserted star, so stars are never themselves decorated.
                case 9:
                    // Both branches run the same loop; the else branch adds only the rule that
                    // text already containing ☆ is shown as typed.
                    if (stringText.equals("Preview text")) {
                        for (int a = 0; a < textValue.length(); a++) {
                            // Steps off a space onto the next character unless the space is last;
                            // with two spaces in a row the second one is then skipped by the test
                            // below, so "a  b" becomes "a☆  b☆".
                            if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                a++;
                            }
                            // The star goes right after the current character and a moves onto it,
                            // so the loop's increment lands on the next original character.
                            if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                textValue.insert(a + 1, '☆');
                                a++;
                            }


                        }
                    } else {
                        // Keeps already-decorated text from gaining a second star after every
                        // character.
                        if (!stringText.contains("☆")) {
                            for (int a = 0; a < textValue.length(); a++) {
                                if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                    a++;
                                }
                                if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                    textValue.insert(a + 1, '☆');
                                    a++;
                                }

                            }
                        }

                    }
                    break;



                // Row 10 reuses the shared static swap with the second glyph set; length is
                // unchanged.
                case 10:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        ch = convertCharStyle2(FancyFontFamilyActivity19.this, ch);// Convert chars to differnt Style using this method
                        textValue.setCharAt(a, ch);

                    }
                    break;

                // Row 11 follows the same rule as row 9 with ❄ as the symbol: "hi" → "h❄i❄"; text
                // already holding ❄ is left as typed.
                case 11:
                    if (stringText.equals("Preview text")) {
                        for (int a = 0; a < textValue.length(); a++) {
                            if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                a++;
                            }
                            if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                textValue.insert(a + 1, '❄');
                                a++;
                            }


                        }
                    } else {
                        if (!stringText.contains("❄")) {
                            for (int a = 0; a < textValue.length(); a++) {
                                if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                    a++;
                                }
                                if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                    textValue.insert(a + 1, '❄');
                                    a++;
                                }

                            }
                        }

                    }
                    break;

                // Row 12 follows the same rule as row 9 with ✾ after each non-space character;
                // text already holding ✾ is left as typed.
                case 12:
                    if (stringText.equals("Preview text")) {
                        for (int a = 0; a < textValue.length(); a++) {
                            if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                a++;
                            }
                            if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                textValue.insert(a + 1, '✾');
                                a++;
                            }


                        }
                    } else {
                        if (!stringText.contains("✾")) {
                            for (int a = 0; a < textValue.length(); a++) {
                                if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                    a++;
                                }
                                if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                    textValue.insert(a + 1, '✾');
                                    a++;
                                }

                            }
                        }

                    }
                    break;

                // Row 13 follows the same rule as row 9 with ☘ after each non-space character;
                // text already holding ☘ is left as typed.
                case 13:
                    if (stringText.equals("Preview text")) {
                        for (int a = 0; a < textValue.length(); a++) {
                            if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                a++;
                            }
                            if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                textValue.insert(a + 1, '☘');
                                a++;
                            }


                        }
                    } else {
                        if (!stringText.contains("☘")) {
                            for (int a = 0; a < textValue.length(); a++) {
                                if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                    a++;
                                }
                                if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                    textValue.insert(a + 1, '☘');
                                    a++;

                                }


                            }
                        }

                    }
                    break;

                // Row 14 reuses the shared static swap with the third glyph set.
                case 14:
                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        ch = convertCharStyle3(FancyFontFamilyActivity19.this, ch);// Convert chars to differnt Style using this method
                        textValue.setCharAt(a, ch);

                    }
                    break;

                // Row 15 reuses the shared static swap with the fourth glyph set, where x stays x.
                case 15:

                    for (int a = 0; a <= textValue.length() - 1; a++) {
                        char ch = textValue.charAt(a);
                        ch = convertCharStyle4(FancyFontFamilyActivity19.this, ch);// Convert chars to differnt Style using this method
                        textValue.setCharAt(a, ch);
                    }
                    break;


                // Row 16 follows the same rule as row 9 with ❁ after each non-space character;
                // text already holding ❁ is left as typed.
                case 16:
                    if (stringText.equals("Preview text")) {
                        for (int a = 0; a < textValue.length(); a++) {
                            if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                a++;
                            }
                            if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                textValue.insert(a + 1, '❁');
                                a++;
                            }


                        }
                    } else {
                        if (!stringText.contains("❁")) {
                            for (int a = 0; a < textValue.length(); a++) {
                                if (textValue.charAt(a) == ' ' && textValue.length() - 1 != a) {
                                    a++;
                                }
                                if (textValue.length() != a && textValue.charAt(a) != ' ') {

                                    textValue.insert(a + 1, '❁');
                                    a++;
                                }
                            }
                        }

                    }
                    break;

            }


            // The built string is set on every bind, so a recycled holder never shows text from
            // the row it held before.
            holder.titleText.setText(textValue.toString());
            // A TextView's marquee scrolls only while the view is selected, so selection is set
            // alongside the MARQUEE ellipsize to let long lines scroll.
            holder.titleText.setSelected(true);
            holder.titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // New listeners are made on each bind with this adapter and the current holder, so a
            // recycled row's buttons act on the text the holder shows now.
            holder.shareButton.setOnClickListener(new ShareFontListener(this, holder));
            holder.copyButton.setOnClickListener(new CopyFontListener(this, holder));
        }

        /**
         * Used by row 3. Some letters keep their case with separate glyphs (B/b, C/c, E/e, F/f,
         * H/h, I/i, M/m, O/o, R/r, U/u, W/w, Y/y), others fold both cases to one glyph. J, Q and
         * all non-letters have no case, so they reach the default and are returned unchanged.
         */
        public final char mapToDotted(char ch) {
            switch (ch) {
                case 'A':
                case 'a':
                    return 'Ḁ';
                case 'B':
                    return 'Ḃ';
                case 'b':
                    return 'ḃ';
                case 'C':
                    return 'Ḉ';
                case 'c':
                    return 'ḉ';
                case 'D':
                case 'd':
                    return 'Ḋ';
                case 'E':
                    return 'Ḕ';
                case 'e':
                    return 'ḕ';
                case 'F':
                    return 'Ḟ';
                case 'f':
                    return 'ḟ';
                case 'G':
                case 'g':
                    return 'Ḡ';
                case 'H':
                    return 'Ḧ';
                case 'h':
                    return 'ḧ';
                case 'I':
                    return 'Ḭ';
                case 'i':
                    return 'ḭ';
                case 'K':
                case 'k':
                    return 'Ḳ';
                case 'L':
                case 'l':
                    return 'Ḷ';
                case 'M':
                    return 'Ṁ';
                case 'm':
                    return 'ṁ';
                case 'N':
                case 'n':
                    return 'Ṇ';
                case 'O':
                    return 'Ṏ';
                case 'o':
                    return 'ṏ';
                case 'P':
                case 'p':
                    return 'Ṗ';
                case 'R':
                    return 'Ṙ';
                case 'r':
                    return 'ṙ';
                case 'S':
                case 's':
                    return 'Ṡ';
                case 'T':
                case 't':
                    return 'Ṯ';
                case 'U':
                    return 'Ṳ';
                case 'u':
                    return 'ṳ';
                case 'V':
                case 'v':
                    return 'Ṽ';
                case 'W':
                    return 'Ẇ';
                case 'w':
                    return 'ẇ';
                case 'X':
                case 'x':
                    return 'Ẍ';
                case 'Y':
                    return 'Ẏ';
                case 'y':
                    return 'ẏ';
                case 'Z':
                case 'z':
                    return 'Ẓ';
                default:
                    return ch;
            }
        }


        /**
         * Used by row 4; case-insensitive. F, G, Q, S and Z have no special glyph and map to their
         * plain lowercase letter, so "FOG" becomes a string ending in "g" with a lowercase f
         * first. Every other char is returned as is.
         */
        public final char mapToCyrillic(char ch) {
            switch (ch) {
                case 'A':
                case 'a':
                    return 'α';
                case 'B':
                case 'b':
                    return 'в';
                case 'C':
                case 'c':
                    return '¢';
                case 'D':
                case 'd':
                    return '∂';
                case 'E':
                case 'e':
                    return 'є';
                case 'F':
                case 'f':
                    return 'f';
                case 'G':
                case 'g':
                    return 'g';
                case 'H':
                case 'h':
                    return 'н';
                case 'I':
                case 'i':
                    return 'ι';
                case 'J':
                case 'j':
                    return 'נ';
                case 'K':
                case 'k':
                    return 'к';
                case 'L':
                case 'l':
                    return 'ℓ';
                case 'M':
                case 'm':
                    return 'м';
                case 'N':
                case 'n':
                    return 'и';
                case 'O':
                case 'o':
                    return 'σ';
                case 'P':
                case 'p':
                    return 'ρ';
                case 'Q':
                case 'q':
                    return 'q';
                case 'R':
                case 'r':
                    return 'я';
                case 'S':
                case 's':
                    return 's';
                case 'T':
                case 't':
                    return 'т';
                case 'U':
                case 'u':
                    return 'υ';
                case 'V':
                case 'v':
                    return 'ν';
                case 'W':
                case 'w':
                    return 'ω';
                case 'X':
                case 'x':
                    return 'χ';
                case 'Y':
                case 'y':
                    return 'у';
                case 'Z':
                case 'z':
                    return 'z';
                default:
                    return ch;
            }
        }

        /**
         * Used by row 5; all 26 letters map case-insensitively to one glyph each, and every other
         * char is returned unchanged, so "Hi!" keeps its "!".
         */
        public final char mapToRareLetters(char ch) {
            switch (ch) {
                case 'A':
                case 'a':
                    return 'Ã';
                case 'B':
                case 'b':
                    return 'β';
                case 'C':
                case 'c':
                    return 'Č';
                case 'D':
                case 'd':
                    return 'Ď';
                case 'E':
                case 'e':
                    return 'Ẹ';
                case 'F':
                case 'f':
                    return 'Ƒ';
                case 'G':
                case 'g':
                    return 'Ğ';
                case 'H':
                case 'h':
                    return 'Ĥ';
                case 'I':
                case 'i':
                    return 'Į';
                case 'J':
                case 'j':
                    return 'Ĵ';
                case 'K':
                case 'k':
                    return 'Ќ';
                case 'L':
                case 'l':
                    return 'Ĺ';
                case 'M':
                case 'm':
                    return 'ϻ';
                case 'N':
                case 'n':
                    return 'Ň';
                case 'O':
                case 'o':
                    return 'Ỗ';
                case 'P':
                case 'p':
                    return 'Ƥ';
                case 'Q':
                case 'q':
                    return 'Ǫ';
                case 'R':
                case 'r':
                    return 'Ř';
                case 'S':
                case 's':
                    return 'Ŝ';
                case 'T':
                case 't':
                    return 'Ť';
                case 'U':
                case 'u':
                    return 'Ǘ';
                case 'V':
                case 'v':
                    return 'ϋ';
                case 'W':
                case 'w':
                    return 'Ŵ';
                case 'X':
                case 'x':
                    return 'Ж';
                case 'Y':
                case 'y':
                    return 'Ў';
                case 'Z':
                case 'z':
                    return 'Ż';
                default:
                    return ch;
            }
        }

        /**
         * Used by row 6; case-insensitive. A and M have no special glyph here and map to plain
         * uppercase A and M, so "am" becomes "AM". Every other char is returned unchanged.
         */
        public final char mapToStrokedLetters(char ch) {
            switch (ch) {
                case 'A':
                case 'a':
                    return 'A';
                case 'B':
                case 'b':
                    return 'Ɓ';
                case 'C':
                case 'c':
                    return 'Ƈ';
                case 'D':
                case 'd':
                    return 'Ɗ';
                case 'E':
                case 'e':
                    return 'Є';
                case 'F':
                case 'f':
                    return 'Ƒ';
                case 'G':
                case 'g':
                    return 'Ɠ';
                case 'H':
                case 'h':
                    return 'Ӈ';
                case 'I':
                case 'i':
                    return 'Ɩ';
                case 'J':
                case 'j':
                    return 'ʆ';
                case 'K':
                case 'k':
                    return 'Ƙ';
                case 'L':
                case 'l':
                    return 'Լ';
                case 'M':
                case 'm':
                    return 'M';
                case 'N':
                case 'n':
                    return 'Ɲ';
                case 'O':
                case 'o':
                    return 'Ơ';
                case 'P':
                case 'p':
                    return 'Ƥ';
                case 'Q':
                case 'q':
                    return 'Ƣ';
                case 'R':
                case 'r':
                    return 'Ʀ';
                case 'S':
                case 's':
                    return 'Ƨ';
                case 'T':
                case 't':
                    return 'Ƭ';
                case 'U':
                case 'u':
                    return 'Ʋ';
                case 'V':
                case 'v':
                    return 'Ɣ';
                case 'W':
                case 'w':
                    return 'Ɯ';
                case 'X':
                case 'x':
                    return 'Ҳ';
                case 'Y':
                case 'y':
                    return 'Ƴ';
                case 'Z':
                case 'z':
                    return 'Ȥ';
                default:
                    return ch;
            }
        }




        /**
         * Must match the positions handled in onBindViewHolder; cases 0 to 16 make 17 rows, so
         * adding a style means adding a case and raising this count together.
         */
        @Override
        public int getItemCount() {
            return 17;
        }
    }
}
