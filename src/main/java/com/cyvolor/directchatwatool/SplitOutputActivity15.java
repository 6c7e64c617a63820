/*
 * Cuts one video into consecutive segments of 10, 15 or 30 seconds, one segment at a time, with
 * the last segment running to the end of the video; the finished parts are laid out in a
 * three-column grid and can be shared all at once or by selection. onCreate reads the source path,
 * total duration and segment choice from the intent, works out the part count and calls
 * startSplit. startSplit builds an Mp4Composer for the current [startTime, endTime] window and
 * attaches a ProgressState, whose onCompleted slides the window forward and calls startSplit again
 * until the last part is done. The part counters, the time window, hasUnsavedProgress and the
 * static selectedPaths list are shared between the activity, its adapter and the listener.
 * onDestroy removes the whole output folder, so the cut parts last only as long as the screen
 * does.
 */
package com.cyvolor.directchatwatool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.daasuu.mp4compose.composer.SplitTask;
import com.cyvolor.directchatwatool.View.RoundImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import models.VideoItem;
import app.statussaver.MediaFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

public class SplitOutputActivity15 extends AppCompatActivity {


    /**
     * The share-all button shares every entry's path here, whether or not the entry is selected;
     * onCreate replaces this list with a fresh one.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();

    public RecyclerView recyclerView;
    public SplitVideoAdapter adapter;


    /**
     * Millisecond bounds of the part being cut. Only endTime takes the 1000 initializer, and
     * onCreate resets both to 0 and segmentLength before the first cut, so that value is
     * overwritten.
     */
    public int startTime, endTime = 1000;
    /**
     * durationText is the total length in milliseconds, as text. onCreate parses it as a float to
     * count parts, and startSplit parses it as an int to end the last part.
     */
    public String durationText, outputDir, videoPath;

    /**
     * Stays 0 when durationText cannot be parsed; in that case a single part of segmentLength is
     * cut and the run then ends.
     */
    public int totalParts = 0;
    /**
     * One-based number of the part being cut; it also goes into the output file name and the
     * "current/total" counter.
     */
    public int currentPart = 1;
    public int segmentLength; // in ms
    /**
     * Static, so it outlives one activity instance; onCreate, leaving the screen and
     * setSelectionMode(false) each start a fresh list. The order of the paths here sets the number
     * that refreshNumbers shows on each selected thumbnail.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Read by onBackPressed and by the adapter when it binds rows; setSelectionMode writes it.
     */
    public boolean selectionMode = false;
    public RelativeLayout relCenterProgress;
    public ProgressBar subProgressBar,mainProgressBar;
    public TextView subCounterText,  mainCounterText, shareSelectedText;
    public RelativeLayout relSubProgress;
    public Mp4Composer splitter;

    public int pendingCount = 0;
    /** Restarts of the current part after a failed cut; RetryRunnable gives up after five. */
    public int retryCount = 0;
    /**
     * Both share buttons use this timestamp for the 2.3 s debounce. Because it starts at creation
     * time, a share tap made within 2.3 s of the screen opening is also ignored.
     */
    public long lastShareClickTime = System.currentTimeMillis();
    public ImageView shareAllButton;


