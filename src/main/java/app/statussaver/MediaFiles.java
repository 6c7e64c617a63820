/*
 * Static helpers for storage, media scanning and device checks. Path lookups choose their root by
 * API level. Before 30 the root is the external storage root plus a subfolder; from 30 it is
 * Android/media/<package> via androidMediaPath, which also deletes that folder when it exists but
 * is empty. copyAndScanFile and saveUriToFile stream bytes into a destination file and then ask
 * the media scanner to index it; on failure they delete the destination and rethrow as
 * IllegalStateException. saveResourceWallpaper writes a raw resource as <entry name>.jpg into the
 * chat wallpaper folder, the name wallpaperContains looks for. The rest check connectivity and
 * installed packages, hide the keyboard and format durations.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MediaFiles {

    /**
     * Folder that saveResourceWallpaper writes into and wallpaperContains lists. It is resolved
     * once, when the class loads, under the public Downloads directory.
     */
    public static final String chatWallpaperDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MessagePlus/Chat Wallpaper";
    /**
     * The four status folders are fixed paths under the external storage root. Each of the two
     * packages checked by isWhatsAppInstalled and isW4bInstalled gets a top-level location and an
     * Android/media location.
     */
    public static final String waStatusesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
    public static final String waMediaStatusesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";

    public static final String waBusinessStatusesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/";
    public static final String w4bMediaStatusesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";

    /**
     * True when the folder holds imagePath + ".jpg", the name saveResourceWallpaper gives. Returns
     * false when the folder is missing, empty or cannot be listed.
     */
    public static boolean wallpaperContains(String imagePath) {

        try {
            File fileObject = new File(chatWallpaperDir);
            if (fileObject.exists() && fileObject.listFiles() != null && Objects.requireNonNull(fileObject.listFiles()).length != 0) {
                for (File file : Objects.requireNonNull(fileObject.listFiles())) {
                    // The comparison is exact and case-sensitive, so for imagePath "w1" only a
                    // file named w1.jpg matches.
                    if (file.getName().equals(imagePath + ".jpg")) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks for fileDir/fileName under a root chosen by API level: from 30 the app's Android/media
     * folder, below that the external storage root. fileDir is appended as given, so it needs a
     * leading slash; "/Saved" and "a.jpg" give <root>/Saved/a.jpg. Any exception reads as not
     * found.
     */
    public static boolean fileExistsInAppDir(Activity context, String fileName, String fileDir) {
        int version = Build.VERSION.SDK_INT;
        try {
            if (version >= 30) {
                // androidMediaPath may first delete the media folder if it is empty, which cannot
                // change the answer, since an empty folder holds no file.
                String mDestinationPath = androidMediaPath(context.getPackageName());
                mDestinationPath += fileDir;
                File destinatFile = new File(mDestinationPath + "/" + fileName);
                if (destinatFile.exists()) {
                    return true;
                }
            } else {
                String mDestinationPath = Environment.getExternalStorageDirectory().toString();
                mDestinationPath += fileDir;
                File destinatFile = new File(mDestinationPath + "/" + fileName);
                if (destinatFile.exists()) {
                    return true;
                }
            }

        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * A missing active network, or any exception such as a null service, gives false.
     */
    public static boolean isNetworkConnected(Activity mActivity) {
        try {
            ConnectivityManager connectivityManager =
                    //Cast service to connectivity manager
                    (ConnectivityManager) mActivity
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            //Create network info
            @SuppressLint("MissingPermission")
            NetworkInfo
                    networkInfo = connectivityManager.getActiveNetworkInfo();
            //Check condition
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                //If connected or connecting return true
                return true;
            }
            //Not connected return false
            return false;
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Copies mSourcePath into external storage root + mPath, keeping the source name and
     * overwriting any file already there. The media scanner is then asked to index both the source
     * and the copy. A failed copy leaves no file behind and throws.
     */
    public static void copyAndScanFile(Activity mActivity, String mPath, String mSourcePath) {
        String mDestinationPath = Environment.getExternalStorageDirectory().toString();
        mDestinationPath += mPath;
        File sourceFile = new File(mSourcePath);
        // The destination keeps the source's file name. Source /x/a.mp4 with mPath "/Saved" gives
        // <root>/Saved/a.mp4.
        File destinatFile = new File(mDestinationPath + "/" + sourceFile.getName());
        try {
            File folder = new File(mDestinationPath);
            if (!folder.exists()) {
                // The mkdirs result is not checked; a folder that could not be made surfaces as an
                // IOException from createNewFile and reaches the catch below.
                new File(mDestinationPath).mkdirs();
            }
            // createNewFile returns false without error when the file already exists. The
            // FileOutputStream below truncates it anyway, which is how an existing copy gets
            // overwritten.
            destinatFile.createNewFile();
            FileInputStream inStream = null;
            OutputStream outStream = null;
            try {
                inStream = new FileInputStream(sourceFile);
                outStream = new FileOutputStream(destinatFile);
                byte[] buffer = new byte[1024];
                int length;
                // FileInputStream.read returns -1 at end of file, which ends the loop; each pass
                // writes only the bytes actually read.
                while ((length = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(sourceFile)));
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destinatFile)));
            } finally {
                // Both streams are closed here whether the copy finished or failed.
                try {
                    if (inStream != null)
                        inStream.close();
                    if (outStream != null)
                        outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // An empty or partial copy would count as saved, so it goes.
            destinatFile.delete();
            throw new IllegalStateException("Could not save " + mSourcePath, e);
        }
    }

    /**
     * Copies the content behind a Uri into the app media folder + mPath/fileName. A failed copy
     * leaves no file behind and throws.
     */
    public static void saveUriToFile(Activity mActivity, Uri previewimage, String mPath, String fileName) {
        // Unlike copyAndScanFile, the target always lives under the app media folder, whatever the
        // API level.
        File destinatFile = new File(androidMediaPath(mActivity.getPackageName()) + mPath);
        File file = new File(destinatFile + "/" + fileName);
        try {
            if (!destinatFile.exists()) {
                destinatFile.mkdirs();
            }
            if (!file.exists()) {
                // An existing file is reused; the FileOutputStream below truncates it, so old
                // content does not survive a completed copy.
                file.createNewFile();
            }

            // Uri.parse(previewimage.toString()) rebuilds the same Uri from its string form. If
            // the content cannot be opened, the exception lands in the outer catch, which deletes
            // the file.
            InputStream  inStream = mActivity.getContentResolver().openInputStream(Uri.parse(previewimage.toString()));
            OutputStream outStream=null;
            try {
                file.setWritable(true);
                outStream = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int length;
                while ((length = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }
                // The first broadcast carries the source Uri itself, not a file Uri.
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(previewimage.toString())));
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } finally {
                try {
                    inStream.close();
                    outStream.close();
                } catch (Exception ignored) {

                }
            }
        } catch (Exception e) {
            // An empty or partial copy would count as saved, so it goes.
            file.delete();
            throw new IllegalStateException("Could not save " + fileName, e);
        }
    }

    /**
     * Deletes children depth first, so each directory is already empty when its own delete runs;
     * File.delete cannot remove a non-empty directory. A null from listFiles, or any other
     * exception, stops the walk silently and can leave part of the tree.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursive(child);
                }
            }
            fileOrDirectory.delete();
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns <external storage>/Android/media/<packageName> with no trailing slash, so callers
     * append "/sub". The path is returned whether or not the folder exists. A folder that exists
     * but is empty is deleted on the way. A missing or unreadable folder makes listFiles return
     * null and is left alone.
     */
    public static String androidMediaPath(String packageName) {
        String mPath = "";
        String basePath = Environment.getExternalStorageDirectory() + "/Android/media/";
        mPath = basePath + packageName;
        try {
            File alternateFile = new File(mPath);
            File[] containedFiles = alternateFile.listFiles();
            if (containedFiles != null && containedFiles.length == 0) {
                MediaFiles.deleteRecursive(alternateFile);
            }
        } catch (Exception ignored) {

        }
        return mPath;
    }

    /**
     * Same lookup as fileExistsInAppDir, but returns the absolute path of the match. A missing
     * file or any exception gives the empty string, never null.
     */
    public static String findFilePath(Activity mActivity, String fileName, String mFilePath) {
        int version = Build.VERSION.SDK_INT;
        try {
            if (version >= 30) {
                String mPath = androidMediaPath(mActivity.getPackageName()) + mFilePath;
                File destinatFile = new File(mPath + "/" + fileName);
                if (destinatFile.exists()) {
                    return destinatFile.getAbsolutePath();
                }
            } else {
                String mPath = Environment.getExternalStorageDirectory().toString() + mFilePath;
                File destinatFile = new File(mPath + "/" + fileName);
                if (destinatFile.exists()) {
                    return destinatFile.getAbsolutePath();
                }
            }

        } catch (Exception ignored) {

        }
        return "";
    }

    public static void hideKeyboard(Activity mActivity) {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = mActivity.getCurrentFocus();
        // With nothing focused, a fresh View stands in, so getWindowToken is never called on null.
        if (view == null) {
            view = new View(mActivity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The package counts as installed when getPackageInfo finds com.whatsapp.w4b.
     * NameNotFoundException is logged and means false; other exceptions are not caught here.
     */
    public static boolean isW4bInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean isWhatsappInstalled;
        try {
            pm.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
            isWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isWhatsappInstalled = false;
        }
        return isWhatsappInstalled;
    }

    /**
     * The same check for the package com.whatsapp.
     */
    public static boolean isWhatsAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean isWhatsappInstalled;
        try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            isWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isWhatsappInstalled = false;
        }
        return isWhatsappInstalled;
    }
    
    /**
     * Formats milliseconds as HH:MM:SS, or MM:SS when under an hour, dropping leftover
     * milliseconds. Negative input gives an empty string and zero gives "00:00". 3,725,000 ms is 1
     * h 2 min 5 s and becomes "01:02:05"; 65,000 ms becomes "01:05".
     */
    public static String formatDuration(long duration) {
        StringBuilder buf = new StringBuilder(64);
        try {
            if (duration > 0) {
                long days = TimeUnit.MILLISECONDS.toDays(duration);
                duration -= TimeUnit.DAYS.toMillis(days);
                long hours = TimeUnit.MILLISECONDS.toHours(duration);
                duration -= TimeUnit.HOURS.toMillis(hours);
                // Whole days count as 24 hours each, so 25 hours gives "25:00:00".
                hours += TimeUnit.DAYS.toHours(days);
                long mins = TimeUnit.MILLISECONDS.toMinutes(duration);
                duration -= TimeUnit.MINUTES.toMillis(mins);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                // Hours appear only when non-zero. 1 to 9 get a leading zero, and 10 or more print
                // as is.
                if (hours != 0 && hours < 10) {
                    buf.append("0").append(hours).append(":");
                }
                if (hours >= 10) {
                    buf.append(hours).append(":");
                }
                if (mins < 10) {
                    buf.append("0");
                }
                buf.append(mins).append(":");
                if (seconds < 10) {
                    buf.append("0");
                }
                buf.append(seconds);
            } else if (duration == 0) {
                buf.append("00:00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    /**
     * Copies inputStream to outputStream in 4 KB chunks. On success it closes both streams, asks
     * the media scanner to index path and shows a toast. Any exception is logged and swallowed, so
     * a failed copy is silent to the caller and shows no toast.
     */
    public static void copyStreamAndScan(Context context, InputStream inputStream, OutputStream outputStream, String path) {

        byte[] buffer = new byte[4096];
        // read starts at 0 so the loop runs at least once; the inner -1 check keeps the
        // end-of-stream marker from being written.
        int read = 0;
        try {
            while (read != -1) {
                read = inputStream.read(buffer);
                if (read != -1)
                    outputStream.write(buffer, 0, read);
            }
            outputStream.flush();

            inputStream.close();
            outputStream.close();

            // scanFile returns without waiting, and the client's callbacks are empty, so the toast
            // does not mean indexing has finished.
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // Toast.makeText needs a thread with a Looper, normally the main thread; elsewhere it
            // throws, and the catch below swallows that.
            Toast.makeText(context, "Wallpaper Saved to Gallery", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes raw resource id into chatWallpaperDir as <resource entry name>.jpg, replacing any
     * earlier copy. A resource named wall_3 becomes wall_3.jpg, after which
     * wallpaperContains("wall_3") returns true. Copying, scanning and the toast happen in
     * copyStreamAndScan. Only IOException is caught here, so an unknown id throws
     * Resources.NotFoundException to the caller before the try.
     */
    public static void saveResourceWallpaper(Context context, int id) {

        File destinatFile = new File(chatWallpaperDir);
        if (!destinatFile.exists()) {
            destinatFile.mkdirs();
        }
        InputStream inStream = context.getResources().openRawResource(id);
        OutputStream outStream = null;
        String entryName = context.getResources().getResourceEntryName(id);
        try {
            File file = new File(destinatFile, entryName + ".jpg");
            outStream = new FileOutputStream(file);
            copyStreamAndScan(context, inStream, outStream, file.getAbsolutePath());
            // copyStreamAndScan already closes both streams on success; these closes find them
            // still open only when that copy failed.
            inStream.close();
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
