/*
 * Shows wallpapers from MoreWallpaperActivity's shared resource array in a swipeable pager,
 * starting at the index passed in the intent. The download button is hidden for any wallpaper that
 * MediaFiles reports as already contained. A swipe hint animation is hidden for good after the
 * first page change, through a saved preference.
 */
package com.cyvolor.directchatwatool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import app.adapters.ImagePagerAdapter;
import app.statussaver.MediaFiles;
import app.statussaver.WallpaperBackClickListener;
import app.statussaver.WallpaperClickListener;

public class ViewWallpaperActivity extends AppCompatActivity {

    public static final int INITIAL_INDEX = 0;
    public ImageView backButton, downloadButton;
    public int[] wallpapers;
    public ViewPager wallpaperPager;
    public int selectedIndex;
    public LottieAnimationView animationView;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wallpaper);

        if (getIntent() != null) {
            // Without the extra, the pager opens at index 0; an index past the array's end throws
            // when it is read below.
            selectedIndex = getIntent().getIntExtra("chatWallpaper",0);
        }

        backButton = findViewById(R.id.imageViewBack);
        wallpaperPager = findViewById(R.id.wallpaper_pager);
        downloadButton = findViewById(R.id.im_download);
        animationView = findViewById(R.id.animview);

        prefs = getSharedPreferences("skipshakre", MODE_PRIVATE);

        // Once set, the flag keeps the swipe animation hidden on every later visit.
        if (prefs.getBoolean("isskip", false)) {
            animationView.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new WallpaperBackClickListener(this, 0));

        wallpapers = MoreWallpaperActivity.wallpaperResIds;

        // Download visibility is keyed on the resource entry name, not the id, and INVISIBLE keeps
        // the button's layout space.
        String resourceName = getResources().getResourceEntryName(wallpapers[selectedIndex]);
        if (MediaFiles.wallpaperContains(resourceName)) {
            downloadButton.setVisibility(View.INVISIBLE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(ViewWallpaperActivity.this, wallpapers);
        wallpaperPager.setAdapter(adapter);
        wallpaperPager.setCurrentItem(selectedIndex, true);
        wallpaperPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
                // Any page selection hides the hint and stores the skip flag, then repeats the
                // download check for the new page.
                animationView.setVisibility(View.GONE);
                prefs.edit().putBoolean("isskip", true).apply();

                String resourceName = getResources().getResourceEntryName(wallpapers[position]);
                if (MediaFiles.wallpaperContains(resourceName)) {
                    downloadButton.setVisibility(View.INVISIBLE);
                } else {
                    downloadButton.setVisibility(View.VISIBLE);
                }
            }
        });

        downloadButton.setOnClickListener(new WallpaperClickListener(ViewWallpaperActivity.this, 2));
    }
}