    /**
     * Set at the start of each part and cleared when the last one completes; while it is true,
     * back asks through a discard dialog instead of leaving at once.
     */
    public boolean hasUnsavedProgress;
    /**
     * The first back press only leaves selection mode, if it is on, and does not finish. Otherwise
     * back leaves the screen, through a confirm dialog when a cut is under way. super is never
     * called, so the screen closes only through the explicit finish calls.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (selectionMode) {
            try {
                if (adapter != null){
                    adapter.setSelectionMode(false);
                }
            } catch (Exception e) {

            }

        } else {

            if (hasUnsavedProgress){
                // A centered, full-width dialog with a transparent background, with the window
                // behind it dimmed to 0.82. Back or the no button only dismisses it, and cutting
                // goes on.
                final Dialog dialog = new Dialog(SplitOutputActivity15.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_discard);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                layoutParams.dimAmount = 0.82f;
                window.setAttributes(layoutParams);
                TextView no = dialog.findViewById(R.id.noSetting);
                no.setOnClickListener(v -> dialog.dismiss());

                TextView yes = dialog.findViewById(R.id.yesSetting);
                // Confirming cancels the running composer before finishing, so it stops cutting.
                // The static selection is then emptied and replaced, so the next instance starts
                // with nothing selected.
                yes.setOnClickListener(v -> {
                    dialog.dismiss();
                    try {
                        if (splitter != null) {
                            splitter.cancel(); // ensure stopping
                        }
                    } catch (Exception e) {

                    }
                    finish();
                    try {
                        selectedPaths.clear();
                    } catch (Exception e) {

                    }
                    selectedPaths = new ArrayList<>();
                });

                dialog.show();
            }else {
                // Nothing is unsaved, so any composer is stopped and the screen leaves at once,
                // resetting the static selection the same way as the dialog's confirm path.
                try {
                    if (splitter != null) {
                        splitter.cancel(); // ensure stopping
                    }
                } catch (Exception e) {

                }
                finish();
                try {
                    selectedPaths.clear();
                } catch (Exception e) {

                }
                selectedPaths = new ArrayList<>();
            }



        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The two-argument getColor needs API 23, and older versions use the one-argument
            // form. The light status-bar flag then draws dark icons on the white bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {

        }

        setContentView(R.layout.activity_split_processing);

        ImageView backPress = findViewById(R.id.imageViewBack);

        backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Fresh lists are made each time, because selectedPaths is static and may still hold paths
        // from an earlier instance.
        selectedPaths = new ArrayList<>();
        videoItems = new ArrayList<>();

        subCounterText = findViewById(R.id.subCounterProg);
        shareAllButton = findViewById(R.id.shareAll);
        subProgressBar = findViewById(R.id.subProgressbar);
        relSubProgress = findViewById(R.id.relSubProgress);
        mainProgressBar = findViewById(R.id.mainProgressbar);
        mainCounterText = findViewById(R.id.mainCounterProg);
        shareSelectedText = findViewById(R.id.shareMulSplited);

        relCenterProgress = findViewById(R.id.relCenterProgress);
        recyclerView = findViewById(R.id.recyclerview);
        relSubProgress.setVisibility(View.INVISIBLE);

        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon1);

        // The promo icon stays only when the feature is enabled, a non-empty URL is configured and
        // a network is connected; a tap then opens that URL in a custom tab. In every other case
        // the icon is hidden.
        if (!MesgApplication.instance.isFeatureDisabled()){
            if (MesgApplication.instance.getAppDetails().getSplittingvidsUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getSplittingvidsUrl())){

                if (MediaFiles.isNetworkConnected(this)){

                    imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MesgApplication.openCustomTab(SplitOutputActivity15.this, MesgApplication.instance.getAppDetails().getSplittingvidsUrl());

                        }
                    });

                }else {
                    imgCreativeIcon.setVisibility(View.GONE);
                }

            }else {
                imgCreativeIcon.setVisibility(View.GONE);
            }
        }else {
            imgCreativeIcon.setVisibility(View.GONE);
        }


        // Get data
        String selectedTime = getIntent().getStringExtra("selectedTime");
        // The duration arrives as text in milliseconds, and the source file is given by its path.
        durationText = getIntent().getStringExtra("duration");
        videoPath = getIntent().getStringExtra("videoPath");

        // Shares the selected parts, in selection order, as content URIs from this app's
        // ".provider" FileProvider authority, and grants the receiver read access. Any failure,
        // such as a path outside the provider's roots, is swallowed.
        shareSelectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both share buttons share one timestamp, so a tap on either within 2.3 s of the
                // last accepted tap is dropped.
                if (System.currentTimeMillis() - lastShareClickTime < 2300) { // 2.3 sec
                    // Ignore multiple clicks
                    return;
                }
                lastShareClickTime = System.currentTimeMillis();

                try {

                    ArrayList<Uri> uris = new ArrayList<>();

                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("video/*");
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    for (String path : selectedPaths) {

                        Uri videoUri = FileProvider.getUriForFile(SplitOutputActivity15.this, getPackageName() + ".provider", new File(path));
                        arrayList.add(videoUri);
                    }

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);

                }catch (Exception e) {

                }

            }
        });


        // Shares every part in videoItems, ignoring the current selection, with the same kind of
        // multi-send intent as the selected-share button.
        shareAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (System.currentTimeMillis() - lastShareClickTime < 2300) { // 2.3 sec
                    // Ignore multiple clicks
                    return;
                }
                lastShareClickTime = System.currentTimeMillis();

                try {

                    ArrayList<Uri> uris2 = new ArrayList<>();

                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("video/*");
                    ArrayList<Uri> arrayList = new ArrayList<>();

                    for (VideoItem video : videoItems) {

                        Uri videoUri = FileProvider.getUriForFile(SplitOutputActivity15.this, getPackageName() + ".provider", new File(video.path));
                        arrayList.add(videoUri);
                    }
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);


                } catch (Exception e) {

                }
            }
        });




        // The folder lives in app-specific external storage, and onDestroy deletes it again.
        outputDir = getExternalFilesDir("") + "/GbMessagePlus/Videos";

        // Segment duration based on selected time
        if (selectedTime.equals("10")) {
            // Segment lengths are in milliseconds: "10" and "15" pick those seconds, and every
            // other value gets 30 000. selectedTime must be non-null, since equals is called on
            // it.
            segmentLength = 10 * 1000;
        } else if (selectedTime.equals("15")) {
            segmentLength = 15 * 1000;
        } else {
            segmentLength = 30 * 1000;
        }

        // mkdirs also creates any missing parent folders.
        if (!new File(outputDir).exists()) {
            new File(outputDir).mkdirs();
        }

        // The first window is [0, segmentLength]; onCompleted slides it forward by segmentLength
        // for each part.
        startTime = 0;
        endTime = segmentLength;

        // Parts = ceiling((duration − 999) / segmentLength), so a tail of at most 999 ms joins the
        // last part instead of forming its own. With 10 000 ms segments, a duration of 25 000
        // gives 2.4001, so 3 parts ending at 10 000, 20 000 and 25 000. A duration of 20 800 gives
        // 1.9801, so 2 parts, the second running from 10 000 to 20 800. An unparsable duration
        // leaves n at 0.
        float n = 0;
        try {
            n = ((Float.parseFloat(durationText) - 999) / segmentLength);
        } catch (Exception e) {

        }

        int i = (int) n;
        totalParts = i;
        if (n > i) {
            totalParts = i + 1;
        }

        shareSelectedText.setVisibility(View.INVISIBLE);
        shareAllButton.setVisibility(View.GONE);

        // Shows, for example, "1/3"; when totalParts is 0 it reads "1/0".
        mainCounterText.setText(currentPart + "/" + totalParts);

        // 2+1 gives three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2+1, GridLayoutManager.VERTICAL, false));

        // Starts part 1; every later part is chained from ProgressState.onCompleted.
        startSplit();

    }


    /**
     * An inner class, so it reads and writes the activity's selectionMode, selectedPaths and share
     * views directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    public class SplitVideoAdapter extends RecyclerView.Adapter<SplitVideoAdapter.VideoViewHolder> {

        public SplitOutputActivity15 activity;
        public ArrayList<VideoItem> items;


        public SplitVideoAdapter(SplitOutputActivity15 context, ArrayList<VideoItem> items) {
            this.activity = context;

            this.items = items;
        }



        /**
         * Numbers each selected item by its one-based position in selectedPaths: with
         * selectedPaths [b, a], item a gets 2 and b gets 1. Unselected items keep their old
         * number, and every row is rebound afterwards.
         */
        public void refreshNumbers() {
            for (int i = 0; i < items.size(); i++) {
                VideoItem item = items.get(i);
                if (item.isSelected) {
                    String pp = items.get(i).path;
                    // falls back to the last position when the path is not in the list
                    int indexInSelected = Math.max(selectedPaths.size() - 1, 0);
                    for (int j = 0; j < selectedPaths.size(); j++) {
                        if (selectedPaths.get(j).equals(pp)) {
                            indexInSelected = j;
                            break;
                        }
                    }
                    item.videoNumber = indexInSelected + 1;

                }


            }
            notifyDataSetChanged();
        }


