/*
 * Shows saved status media in a two-tab pager, with images first and videos second, for one of two
 * apps chosen by the "isbusiness" extra. onCreate reads the intent extras, may show a full-screen
 * ad, fills the native banner slot and sets ShakePrefs.appTag. It then builds the pager, whose
 * adapter passes the same isBusiness value to each list fragment as its "isWaBusi" argument. The
 * "isVideoDrag" extra makes the screen open on the video tab instead of the image tab.
 */
package com.cyvolor.directchatwatool;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeBannerCall;
import com.google.android.material.tabs.TabLayout;

import com.cyvolor.directchatwatool.Fragments.ImageListFragment;
import com.cyvolor.directchatwatool.Fragments.VideoListFragment;

import app.statussaver.ShakePrefs;

public final class SaverMainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    /**
     * Copied from the "isbusiness" extra in onCreate; StatusPagerAdapter reads it when it creates
     * each fragment, so it must be set before the adapter is attached.
     */
    public boolean isBusiness;

    public TabLayout tabLayout;

    public ImageView backButton;
    public TextView titleText;

    /**
     * True when the caller passed "isVideoDrag"; it is read once, to select page 1 after the tabs
     * are wired up.
     */
    public boolean openVideoTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tab_viewpager);
        // The full-screen ad is shown only when the caller sets "isBigShow"; a null MyAppClass
        // instance skips it instead of failing.
        if (getIntent().getBooleanExtra("isBigShow", false)){
            MyAppClass instance = MyAppClass.Companion.getInstance();
            if (instance!=null){
                instance.showBigAd(this);
            }
        }
        NativeBannerCall appNative = NativeBannerCall.INSTANCE;
        View nativeAdView = findViewById(R.id.admobNativeSmall);
        View bannerView = findViewById(R.id.rlBanner);
        appNative.showNativeBannerAd(this, (FrameLayout) nativeAdView,
                (RelativeLayout) bannerView);

        // A missing extra defaults to false, which gives the "wa" tag and the non-business title
        // below.
        isBusiness = getIntent().getBooleanExtra("isbusiness", false);
        // The status lists (ImageListFragment, VideoListFragment) read the app to show from here.
        ShakePrefs.appTag = isBusiness ? "wb" : "wa";
        openVideoTab = getIntent().getBooleanExtra("isVideoDrag", false);
        View backView = findViewById(R.id.backBtn);
        ImageView imageView = (ImageView) backView;
        this.backButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Sends the back icon through the dispatcher, so it behaves like the system back
                // action, including any registered callbacks.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        View tabView = findViewById(R.id.tabLayout);
        this.tabLayout = (TabLayout) tabView;
        View pagerView = findViewById(R.id.viewpager);
        this.viewPager = (ViewPager) pagerView;
        View titleView = findViewById(R.id.txtTitle);
        TextView textView = (TextView) titleView;
        this.titleText = textView;
        if (this.isBusiness) {
            textView.setText("Whats Business Status");
        } else {
            textView.setText("Whats Status");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter is attached before setupWithViewPager, so the tabs take their labels from
        // getPageTitle.
        this.viewPager.setAdapter(new StatusPagerAdapter(fragmentManager));
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        this.viewPager.setOffscreenPageLimit(1);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // This runs after the tabs are linked, so the selected tab follows the pager to "Videos".
        if (openVideoTab) {
            this.viewPager.setCurrentItem(1);
        }
    }

    /**
     * Supplies the two pages. FragmentPagerAdapter calls getItem only when it holds no fragment
     * for a position, and only for positions below getCount.
     */
    public final class StatusPagerAdapter extends FragmentPagerAdapter {
        public StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the image list; every other position, 1 included, gets a
            // VideoListFragment with the same "isWaBusi" argument, so both else branches give the
            // same result.
            if (position == 0) {
                Fragment imageFragment = new ImageListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWaBusi", isBusiness);
                imageFragment.setArguments(bundle);
                return imageFragment;
            } else if (position != 1) {
                Fragment videoFragment = new VideoListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWaBusi", isBusiness);
                videoFragment.setArguments(bundle);
                return videoFragment;
            } else {
                Fragment videoFragment2 = new VideoListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWaBusi", isBusiness);
                videoFragment2.setArguments(bundle);
                return videoFragment2;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The labels match getItem: 0 is "Images" and any other position is "Videos".
            if (position == 0) {
                return "Images";
            }
            return "Videos";
        }
    }

}
