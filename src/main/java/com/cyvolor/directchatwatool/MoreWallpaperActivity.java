/*
 * Shows the bundled chat wallpapers in a three-column grid, with an Audience Network banner above
 * it when remote settings allow. Tapping an item opens ViewWallpaperActivity with its position.
 * The item's download action saves that drawable through MediaFiles and redraws the grid. Each
 * position passed on is an index into the static wallpaperResIds array. Back is handled by a
 * listener from the statussaver package, given this activity and 1.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.cyvolor.directchatwatool.Models.MessagePojoApp;

import app.adapters.WallpaperAdapter;
import banner.BannerAdListener;
import app.listeners.WallpaperClickListener;
import app.statussaver.MediaFiles;

public class MoreWallpaperActivity extends AppCompatActivity {
    /**
     * Twelve drawable ids. Adapter positions index into this array, from 0 to 11.
     */
    public static   int[] wallpaperResIds= {R.drawable.chat_wallpaper_1
            ,R.drawable.chat_wallpaper_2
            ,R.drawable.chat_wallpaper_3
            ,R.drawable.chat_wallpaper_4
            ,R.drawable.chat_wallpaper_5
            ,R.drawable.chat_wallpaper_6
            ,R.drawable.chat_wallpaper_7
            ,R.drawable.chat_wallpaper_8
            ,R.drawable.chat_wallpaper_9
            ,R.drawable.chat_wallpaper_10
            ,R.drawable.chat_wallpaper_11
            ,R.drawable.chat_wallpaper_12};
    public ImageView backButton;
    public WallpaperAdapter wallpaperAdapter;
    public RecyclerView wallpaperList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_wallpaper);
        backButton = findViewById(R.id.imageViewBack);

        wallpaperList = findViewById(R.id.rv_wallpaper_main);


        // Fully qualified because the imported WallpaperClickListener is the adapter's item
        // interface from app.listeners, which is a different type.
        backButton.setOnClickListener(new app.statussaver.WallpaperClickListener(this, 1));


        /////////Banner ad//////////////////////////////////////////////////////////////////
        RelativeLayout adCardContainer = findViewById(R.id.cardBAnner);
        FrameLayout bannerLayout = findViewById(R.id.bannerAdContainer);

        // Any exception while setting up the banner is swallowed, leaving the views as the layout
        // defines them.
        try {
            MessagePojoApp mesgApplication = MesgApplication.mInstance.getAppDetails();
            if (mesgApplication != null && mesgApplication.getAdstatus() != null && !TextUtils.isEmpty(mesgApplication.getAdstatus())) {
                // Ads show only when adstatus is "1", in any case. The loader view is added first
                // and the card is made visible while the ad loads.
                if (mesgApplication.getAdstatus().equalsIgnoreCase("1")) {
                    LinearLayout loadingLayout = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.item_loader_banner, bannerLayout, false);
                    bannerLayout.addView(loadingLayout);
                    adCardContainer.setVisibility(View.VISIBLE);
                    if (mesgApplication != null && (mesgApplication.getFbbanner() != null) && !TextUtils.isEmpty(mesgApplication.getFbbanner())) {

                        // The banner placement id comes from the remote fbbanner value. The ad
                        // view is added after the loader, and BannerAdListener receives the
                        // container, card and loader.
                        AdView adView = new AdView(MoreWallpaperActivity.this, mesgApplication.getFbbanner(), AdSize.BANNER_HEIGHT_50);

                        bannerLayout.addView(adView);

                        // Load the ad and assign a listener.
                        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new BannerAdListener(bannerLayout, adCardContainer, loadingLayout)).build());
                    } else {
                        // Without a placement id, the card, the container and the loader are all
                        // hidden.
                        bannerLayout.setVisibility(View.INVISIBLE);
                        adCardContainer.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Setting the card to GONE removes the banner area from the layout;
                    // bannerLayout inside it is only made INVISIBLE.
                    bannerLayout.setVisibility(View.INVISIBLE);
                    adCardContainer.setVisibility(View.GONE);
                }
            } else {
                bannerLayout.setVisibility(View.INVISIBLE);
                adCardContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }


        // The final argument 2 is passed straight to WallpaperAdapter. Item clicks start the
        // viewer with the position under the "chatWallpaper" extra.
        wallpaperAdapter = new WallpaperAdapter(this, wallpaperResIds, new WallpaperClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MoreWallpaperActivity.this, ViewWallpaperActivity.class);
                intent.putExtra("chatWallpaper", position);
                startActivity(intent);
            }

            @Override
            public void onDownloadClick(int position) {
                // Saves the drawable at that position, then rebinds every item so the grid redraws
                // after the save.
                MediaFiles.saveResourceWallpaper(MoreWallpaperActivity.this, MoreWallpaperActivity.wallpaperResIds[position]);
                wallpaperAdapter.notifyDataSetChanged();
            }
        }, 2);

        // Three columns, so the twelve wallpapers fill four rows.
        wallpaperList.setLayoutManager(new GridLayoutManager(this, 3));

        wallpaperList.setAdapter(wallpaperAdapter);
    }










    /**
     * Rebinds the grid whenever the screen returns to the foreground, for example after coming
     * back from ViewWallpaperActivity. The null check skips the refresh when no adapter was set.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (wallpaperAdapter != null) {
                wallpaperAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
