/*
 * Hosts a two-page status browser. A background task fills a pager adapter with an images page and
 * a videos page while a dimmed progress dialog is up, then passes the adapter to the UI thread.
 * Tab labels and pager stay in step both ways: tapping a label moves the pager, and swiping
 * repaints the labels. When both messaging apps are detected, a dot icon opens a popup for
 * choosing between them, and each option's listener receives the popup and both tick marks. The
 * static instance and bannerShown fields are reset in each onCreate, so they describe the most
 * recently created screen.
 */
package com.cyvolor.directchatwatool;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.TabPagerAdapter;
import ads.AdHelper;
import com.cyvolor.directchatwatool.Fragments.ImageListFragment;
import com.cyvolor.directchatwatool.Fragments.VideoListFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.MediaFiles;
import app.statussaver.NativeBannerLoader;
import utils.ScreenLaunchAction;
import app.statussaver.ShakePrefs;

public class StatusSaverActivity9 extends AppCompatActivity {
    public TextView tabImage, tabVideo;
    public ViewPager viewPager;
    /**
     * Static, so one value is shared by every instance of this screen; onCreate clears it and
     * showBannerAd sets it, so the banner loads at most once per creation.
     */
    public static boolean bannerShown = false;

    /**
     * Set in onCreate to the most recently created screen.
     */
    public static StatusSaverActivity9 instance;
    /**
     * Held so cancelProgressDialog can dismiss the same dialog that showProgressDialog created.
     */
    public Dialog progressDialog;
    public ImageView dotImage;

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
            // Dark icons are requested so they show up against the white bar set above; any
            // failure in this block is ignored and the layout still loads.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_list_status);

        // Reset on every creation because the field is static and may still be true from an
        // earlier screen.
        bannerShown = false;
        instance = this;

        tabImage = findViewById(R.id.tabImage);
        tabVideo = findViewById(R.id.tabVideo);
        viewPager = findViewById(R.id.viewpager1);
        dotImage = findViewById(R.id.imgDotSaver);

        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Started only after the views above are found, since its pre-execute step shows a dialog
        // on this activity and the adapter it builds is meant for viewPager.
        new LoadStatusTask().execute();