        /**
         * Leaving selection mode drops the selection list, unselects every item and brings back
         * the share-all button. Entering it hides that button and shows the selected-share label
         * with the current count.
         */
        public void setSelectionMode(boolean selectionMode1) {
            selectionMode = selectionMode1;
            if (!selectionMode) {
                selectedPaths = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    VideoItem item = items.get(i);
                    item.isSelected = false;
                }
                shareSelectedText.setVisibility(View.GONE);
                shareAllButton.setVisibility(View.VISIBLE);

            } else {
                shareSelectedText.setVisibility(View.VISIBLE);
                shareAllButton.setVisibility(View.GONE);
                // One path reads "Share 1 Video" and two read "Share 2 Videos"; zero also takes
                // the plural.
                if (selectedPaths.size()==1){
                    try {
                        shareSelectedText.setText("Share " + selectedPaths.size() + " Video");
                    } catch (Exception e) {

                    }
                }else {
                    try {
                        shareSelectedText.setText("Share " + selectedPaths.size() + " Videos");
                    } catch (Exception e) {

                    }
                }

            }
            // A full rebind, so every visible row updates its selection overlay.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is not attached here (false), because RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splited_video, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            VideoItem item = items.get(position);

            // Glide decodes a frame of the video file at item.path to use as the thumbnail bitmap.
            Glide.with(activity)
                    .asBitmap()
                    .load(item.path)
                    .into(holder.thumbnail);
            // The overlay shows only in selection mode, and then only on selected items.
            if (selectionMode) {
                if (item.isSelected) {
                    holder.selectionLayer.setVisibility(View.VISIBLE);
                } else {
                    holder.selectionLayer.setVisibility(View.GONE);
                }
            } else {
                holder.selectionLayer.setVisibility(View.GONE);
            }

