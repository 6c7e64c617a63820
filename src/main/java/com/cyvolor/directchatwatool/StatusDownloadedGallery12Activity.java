/*
 * Shows saved statuses as two swipeable pages, with images first and videos second, under a pair
 * of text tabs. onCreate styles the status bar, wires the back button and an optional creative
 * icon, and fills a TabPagerAdapter with one image fragment and one video fragment. It then links
 * the tabs and the pager both ways: a tab tap moves the pager, and a page change repaints the
 * tabs. onResume reports a screen view to Firebase Analytics.
 */
package com.cyvolor.directchatwatool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.TabPagerAdapter;
import app.statussaver.MediaFiles;
import com.cyvolor.directchatwatool.Fragments.DownloadImageFragment;
import com.cyvolor.directchatwatool.Fragments.DownloadVideoFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

public class StatusDownloadedGallery12Activity extends AppCompatActivity {

    /**
     * These are fields so the anonymous listeners below can reach them. The highlighted tab
     * carries bg_light_10 and the other carries bg_light_null.
     */
    public TextView imageTab, videoTab;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On M and later the colour is resolved against the activity theme, and older releases use
        // the theme-free overload. The light-status-bar flag asks for dark icons on the white bar.
        // Any exception is swallowed so styling can never stop the screen from loading.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            else
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) { }

        setContentView(R.layout.activity_downloaded_gallery);

        imageTab = findViewById(R.id.tabImage);
        videoTab = findViewById(R.id.tabVideo);
        viewPager = findViewById(R.id.viewpager1);

        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);
        // The icon is hidden when the feature is disabled, when the downloaded-small URL is null
        // or empty, or when there is no network. Otherwise it shows game_icon5 and passes that URL
        // to MesgApplication.openCustomTab on tap. The URL is read again at click time, so the tap
        // uses the app details current at that moment.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getDownloadedSmallUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getDownloadedSmallUrl()) || !MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(this).load(R.drawable.game_icon5).into(imgCreativeIcon);
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(StatusDownloadedGallery12Activity.this, MesgApplication.instance.getAppDetails().getDownloadedSmallUrl());
                }
            });
        }

        // fragments and titles are parallel lists, so entry 0 is Images and entry 1 is Videos. The
        // indexes passed to setCurrentItem below depend on this order; swapping the two adds would
        // make each tab open the other page.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());

        DownloadImageFragment imageFragment = new DownloadImageFragment();
        pagerAdapter.fragments.add(imageFragment);
        pagerAdapter.titles.add("Images");

        DownloadVideoFragment videoFragment = new DownloadVideoFragment();
        pagerAdapter.fragments.add(videoFragment);
        pagerAdapter.titles.add("Videos");

        viewPager.setAdapter(pagerAdapter);

        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap highlights its tab at once. If the pager actually moves, onPageSelected
                // below paints the same state again.
                imageTab.setBackgroundResource(R.drawable.bg_light_10);
                videoTab.setBackgroundResource(R.drawable.bg_light_null);

                viewPager.setCurrentItem(0);
            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageTab.setBackgroundResource(R.drawable.bg_light_null);
                videoTab.setBackgroundResource(R.drawable.bg_light_10);

                viewPager.setCurrentItem(1);
            }
        });

        // Keep the tab highlight in sync with the current page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the video page, which holds while the
                // adapter has exactly two pages.
                if (position == 0) {
                    imageTab.setBackgroundResource(R.drawable.bg_light_10);
                    videoTab.setBackgroundResource(R.drawable.bg_light_null);
                } else {
                    imageTab.setBackgroundResource(R.drawable.bg_light_null);
                    videoTab.setBackgroundResource(R.drawable.bg_light_10);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A screen_view event is logged on every resume, so coming back from a preview screen
        // counts as another view. Logging failures are ignored.
        try {
            Bundle params = new Bundle();
            params.putString("screen_name","Downloaded Status Activity");
            params.putString("screen_class", getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", params);
        } catch (Exception e) { }
    }
}
