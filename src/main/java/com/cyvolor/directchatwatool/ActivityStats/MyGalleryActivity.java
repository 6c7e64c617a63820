/*
 * Shows a full-screen, two-tab gallery of saved images and videos, with a native banner ad and,
 * when the caller asks for it, a large ad first. onCreate reads the starting tab from the
 * "whichCurentItem" extra. It then connects a ViewPager backed by GalleryPagerAdapter to the
 * TabLayout and selects that tab. Leaving through the on-screen back button or system back opens
 * StartActivity with no animation and finishes this screen.
 */
package com.cyvolor.directchatwatool.ActivityStats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeBannerCall;
import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.StartActivity;
import com.google.android.material.tabs.TabLayout;

import com.cyvolor.directchatwatool.Fragments.DownloadImageFragment;
import com.cyvolor.directchatwatool.Fragments.DownloadVideoFragment;
import app.main.ui.helpers.ActivityHelper;

public final class MyGalleryActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;
    public int initialItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise Android throws when
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_tab_viewpager);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The large ad shows only when the caller passes isBigShow as true, and a missing extra
        // counts as false; getInstance may return null, so the call is guarded.
        if (getIntent().getBooleanExtra("isBigShow", false)) {
            MyAppClass instance = MyAppClass.Companion.getInstance();
            if (instance != null) {
                instance.showBigAd(this);
            }
        }
        NativeBannerCall.INSTANCE.showNativeBannerAd(
                this,
                (FrameLayout) findViewById(R.id.admobNativeSmall),
                (RelativeLayout) findViewById(R.id.rlBanner)
        );
        Intent intent = getIntent();
        // Defaults to 0, the images tab; passing 1 opens on the videos tab.
        initialItem = intent.getIntExtra("whichCurentItem", 0);
        View findViewById = findViewById(R.id.tabLayout);
        tabLayout = (TabLayout) findViewById;
        View findViewById2 = findViewById(R.id.viewpager);
        viewPager = (ViewPager) findViewById2;
        View findViewById3 = findViewById(R.id.backBtn);
        backButton = (ImageView) findViewById3;
        backButton.setOnClickListener(v -> onBackPressed());
        viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        // The current item is set before setupWithViewPager, so the TabLayout picks up the pager's
        // selected page when it builds its tabs.
        viewPager.setCurrentItem(initialItem);
        tabLayout.setupWithViewPager(viewPager);
        // A listener with no behaviour
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ActivityHelper.onActivityCreated(this);
    }

    /**
     * Instead of returning to the previous back-stack entry, this starts StartActivity with no
     * transition and finishes the gallery so it does not stay on the stack; the back button above
     * also routes here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MyGalleryActivity.this, StartActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Static, so it holds no reference to the activity; FragmentPagerAdapter keeps each created
     * fragment in the FragmentManager and calls getItem only when it is not already there.
     */
    public static final class GalleryPagerAdapter extends FragmentPagerAdapter {
        public GalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Index 0 is images and 1 is videos, and this must match getPageTitle and getItem.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the videos title.
            return position == 0 ? "Saved Images" : "Saved Videos";
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new DownloadImageFragment();
                    break;
                case 1:
                    fragment = new DownloadVideoFragment();
                    break;
                default:
                    fragment = new DownloadVideoFragment();
                    break;
            }
            return fragment;
        }
    }
}
