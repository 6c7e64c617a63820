/*
 * Shows status images and videos full screen, one per page, with delete, share and close actions
 * in a footer. onCreate reads intent extras to choose the data source. It uses a list of File
 * objects from the intent when fromDown is set or on API 29 and below, and otherwise the shared
 * StatusItem list of VideoStatuses or ImageStatuses. The inner adapter builds each page with Glide
 * from whichever list was chosen, using the same test, and its play button hands the list and
 * position to PlayerStatsActivity. Delete and share act on statusFiles at currentPosition, which
 * the page-change listener keeps equal to the visible page.
 */
package com.cyvolor.directchatwatool.ActivityStats;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import saver.status.data.lists.ImageStatuses;
import saver.status.data.lists.VideoStatuses;
import saver.status.data.model.StatusItem;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeBannerCall;
import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.SaverMainActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

public class StatusPagerActivity extends AppCompatActivity {

    public StatusPagerAdapter statsAdapter;
    public ViewPager viewPager;
    public LinearLayout deleteLayout,shareLayout;
    public ImageView closeImage;
    public LinearLayout footerLayout;
    /**
     * Index of the visible page. It starts from the "Position" extra and is updated in
     * onPageSelected; delete, share and the pager's start page all use it.
     */
    public int currentPosition = 0;
    /**
     * Taken from the "whichCurentItem" extra and only passed on, back to the gallery or forward to
     * the player.
     */
    public int currentItem = 0;
    /**
     * The adapter is given this same list object, so removing an entry here also shrinks the pager
     * once it is notified.
     */
    public ArrayList<File> statusFiles = new ArrayList<>();
    /**
     * On API 30 and up without fromDown, this refers to the static list of VideoStatuses or
     * ImageStatuses, not a copy made here.
     */
    public ArrayList<StatusItem> statusItems = new ArrayList<>();
    /**
     * Defaults to true. It decides both whether the footer may show and which screen back
     * navigation returns to.
     */
    public boolean deleteShown = true;
    public boolean isBusiness = false;
    public boolean isVideoDrag = false;
    public boolean isVideo = false;
    public boolean fromDown = false;

