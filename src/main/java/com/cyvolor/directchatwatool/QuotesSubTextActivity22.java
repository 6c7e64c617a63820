package com.cyvolor.directchatwatool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.MediaFiles;
import app.main.ui.helpers.ViewHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

public class QuotesSubTextActivity22 extends AppCompatActivity {

    public int styleIndex;
    public String category = "";
    public RecyclerView listQuotes;
    public QuoteAdapter adapter;
    public String[] quotes;
    public long startTime = System.currentTimeMillis();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_category_sub);

        listQuotes = findViewById(R.id.listQuotesInfo);

        // When the extra is absent the index is 1, which maps to "Best".
        styleIndex = getIntent().getIntExtra("checkStyle", 1);

        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuotesSubTextActivity22.this.onBackPressed();
            }
        });

        ImageView ivFromCloud = this.findViewById(R.id.imgCreativeIcon);

        // Hides the big icon if the feature is off, the URL is null or empty, or there is no
        // network. Otherwise it loads a bundled image and opens the URL on click.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getQuotessubBigUrl() == null || TextUtils.isEmpty((MesgApplication.instance.getAppDetails().getQuotessubBigUrl())) || !MediaFiles.isNetworkConnected(this)) {
            ivFromCloud.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(this).load(R.drawable.quiz_icon2).into(ivFromCloud);
            ivFromCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(QuotesSubTextActivity22.this, MesgApplication.instance.getAppDetails().getQuotessubBigUrl());
                }
            });
        }

        ImageView imgCreatedByIcon = findViewById(R.id.imgCreativeIcon1);
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getQuotessubSmallUrl() == null || TextUtils.isEmpty((MesgApplication.instance.getAppDetails().getQuotessubSmallUrl())) || !MediaFiles.isNetworkConnected(this)) {
            imgCreatedByIcon.setVisibility(View.GONE);
        } else {
            imgCreatedByIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(QuotesSubTextActivity22.this, MesgApplication.instance.getAppDetails().getQuotessubSmallUrl());
                }
            });
        }

        // Values outside 1 to 10 leave category as "", so the title shows empty text. For example,
        // styleIndex 0 gives "" and then falls to the default case below.
        if (styleIndex == 1) {
            category = "Best";
        } else if (styleIndex == 2) {
            category = "Cool";
        } else if (styleIndex == 3) {
            category = "Clever";
        } else if (styleIndex == 4) {
            category = "Funny";
        } else if (styleIndex == 5) {
            category = "Cute";
        } else if (styleIndex == 6) {
            category = "Love";
        } else if (styleIndex == 7) {
            category = "Life";
        } else if (styleIndex == 8) {
            category = "Sad";
        } else if (styleIndex == 9) {
            category = "Art";
        } else if (styleIndex == 10) {
            category = "Fitness";
        }

        ((TextView) findViewById(R.id.title)).setText(category);
        // A switch on a String compares with equals. category can never be null here because it
        // starts as "".
        switch (category) {
            case "Best":
                quotes = getResources().getStringArray(R.array.best);
                break;
            case "Cool":
                quotes = getResources().getStringArray(R.array.cool);
                break;
            case "Clever":
                quotes = getResources().getStringArray(R.array.clever);
                break;
            case "Funny":
                quotes = getResources().getStringArray(R.array.funny);
                break;
            case "Cute":
                quotes = getResources().getStringArray(R.array.cute);
                break;
            case "Love":
                quotes = getResources().getStringArray(R.array.love);
                break;
            case "Life":
                quotes = getResources().getStringArray(R.array.life);
                break;
            case "Sad":
                quotes = getResources().getStringArray(R.array.sad);
                break;
            case "Art":
                quotes = getResources().getStringArray(R.array.art);
                break;
            // Covers both "Fitness" (index 10) and any unmatched index, so quotes is assigned on
            // every path and the adapter never gets null.
            default:
                quotes = getResources().getStringArray(R.array.fitness);
                break;
        }

        adapter = new QuoteAdapter(quotes);
        // A span count of 1 makes the grid a plain vertical single-column list.
        listQuotes.setLayoutManager(new GridLayoutManager(this, 1));
        listQuotes.setItemAnimator(new DefaultItemAnimator());
        listQuotes.setAdapter(adapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Quotes Sub Activity");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception e) {

        }
    }


    /**
     * Declared with the raw Adapter type, so onBindViewHolder has to cast the holder back to
     * QuoteViewHolder.
     */
    public class QuoteAdapter extends RecyclerView.Adapter {
        public String[] items;
        /**
         * Holds the enclosing activity, taken from the outer instance when the adapter is created.
         */
        public final QuotesSubTextActivity22 activity = QuotesSubTextActivity22.this;

        public QuoteAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // The row count is the length of the resource array chosen in onCreate.
            return items.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewHelper.inflate(parent, R.layout.item_info_category, parent, false);
            return new QuoteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns QuoteViewHolder.
            QuoteViewHolder quoteHolder = (QuoteViewHolder) holder;
            quoteHolder.titleText.setText(items[position]);
            // New listeners are created on every bind with the current position, so a recycled
            // holder always acts on the quote it now shows. Each listener gets the adapter, which
            // gives it access to items.
            quoteHolder.shareButton.setOnClickListener(new ShareQuoteListener(this, position));
            quoteHolder.copyLayout.setOnClickListener(new CopyQuoteListener(this, position));
        }

        /**
         * Looks up the row's text, share and copy views once, so binding does not repeat
         * findViewById.
         */
        public class QuoteViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText;
            public ImageView shareButton;
            public LinearLayout copyLayout;

            public QuoteViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.textInfo);
                copyLayout = itemView.findViewById(R.id.layCopy);
                shareButton = itemView.findViewById(R.id.shareBtn);
            }
        }
    }
}
