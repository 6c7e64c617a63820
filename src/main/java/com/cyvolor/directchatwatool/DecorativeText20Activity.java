/*
 * Lets the user type text and see it in a chosen decorative style, then share or copy that styled
 * text. Typing goes through a TextWatcher that cleans the input into inputText and re-renders
 * previewText with buildFancyText(inputText, selectedStyle). buildFancyText pads the text with
 * spaces and maps its characters through characterReplace. FancyTextAdapter lists 100 rows, one
 * per style index, and ticks the row equal to selectedStyle. The share and copy buttons share one
 * lastClickTime throttle. Two optional icons open URLs taken from the app details.
 */
package com.cyvolor.directchatwatool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.AdapterItemClickListener;
import app.statussaver.MediaFiles;

/**
 * Holds the shared UI state (input text, style index, click time) that the watcher, the buttons
 * and the inner adapter all read and write, so the adapter must stay a non-static inner class to
 * reach selectedStyle and buildFancyText.
 */
public class DecorativeText20Activity extends AppCompatActivity {
    /**
     * Receives the styled result of buildFancyText; the share and copy handlers read their text
     * from here, not from the EditText.
     */
    public TextView previewText;

    /**
     * Last cleaned input. Whitespace-only text is stored as "" by the TextWatcher, so the preview
     * shows only the two padding spaces.
     */
    public String inputText = "";
    /**
     * Style index passed to buildFancyText and compared against adapter positions to place the
     * tick. Meaningful values are 0 to 99, matching getItemCount and the switch cases.
     */
    public int selectedStyle = 0;
    public FancyTextAdapter adapter;
    public EditText inputEdit;
    /**
     * Starts at construction time, so a share or copy tap within two seconds of the activity being
     * created is ignored. For example, a tap at +1500 ms gives 1500 < 2000 and returns early.
     */
    public long lastClickTime = System.currentTimeMillis();
    public RecyclerView recyclerView;
    public ImageView copyIcon;