    @Override
    public void onBackPressed() {
        Intent nextIntent;
        if (deleteShown) {
            nextIntent = new Intent(this, MyGalleryActivity.class);
            nextIntent.putExtra("whichCurentItem", currentItem);
        } else {
            // This local shadows the field; both branches build the same intent and differ only in
            // the value stored here.
            boolean isBusiness;
            if (this.isBusiness) {
                nextIntent = new Intent(this, SaverMainActivity.class);
                nextIntent.putExtra("isVideoDrag", this.isVideoDrag);
                isBusiness = true;
            } else {
                nextIntent = new Intent(this, SaverMainActivity.class);
                nextIntent.putExtra("isVideoDrag", this.isVideoDrag);
                isBusiness = false;
            }
            nextIntent.putExtra("isbusiness", isBusiness);

        }
        startActivity(nextIntent);

        // Finishing removes the pager from the back stack; the delete handler and the close button
        // also end here.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colours the status bar black: from API 23 the theme-aware getColor is used, API 21 and
        // 22 use the older overload, and earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.activity_status_pager);

        // The large ad is shown only when the caller sets "isBigShow".
        if (getIntent().getBooleanExtra("isBigShow", false)) {
            MyAppClass.getInstance().showBigAd(this);
        }
        FrameLayout adlayout = findViewById(R.id.admobNativeSmall);
        RelativeLayout rlBanner = findViewById(R.id.rlBanner);
        NativeBannerCall.INSTANCE.showNativeBannerAd(this,adlayout,rlBanner);

        viewPager = findViewById(R.id.vp_view);
        deleteLayout = findViewById(R.id.imDelete);
        shareLayout = findViewById(R.id.imShare);
        closeImage = findViewById(R.id.im_close);
        footerLayout = findViewById(R.id.lnr_footer);

        deleteShown = getIntent().getBooleanExtra("isdeleteShown", true);
        isBusiness = getIntent().getBooleanExtra("isBusiness", false);
        fromDown = getIntent().getBooleanExtra("fromDown", false);
        // isVideoDrag is read only when delete is hidden; otherwise it stays false and is
        // forwarded as false.
        if (!deleteShown) {
            isVideoDrag = getIntent().getBooleanExtra("isVideoDrag", false);
        }

        currentItem = getIntent().getIntExtra("whichCurentItem", 0);
        // Delete and share act on statusFiles, so the footer shows only for pages made from files.
        if (deleteShown && (fromDown || Build.VERSION.SDK_INT <= 29)) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        // Three ways to load: fromDown, or API 29 and below, take the file list from the intent;
        // otherwise the StatusItem list is chosen by isVideo. For example, on API 30 with fromDown
        // false and isVideo true, the pages come from VideoStatuses.items.
        if (fromDown) {
            // With no extras at all, statusFiles keeps its empty initial list and the start page
            // stays 0.
            if (getIntent().getExtras() != null) {
                // The cast is unchecked; the sender must put an ArrayList of File under
                // "ImageDataFile".
                statusFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
                currentPosition = getIntent().getIntExtra("Position", 0);
            }
            statsAdapter = new StatusPagerAdapter(this, statusFiles, this, currentItem, fromDown, deleteShown, isVideoDrag, isBusiness);
        } else {
            if (Build.VERSION.SDK_INT <= 29) {
                if (getIntent().getExtras() != null) {
                    statusFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
                    currentPosition = getIntent().getIntExtra("Position", 0);
                }
                statsAdapter = new StatusPagerAdapter(this, statusFiles, this, currentItem, fromDown, deleteShown, isVideoDrag, isBusiness);
            } else {
                // Only this branch uses the StatusItem constructor, which is the only one that
                // records isVideo.
                statusItems = isVideo ? VideoStatuses.items : ImageStatuses.items;
                currentPosition = getIntent().getIntExtra("Position", 0);
                statsAdapter = new StatusPagerAdapter(this, statusItems, currentItem, isVideo, deleteShown, isVideoDrag, isBusiness);
            }

        }

        viewPager.setAdapter(statsAdapter);
        // The start page is set after the adapter so the pager can resolve the index against its
        // count.
        viewPager.setCurrentItem(currentPosition);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition pointing at the page that delete and share act on.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StatusPagerActivity.this);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The list changes only when File.delete returns true; on false
                                // the page stays and no message is shown.
                                if (statusFiles.get(currentPosition).delete()) {
                                    // remove with an int removes by index. The adapter shares this
                                    // list, and its getItemPosition makes notifyDataSetChanged
                                    // rebuild every page.
                                    statusFiles.remove(currentPosition);
                                    statsAdapter.notifyDataSetChanged();
                                    Toast.makeText(StatusPagerActivity.this, "File Deleted.", Toast.LENGTH_SHORT).show();
                                    // Deleting the last file leaves nothing to show, so the screen
                                    // navigates back and finishes.
                                    if (statusFiles.size() == 0) {
                                        onBackPressed();
                                    }
                                }
                            }
                        });


                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        });

                // Title and message are set on the created dialog rather than on the builder,
                // before show.
                AlertDialog alert = builder.create();

                // Set the AlertDialog Title
                alert.setTitle("Delete?");
                // Set the AlertDialog Message
                alert.setMessage("Do you want to delete this status?");

                // Show the AlertDialog
                alert.show();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any name containing ".mp4" takes the video branch, shared as a content Uri of the
                // app's FileProvider. Every other file is added to the media store first so the
                // share carries a content Uri.
                if (statusFiles.get(currentPosition).getName().contains(".mp4")) {
                    Log.d("SSSSS", "onClick: " + statusFiles.get(currentPosition) + "");
                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider the app declares, or getUriForFile throws.
                    Uri videoFileUri = FileProvider.getUriForFile(StatusPagerActivity.this, getPackageName() + ".provider", statusFiles.get(currentPosition));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("video/mp4");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoFileUri);
                    // Lets the receiving app read the content Uri without storage permission.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // If no app can take the share, the exception is caught and a toast is
                        // shown.
                        startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(StatusPagerActivity.this, "No application found to open this file.", Toast.LENGTH_LONG).show();
                    }
                }

                else {
                    // Names that do not contain ".mp4" are all shared as images.
                    String mPath = statusFiles.get(currentPosition).getPath();
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // insertImage copies the file into the media store and returns a content
                        // Uri string, so each share adds another copy there. Any failure,
                        // including a null result, ends in the catch below and is only printed.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), mPath, "", null)));
                        share.setType("image/*");
                        startActivity(Intent.createChooser(share, "Share File via..."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }



            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button behaves exactly like back.
                onBackPressed();
            }
        });
    }

    /**
     * Inner class, so each page can start PlayerStatsActivity and finish the enclosing activity.
     * One constructor serves the StatusItem source and the other serves the file source.
     */
    public class StatusPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        public StatusPagerActivity activity;
        public ArrayList<StatusItem> statusItems;
        public ArrayList<File> statusFiles;
        /**
         * This field and the flags below are only forwarded to the player so it can reopen this
         * screen in the same state.
         */
        public int currentItem;
        public boolean isVideo;
        public boolean fromDown = false;
        public boolean deleteShown = true;
        public boolean isVideoDrag = false;
        public boolean isBusiness = false;

        public StatusPagerAdapter(StatusPagerActivity activity, ArrayList<StatusItem> statusItems, int currentItem, boolean isVideo, boolean deleteShown, boolean isVideoDrag, boolean isBusiness) {
            this.activity = activity;
            this.statusItems = statusItems;
            this.currentItem = currentItem;
            this.isVideo = isVideo;
            this.deleteShown = deleteShown;
            this.isVideoDrag = isVideoDrag;
            this.isBusiness = isBusiness;

            inflater = LayoutInflater.from(activity);
        }

        /**
         * File-list constructor. isVideo is never set here and stays false.
         */
        public StatusPagerAdapter(StatusPagerActivity activity, ArrayList<File> statusFiles, StatusPagerActivity activityPager, int currentItem, boolean fromDown, boolean deleteShown, boolean isVideoDrag, boolean isBusiness) {
            this.activity = activity;
            this.statusFiles = statusFiles;
            this.fromDown = fromDown;
            this.currentItem = currentItem;
            this.deleteShown = deleteShown;
            this.isVideoDrag = isVideoDrag;
            this.isBusiness = isBusiness;

            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Uses the same source test as onCreate, so the list chosen there must be the one that
            // is non-null.
            return Build.VERSION.SDK_INT <= 29 || fromDown ? statusFiles.size() : statusItems.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, because the view is added to the container explicitly
            // below.
            View itemView = inflater.inflate(R.layout.item_stats_pager, container, false);

            ImageView playImage = itemView.findViewById(R.id.im_vpPlay);

            (Build.VERSION.SDK_INT <= 29 || fromDown
                    ? Glide.with(activity).load(statusFiles.get(position).getPath())
                    : Glide.with(activity).load(statusItems.get(position).uri))
                    .into((ImageView) itemView.findViewById(R.id.im_fullViewImage));

            // The same view is returned as the page key, which isViewFromObject compares against.
            container.addView(itemView,0);


            // For file lists the play button depends on the name ending in ".mp4", while share
            // tests only that the name contains it. For example, "a.mp4.jpg" would be shared as a
            // video but shows no play button. For StatusItem lists, isVideo decides for the whole
            // list.
            if (fromDown) {
                String name = statusFiles.get(position).getName();
                // Only an exact ".mp4" suffix shows the play button.
                if (name.endsWith(".mp4")) {
                    playImage.setVisibility(View.VISIBLE);
                } else {
                    playImage.setVisibility(View.GONE);
                }

            } else if (Build.VERSION.SDK_INT <= 29) {
                String name = statusFiles.get(position).getName();
                if (name.endsWith(".mp4")) {
                    playImage.setVisibility(View.VISIBLE);
                } else {
                    playImage.setVisibility(View.GONE);
                }
            } else {
                if (isVideo) {
                    playImage.setVisibility(View.VISIBLE);
                } else {
                    playImage.setVisibility(View.GONE);
                }
            }

            // The lambda captures this page's position, so each button opens its own entry.
            playImage.setOnClickListener(v -> {
                Intent intent = new Intent(activity, PlayerStatsActivity.class);

                if (fromDown) {
                    intent.putExtra("PathVideo", statusFiles.get(position).getPath());
                    intent.putExtra("ImageDataFile", statusFiles);

                } else if (Build.VERSION.SDK_INT > 29) {
                    // Here "ImageDataFile" holds a Gson JSON string, while the other branches put
                    // an ArrayList of File under the same key, so the player must read it
                    // according to the same source test.
                    intent.putExtra("ImageDataFile", new Gson().toJson(statusItems));
                    intent.putExtra("PathVideo", "" + statusItems.get(position).uri.toString());
                } else {
                    intent.putExtra("PathVideo", statusFiles.get(position).getPath());
                    intent.putExtra("ImageDataFile", statusFiles);
                }

                intent.putExtra("isVideo", isVideo);
                intent.putExtra("whichCurentItem", currentItem);
                intent.putExtra("isVideoDrag", isVideoDrag);
                intent.putExtra("isdeleteShown", deleteShown);
                intent.putExtra("fromDown", fromDown);
                intent.putExtra("Position", position);
                intent.putExtra("isBusiness", isBusiness);
                activity.startActivity(intent);
                // Finishing here makes the player replace this screen instead of stacking on it.
                activity.finish();

            });
            return itemView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the page view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always rebuilt after a data change
            return -2;
        }

        /**
         * Returning null and ignoring restoreState means the adapter keeps no state across
         * recreation; the pager is rebuilt from the intent extras.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

}
