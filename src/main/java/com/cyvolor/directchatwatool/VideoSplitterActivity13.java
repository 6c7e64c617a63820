/*
 * Lists the device's MP4 videos in a three-column grid. onCreate styles the status bar, sets up
 * the optional promo icon and the grid, then starts LoadVideosTask. Its background step runs
 * fetchAllVideos, which queries MediaStore and filters and sorts the rows into the videos field.
 * Its UI step then either shows the empty view or builds a VideoAdapter over that list and loads
 * the native banner once. Each grid cell shows a thumbnail, a name and a formatted duration, and
 * passes clicks to ShareCaptionListener.
 */
package com.cyvolor.directchatwatool;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.MediaFiles;
import app.statussaver.NativeBannerLoader;
import app.statussaver.ShareCaptionListener;

import com.bumptech.glide.Glide;
import com.cyvolor.directchatwatool.View.RoundImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import models.VideoItem;
import sorting.VideoSortOrder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoSplitterActivity13 extends AppCompatActivity {

    public VideoAdapter adapter;
    /**
     * fetchAllVideos replaces this with a fresh list on each call; the adapter is given the list
     * the task returns.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public RecyclerView videoList;
    public LinearLayout emptyView;
    public ProgressBar progressBar;
    public static final int INITIAL_INDEX = 0;
    /**
     * Keeps the native banner from being loaded more than once per activity instance when a load
     * delivers a non-empty list.
     */
    public boolean bannerShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The getColor overload that takes a Theme exists only from API 23, so older versions
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            View decorView = getWindow().getDecorView();
            // On a white status bar, the light-status-bar flag turns the icons dark so they stay
            // visible; any failure in this styling is ignored and the screen still loads.
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e){
        }
        setContentView(R.layout.activity_video_list);
        bannerShown = false;

        ImageView backButton = findViewById(R.id.imageViewBack);
        backButton.setOnClickListener(view -> onBackPressed());

        ImageView creativeIcon = findViewById(R.id.imgCreativeIcon);
        // The promo icon is shown only when the feature is enabled, a non-empty small URL is
        // configured and the network is up; otherwise it is removed from the layout.
        if (!MesgApplication.instance.isFeatureDisabled() && MesgApplication.instance.getAppDetails().getVideolistsplitterSmallUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getVideolistsplitterSmallUrl()) && MediaFiles.isNetworkConnected(VideoSplitterActivity13.this)) {
            Glide.with(this).load(R.drawable.game_icon6).into(creativeIcon);
            creativeIcon.setOnClickListener(v -> MesgApplication.openCustomTab(VideoSplitterActivity13.this, MesgApplication.instance.getAppDetails().getVideolistsplitterSmallUrl()));
        } else {
            creativeIcon.setVisibility(View.GONE);
        }

        videoList = findViewById(R.id.recyclerviewAllVideo);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(VideoSplitterActivity13.this, 3, GridLayoutManager.VERTICAL, false);
        videoList.setLayoutManager(linearLayoutManager);
        emptyView = findViewById(R.id.not_found);
        progressBar = findViewById(R.id.progressLoader);

        // Loading runs off the main thread, so the grid stays empty with the progress bar showing
        // until onPostExecute runs.
        new VideoSplitterActivity13.LoadVideosTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Video Splitter Main Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e){
        }
    }

    public class LoadVideosTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<VideoItem> doInBackground(Void... voids) {
            // fetchAllVideos assigns a new list to the field before filling it, so the value
            // returned here is the list built on this run.
            fetchAllVideos();
            return videos;
        }

        @Override
        public void onPostExecute(ArrayList<VideoItem> videos) {
            super.onPostExecute(videos);
            progressBar.setVisibility(View.GONE);
            // A null or empty result shows the not-found view and leaves any earlier adapter in
            // place.
            if (videos != null && videos.size() != 0) {
                if (!bannerShown){
                    NativeBannerLoader.loadNativeBanner(VideoSplitterActivity13.this, findViewById(R.id.relviewFasBanner), findViewById(R.id.frameviewFasSmall));
                }
                bannerShown = true;
                emptyView.setVisibility(View.GONE);
                adapter = new VideoAdapter(VideoSplitterActivity13.this, videos);
                videoList.setAdapter(adapter);
            }else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void fetchAllVideos() {
        try {
            videos = new ArrayList<>();

            ContentResolver cr = getContentResolver();
            // All columns are requested, with no filter and the provider's default order; the
            // order is fixed afterwards by the sort.
            Cursor mCursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    try {
                        String filePath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String duration = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        int height = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        int width = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                        VideoItem videoItem = new VideoItem();
                        File file = new File(filePath);
                        videoItem.name = file.getName();
                        videoItem.path = filePath;
                        videoItem.duration = duration;
                        videoItem.size = file.length();
                        // Only existing .mp4 files with real dimensions and longer than one second
                        if (file.exists() && isValidExtension(file.getName().substring(file.getName().lastIndexOf("."))) && duration != null && height > 0 && width > 0 && Integer.parseInt(duration) > 1000) {
                            videos.add(videoItem);
                        }
                    } catch (Exception ignored) {
                    }
                } while (mCursor.moveToNext());
            }
            if (mCursor != null) {
                mCursor.close();
            }
            // Sorting happens once, after all rows are collected, using the DEFAULT ordering from
            // VideoSortOrder.
            Collections.sort(videos, VideoSortOrder.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This is an exact, case-sensitive match, so a file ending in ".MP4" is not listed.
     */
    private boolean isValidExtension(String extension) {
        return extension.equals(".mp4");
    }

    /**
     * Binds the filtered VideoItem list to grid cells. The list is used directly, so its size and
     * contents drive getItemCount and binding.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        public ArrayList<VideoItem> items;
        public Activity activity;

        public VideoAdapter(VideoSplitterActivity13 activity, ArrayList<VideoItem> videoItems){
            this.activity = activity;
            this.items = videoItems;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            VideoItem item =  items.get(position);
            // Glide decodes the file at item.path into a bitmap thumbnail and shows a black
            // placeholder while it loads.
            Glide.with(activity).asBitmap().load(item.path).placeholder(R.color.black).into(videoViewHolder.thumbnail);
            // Each bind installs a new listener carrying the item now at this position, so
            // recycled cells act on the right video.
            videoViewHolder.itemView.setOnClickListener(new ShareCaptionListener(this, item, 0));
            videoViewHolder.name.setText(item.name);
            // Selecting the TextView is what lets a marquee-ellipsized name scroll.
            videoViewHolder.name.setSelected(true);
            // item.duration already passed Integer.parseInt during fetching, so this parse always
            // sees a numeric millisecond string.
            videoViewHolder.duration.setText(MediaFiles.formatDuration(Long.parseLong(item.duration)));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
            return new VideoViewHolder(view);
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public RoundImageView thumbnail;
            public TextView duration, name;

            public VideoViewHolder(View itemView) {
                super(itemView);
                duration = itemView.findViewById(R.id.txtDuration);
                thumbnail = itemView.findViewById(R.id.videoThumb);
                name = itemView.findViewById(R.id.textVideoName);
            }
        }
    }
}