        findViewById(R.id.imgGalleryScreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shows an ad first, then runs the action
                AdHelper.getInstance().showInterstitial(StatusSaverActivity9.this, new ScreenLaunchAction(StatusSaverActivity9.this, 7));
            }
        });


        // The dot appears only when both apps are reported installed; the same view opens the
        // chooser popup set up below.
        if (MediaFiles.isWhatsAppInstalled(this) && MediaFiles.isW4bInstalled(this)) {
            dotImage.setVisibility(View.VISIBLE);
        } else {
            dotImage.setVisibility(View.GONE);
        }


        // Index 0 is the images page and 1 the videos page, which matches the order in which
        // LoadStatusTask adds the fragments.
        tabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabImage.setBackgroundResource(R.drawable.bg_light_10);
                tabVideo.setBackgroundResource(R.drawable.bg_light_null);
                viewPager.setCurrentItem(0);
            }
        });

        tabVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabImage.setBackgroundResource(R.drawable.bg_light_null);
                tabVideo.setBackgroundResource(R.drawable.bg_light_10);
                viewPager.setCurrentItem(1);
            }
        });

        findViewById(R.id.imgDotSaver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View layout = getLayoutInflater().inflate(R.layout.dialog_choose_version, null);
                final PopupWindow currentFilter = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                currentFilter.setAnimationStyle(android.R.style.Animation_Dialog);
                // Focusable popup placed 60 px in from the right and 150 px down from the top of
                // the window; it must be showing before its top-level view can be found and
                // updated below.
                currentFilter.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 60, 150);

                // dim the window behind the popup
                final View container;
                // Walks up from the content view to the popup's top-level view, whose layout
                // params are window params. A background adds one wrapper level and API 23+ adds
                // another, so this takes zero, one or two getParent calls.
                if (currentFilter.getBackground() == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        container = (View) currentFilter.getContentView().getParent();
                    } else {
                        container = currentFilter.getContentView();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        container = (View) currentFilter.getContentView().getParent().getParent();
                    } else {
                        container = (View) currentFilter.getContentView().getParent();
                    }
                }
                WindowManager wm = (WindowManager) currentFilter.getContentView().getContext().getSystemService(WINDOW_SERVICE);
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                // Assignment replaces the window's whole flag set with this single value rather
                // than adding a bit; dimAmount 0.68 sets the darkness behind the popup.
                p.flags = 2;
                p.dimAmount = 0.68f;
                // Pushes the edited params to the popup window, which is already showing.
                wm.updateViewLayout(container, p);


                RelativeLayout button = layout.findViewById(R.id.relWAShow);
                RelativeLayout button2 = layout.findViewById(R.id.relWBShow);

                ImageView tcikWA = layout.findViewById(R.id.tickWA);
                ImageView tcikWB = layout.findViewById(R.id.tickWB);

                // Any tag other than exactly "wa" ticks the second option, so just one tick is
                // visible when the popup opens.
                if (!ShakePrefs.appTag.equals("wa")) {
                    tcikWB.setVisibility(View.VISIBLE);
                    tcikWA.setVisibility(View.GONE);
                } else {
                    tcikWA.setVisibility(View.VISIBLE);
                    tcikWB.setVisibility(View.GONE);
                }


                // Argument order is mirrored between the two listeners: the option's own tick
                // first, the other option's tick second, then the popup.
                button.setOnClickListener(new WaOptionClickListener(StatusSaverActivity9.this, tcikWA, tcikWB, currentFilter));

                button2.setOnClickListener(new WbOptionClickListener(StatusSaverActivity9.this, tcikWB, tcikWA, currentFilter));
            }
        });

        // Keeps the label highlight in sync when the user swipes instead of tapping; only
        // onPageSelected does any work.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any position other than 0 highlights the videos label, which fits the two pages
                // the adapter holds.
                if (position == 0) {
                    tabImage.setBackgroundResource(R.drawable.bg_light_10);
                    tabVideo.setBackgroundResource(R.drawable.bg_light_null);

                } else {
                    tabImage.setBackgroundResource(R.drawable.bg_light_null);
                    tabVideo.setBackgroundResource(R.drawable.bg_light_10);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, so the progress
     * dialog stays up while the adapter is assembled.
     */
    public class LoadStatusTask extends AsyncTask<String, String, String> {
        public final StatusSaverActivity9 activity = StatusSaverActivity9.this;

        public LoadStatusTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            StatusSaverActivity9.this.showProgressDialog();
        }

        @Override
        public String doInBackground(String... params) {
            // Fragments and titles are added in matching order, so index 0 is Images and index 1
            // is Videos, the same indexes the tab labels use.
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(StatusSaverActivity9.this, StatusSaverActivity9.this.getSupportFragmentManager());
            ImageListFragment imageListFragment = new ImageListFragment();
            tabPagerAdapter.fragments.add(imageListFragment);
            tabPagerAdapter.titles.add("Images");
            VideoListFragment videoListFragment = new VideoListFragment();
            tabPagerAdapter.fragments.add(videoListFragment);
            tabPagerAdapter.titles.add("Videos");
            // The adapter is passed on through runOnUiThread, so whatever the runnable does with
            // it happens on the main thread, where views may be touched.
            StatusSaverActivity9.this.runOnUiThread(new SetAdapterRunnable(this, tabPagerAdapter));
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            StatusSaverActivity9.this.cancelProgressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle mFirebaseAnalyticsBundle = new Bundle();
            mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Status Saver Activity");
            mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                    mFirebaseAnalyticsBundle);
        } catch (Exception e) {
        }
    }


    /**
     * Requests the native banner into the two containers only while bannerShown is false. The flag
     * is then set to true whether or not the load succeeds.
     */
    public void showBannerAd() {
        if (!bannerShown) {
            NativeBannerLoader.loadNativeBanner(this,
                    (RelativeLayout) findViewById(R.id.relviewFasBanner),
                    (FrameLayout) findViewById(R.id.frameviewFasSmall));
        }
        bannerShown = true;
    }


    private void showProgressDialog() {

        // Dismisses any earlier dialog first, so the field never drops its reference to a dialog
        // that is still on screen.
        cancelProgressDialog();

        progressDialog = new Dialog(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The no-title feature is requested before setContentView, which is the order Dialog
        // requires for window features.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_showing_center);
        progressDialog.setCancelable(true);
        // Copies the current window attributes, then overrides size, dim, offset and gravity: full
        // width, content height, centred, 0.82 dim.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = progressDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = .82f;
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // FLAG_DIM_BEHIND is added so the dimAmount above takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        try {
            // Nothing is shown for a finishing activity, and any exception from show is swallowed,
            // so loading continues without the dialog.
            if (!isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Can be called repeatedly or before any dialog exists; the null and isShowing checks turn
     * those calls into no-ops, and dismiss errors are ignored.
     */
    private void cancelProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

    }

}