            try {
                // item.duration is milliseconds as text; a null or non-numeric value leaves the
                // label as it was.
                holder.durationLabel.setText(MediaFiles.formatDuration(Long.parseLong(item.duration)));
            }catch (Exception e) {

            }
            holder.selectNumberText.setText(String.valueOf(item.videoNumber));


            // The listeners are recreated on each bind, so they carry the item and position of the
            // current binding.
            holder.itemView.setOnClickListener(new ItemClickListener(this, item, position));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item));
        }

        /**
         * Holds the row's views, looked up once at creation so that binding does not search for
         * them again.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public RoundImageView thumbnail;
            public TextView durationLabel;
            public RelativeLayout selectionLayer;
            public TextView selectNumberText;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.videoThumb);
                durationLabel = itemView.findViewById(R.id.txtDuration);

                selectionLayer = itemView.findViewById(R.id.relSelection);

                selectNumberText = itemView.findViewById(R.id.txtSelectNum);

            }
        }
    }


    /**
     * Removes the folder's MediaStore row, then the files, and repeats the MediaStore delete if
     * the folder survived. Any exception is only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            File folder = new File(outputDir);
            if (folder.exists()) {
                String absolutePath = folder.getAbsolutePath();

                // MediaStore delete before file delete
                ContentResolver resolver = getContentResolver();
                // Matches the row in the external Files collection whose DATA column equals the
                // folder's absolute path.
                Uri uri = MediaStore.Files.getContentUri("external");

                String selection = MediaStore.Images.Media.DATA + "=?";
                String[] selectionArgs = new String[]{absolutePath};

                resolver.delete(uri, selection, selectionArgs);

                // Recursively delete from storage
                deleteRecursively(folder);


                // Try again if the folder is still there
                if (folder.exists()) {
                    resolver.delete(uri, selection, selectionArgs);
                }

                // Final broadcast once the folder is gone
                if (!folder.exists()) {
                    // Once the folder is gone, a media-scan broadcast for its path lets the media
                    // index update.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(folder)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a screen_view analytics event on each resume, naming the screen and this class; errors
     * are ignored.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Video Splitting Activity");

            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());

            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundle);
        } catch (Exception e) {


        }
    }

    /**
     * Works depth-first: children are deleted before their directory, because File.delete fails on
     * a non-empty directory. A null from listFiles would throw here; onDestroy catches that.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteRecursively(child);
        }
        file.delete();

    }



    /**
     * Starts cutting the current window into its own file and returns at once. The work runs on
     * the composer's executor and reports back through a new ProgressState.
     */
    public final void startSplit() {

        // The name is the source name with ".mp4" removed, plus the part number: part 2 of
        // "clip.mp4" becomes "clip_2_.mp4". replace removes every ".mp4" in the name, not only the
        // ending.
        File outputFile = new File(outputDir, new File(videoPath).getName().replace(".mp4", "") + "_" +
                currentPart + "_.mp4");

        try {
            // Stops the previous part's composer before this field is overwritten.
            if (splitter != null) {
                splitter.cancel(); // ensure stopping
            }
        } catch (Exception e) {

        }

        try {
            // The last part ends at the full duration instead of startTime + segmentLength: part 3
            // of 3 for a 25 000 ms video ends at 25 000, not 30 000. If durationText is not an
            // int, endTime keeps its computed value. With totalParts 0 this never matches, so the
            // single part is [0, segmentLength].
            if (currentPart == totalParts) {
                endTime = Integer.parseInt(durationText);
            }
        } catch (Exception e) {

        }

        // A new composer is made for each part and set up through its fields with the current
        // window in milliseconds.
        splitter = new Mp4Composer(videoPath, outputFile.getAbsolutePath());
        splitter.trimStartMs = startTime;
        splitter.trimEndMs = endTime;
        splitter.fillMode = FillMode.PRESERVE_ASPECT_CROP;
        // A part being cut is unsaved work: back asks before it is thrown away.
        hasUnsavedProgress = true;
        // Each part gets its own listener, holding that part's output path.
        ProgressState progressState = new ProgressState(outputFile.getAbsolutePath());
        splitter.listener = progressState;
        // startSplit runs on the UI thread, so runOnUiThread runs the ProgressUpdater right away
        // instead of posting it.
        runOnUiThread(new ProgressUpdater(progressState));
        // start only when nothing is running yet
        if (splitter.engine == null) {
            if (splitter.executorService == null) {
                // The executor is a single background thread, created only when the composer has
                // none; SplitTask does the cut there, off the UI thread.
                splitter.executorService = Executors.newSingleThreadExecutor();
            }
            splitter.executorService.execute(new SplitTask(splitter));
        }

    }



    /**
     * Follows the cut of one part, reported from the splitter's thread: progress moves the part's
     * bar, a finished part joins the grid and the next part starts until all are cut, and a failed
     * part is retried by RetryRunnable.
     */
    public class ProgressState implements Mp4Composer.Listener {
        /**
         * The outer activity, handed to VideoScanTask along with the finished file.
         */
        public final SplitOutputActivity15 activity = SplitOutputActivity15.this;
        public final String outputPath;

        public ProgressState(String outputPath) {
            this.outputPath = outputPath;
        }

        /**
         * progress is a fraction scaled by 100 for the bar, so 0.42 becomes 42. The view change is
         * posted to the UI thread, the only thread allowed to touch views.
         */
        @Override
        public void onProgress(double progress) {
            runOnUiThread(() -> {
                hasUnsavedProgress = true;
                subProgressBar.setProgress((int) (progress * 100));
            });
        }

        @Override
        public void onCompleted() {
            runOnUiThread(() -> {
                // A part that finishes after the screen was left starts no further part.
                if (isFinishing() || isDestroyed()) return;
                // VideoScanTask runs synchronously on the UI thread here, before any counter
                // moves.
                new VideoScanTask(activity, outputPath).run();
                // Reset so that each part starts with its own run of retries.
                retryCount = 0;
                // Shows the finished parts as a whole percentage: part 2 of 3 gives 200 / 3 = 66.
                // When totalParts is 0 it shows 100 instead of dividing by zero.
                mainProgressBar.setProgress(totalParts > 0 ? currentPart * 100 / totalParts : 100);
                // If parts remain, the window slides by one segment, for example from [0, 10 000]
                // to [10 000, 20 000], and the next cut is chained. After the last part, the
                // sub-progress row hides, share-all appears and back stops asking.
                if (currentPart < totalParts) {
                    currentPart++;
                    startTime = endTime;
                    endTime += segmentLength;
                    mainCounterText.setText(currentPart + "/" + totalParts);
                    startSplit();
                } else {
                    relSubProgress.setVisibility(View.GONE);
                    shareAllButton.setVisibility(View.VISIBLE);
                    hasUnsavedProgress = false;
                }
            });
        }

        /**
         * Failures are handled on the UI thread and dropped once the screen is finishing or
         * destroyed; RetryRunnable receives this state object.
         */
        @Override
        public void onFailed(Exception exception) {
            runOnUiThread(() -> { if (!isFinishing() && !isDestroyed()) new RetryRunnable(this).run(); });
        }
    }
}