    /**
     * Wires views and listeners, then renders the first preview. The adapter is created before the
     * TextWatcher, so selectedStyle is reset to 0 before any text is rendered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar white with dark icons. Any failure is swallowed, so styling
        // problems never stop the screen from opening.
        try {
            // The theme-aware getColor overload is only available from API 23, so older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, this.getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_decorative);
        ImageView cross = findViewById(R.id.imageViewBack);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);
        // The larger icon shows only when the feature is enabled, a non-empty URL is configured
        // and MediaFiles reports a connection. Otherwise it is removed from the layout with GONE.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getDecorativeBigUrl() == null
                || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getDecorativeBigUrl()) || !MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon.setVisibility(View.GONE);
        } else {
            // The image is loaded only on this visible branch, so no request is made for a hidden
            // icon.
            Glide.with(this).load(R.drawable.quiz_icon3).into(imgCreativeIcon);
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(DecorativeText20Activity.this, MesgApplication.instance.getAppDetails().getDecorativeBigUrl());
                }
            });
        }

        ImageView imgCreativeIcon1 = findViewById(R.id.imgCreativeIcon1);
        // Same visibility rule as the first icon, but for the small URL. This icon keeps whatever
        // image its layout sets, since nothing is loaded into it.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getDecorativeSmallUrl() == null
                || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getDecorativeSmallUrl()) || !MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon1.setVisibility(View.GONE);
        } else {
            imgCreativeIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(DecorativeText20Activity.this, MesgApplication.instance.getAppDetails().getDecorativeSmallUrl());
                }
            });
        }

        recyclerView = findViewById(R.id.recyclerviewTD);

        copyIcon = findViewById(R.id.copyFancyText);
        previewText = findViewById(R.id.textPreview);
        inputEdit = findViewById(R.id.edSomething);
        // Claims the touch stream for the text field so a scrolling parent does not steal drags
        // inside it. Returning false for ordinary events still lets the EditText handle them
        // itself.
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // keep the parent from intercepting touches meant for the text field
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        // For a scroll action the parent may intercept again. Returning true marks
                        // the event as consumed here.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
                return false;
            }
        });

        // Sends the styled preview text, not the raw input, through a system chooser. Hiding the
        // keyboard comes first, and any failure to start the chooser is swallowed.
        findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within two seconds
                long mLastClickTime = System.currentTimeMillis();
                // lastClickTime is shared with the copy button, so a copy followed by a share
                // within two seconds drops the share as well.
                if (mLastClickTime - lastClickTime < 2000) {
                    return;
                }
                // The time is stored only after the check passes, so ignored taps do not extend
                // the two-second window.
                lastClickTime = mLastClickTime;
                try {
                    MediaFiles.hideKeyboard(DecorativeText20Activity.this);
                    Intent whatsappIntent = new Intent("");
                    String text = previewText.getText().toString();
                    whatsappIntent.setType("");
                    whatsappIntent.putExtra("", text);
                    startActivity(Intent.createChooser(whatsappIntent, ""));
                } catch (Exception e) {
                }
            }
        });

        // The selected state is what lets a TextView run a marquee when its layout asks for
        // marquee ellipsizing.
        previewText.setSelected(true);
        // Puts the current styled preview on the clipboard and shows a toast. It uses the same
        // two-second throttle, and the keyboard is hidden before copying.
        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within two seconds
                long mLastClickTime = System.currentTimeMillis();
                if (mLastClickTime - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = mLastClickTime;

                MediaFiles.hideKeyboard(DecorativeText20Activity.this);
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService("");
                    ClipData clip = ClipData.newPlainText("", previewText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(DecorativeText20Activity.this, "", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        // Creating the adapter resets selectedStyle to 0 in its constructor.
        adapter = new FancyTextAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);
        // Takes any text already in the field before the watcher is attached. This value is not
        // whitespace-cleaned the way the watcher cleans it.
        inputText = inputEdit.getText().toString();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field rather than the changed range, so each edit re-renders the
                // full preview. For example, "   " becomes "" and the preview shows just " " + ""
                // + " ".
                String inputtedData = inputEdit.getText().toString();
                if(inputtedData.trim().isEmpty() || inputtedData.equals(" ")){
                    inputtedData = "";
                }
                if(inputEdit.getText().toString().replaceAll("", "").isEmpty()) {
                    inputtedData ="";
                }
                inputText = inputtedData;
                try {
                    // Rendering errors are printed and skipped, so the preview keeps its previous
                    // text instead of the activity crashing.
                    previewText.setText(buildFancyText(inputText,selectedStyle));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        try {
            // Renders once up front so the preview is filled before the first edit.
            previewText.setText(buildFancyText(inputText,selectedStyle));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On every resume, logs an analytics event whose bundle carries this class's simple name.
     * Failures are ignored so analytics can never block the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            Bundle bundle = new Bundle();
            bundle.putString("", "");
            bundle.putString("", this.getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("", bundle);
        }catch (Exception e){

        }
    }

    /**
     * Shows one sample row per style index and marks the row equal to the outer selectedStyle.
     * Clicks are handed to AdapterItemClickListener with the adapter, the position and 0.
     */
    public class FancyTextAdapter extends RecyclerView.Adapter {

        public final Activity activity;

        public FancyTextAdapter(Activity activity) {
            // Writes to the enclosing activity's field, so every new adapter starts with style 0
            // selected.
            selectedStyle = 0;
            this.activity = activity;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            FancyViewHolder viewHolder = (FancyViewHolder) holder;
            // The row position doubles as the style index, so row n shows style n. This relies on
            // getItemCount never exceeding the 100 cases in buildFancyText.
            viewHolder.textView.setText(buildFancyText("", position));
            if (selectedStyle == position) {
                // INVISIBLE rather than GONE keeps the tick's space, so rows stay aligned whether
                // or not they are selected.
                viewHolder.tickIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tickIcon.setVisibility(View.INVISIBLE);
            }
            // A new listener is attached on each bind so recycled views carry the position of
            // their current row, not an old one.
            viewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 0));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_decorative_view, parent, false);
            return new FancyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Fixed at 100 to match style cases 0 to 99.
            return 100;
        }

        /**
         * Caches the row's text and tick views once at creation so binding does not repeat the
         * lookups.
         */
        public class FancyViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView tickIcon;

            public FancyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textFancy);

                tickIcon = itemView.findViewById(R.id.imgTick);
            }
        }
    }

    /**
     * Wraps the input as " " + input + " " and applies the mapping for the given style. Each case
     * skips mapping when the input already contains that case's source string. A style outside 0
     * to 99 matches no case, so the padded text comes back unchanged; for example "hi" becomes "
     * hi ".
     */
    public String buildFancyText(String input, int style) {
        String padded = " " + input + " ";
        StringBuilder result = new StringBuilder();
        result.append(padded);

        switch (style) {
            case 0:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 1:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 2:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 3:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 4:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 5:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 6:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 7:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 8:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 9:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 10:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 11:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 12:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 13:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 14:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 15:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 16:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 17:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 18:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 19:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 20:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 21:
                // Maps characters of the first string to the character at the same index in the
                // second. This mapping is skipped when the input already contains the whole source
                // sequence.
                if (!input.contains("\u27b6\u27b6\u27b6\u27b6\u27b6")) {
                    characterReplace(result, 0, "\u27b6\u27b6\u27b6\u27b6\u27b6", "\u27b7\u27b7\u27b7\u27b7\u27b7");
                }
                break;
            case 22:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 23:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 24:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 25:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 26:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 27:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 28:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 29:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 30:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 31:
                // Same rule as the other cases: an index-for-index character mapping, skipped when
                // the input already holds the full source sequence.
                if (!input.contains("\u21ab\u21ab\u21ab\u21ab\u21ab")) {
                    characterReplace(result, 0, "\u21ab\u21ab\u21ab\u21ab\u21ab", "\u21ac\u21ac\u21ac\u21ac\u21ac");
                }
                break;
            case 32:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 33:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 34:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 35:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 36:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 37:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 38:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 39:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 40:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 41:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 42:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 43:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 44:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 45:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 46:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 47:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 48:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 49:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 50:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 51:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 52:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 53:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 54:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 55:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 56:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 57:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 58:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 59:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 60:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 61:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 62:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 63:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 64:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 65:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 66:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 67:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 68:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 69:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 70:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 71:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 72:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 73:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 74:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 75:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 76:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 77:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 78:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 79:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 80:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 81:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 82:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 83:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 84:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 85:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 86:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 87:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 88:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 89:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 90:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 91:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 92:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 93:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 94:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 95:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 96:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 97:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 98:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
            case 99:
                if (!input.contains("")) {
                    characterReplace(result, 0, "", "");
                }
                break;
        }

        // Returns the padded text, mapped or not, so the result is always at least two characters
        // long.
        return result.toString();
    }

    // Maps every character found in chars to the character at the same index in replaces
    private void characterReplace(StringBuilder sb, int offset, String chars, String replaces) {
        // Works on a char array copy and writes it back in one replace, rather than editing the
        // builder character by character.
        char[] charArray = sb.toString().toCharArray();
        // The loop stops before the last character, so the trailing padding space added by
        // buildFancyText is never mapped. For example, with chars "ab" and replaces "xy", " ab "
        // becomes " xy ".
        for (int i = 0; i < charArray.length - 1; i++) {
            // Looks each char up as a single UTF-16 unit, so the lookup and the replacement both
            // work per char, not per code point.
            int ii = chars.indexOf(charArray[i]);
            if (ii >= 0) {
                charArray[i] = replaces.charAt(ii);
            }
        }
        // Replaces everything from offset to the end with the whole array. With offset 0, as all
        // callers pass, the builder's content is swapped for the mapped text and its length stays
        // the same.
        sb.replace(offset, sb.length(), new String(charArray));
    }
}
