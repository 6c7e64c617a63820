/*
 * Home screen that routes to the status viewer, the gallery, the direct-chat screen, the web
 * screen and the tools screen. The status and gallery buttons first ensure storage permissions.
 * When a request is needed, pendingTarget remembers which button was tapped, so
 * onRequestPermissionsResult can carry on the same action. On API 30 and above, the status viewer
 * also needs folder access from StorageAccess, whose results come back to onActivityResult under
 * codes 101 and 102 and are persisted there. MediaFiles.isWhatsAppInstalled is checked before
 * isW4bInstalled, so the non-business viewer wins when both are true.
 */
package com.cyvolor.directchatwatool;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvolor.directchatwatool.ActivityStats.MyGalleryActivity;
import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeCallNormal;

import app.statussaver.MediaFiles;
import status.saver.core.util.StorageAccess;

public class StartActivity extends AppCompatActivity {

    public ImageView statusSaverButton, galleryButton;
    /**
     * Request code for the runtime storage request; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    public int storagePermissionRequestCode = 104;
    /**
     * 1 means the status viewer button started the permission flow and 2 means the gallery button
     * did. Any value other than 1 is treated as the gallery once permission arrives.
     */
    public int pendingTarget = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 101 and 102 match the codes passed to StorageAccess below, and -1 is RESULT_OK. On
        // success the returned URI is persisted with flags 3 (read 1 | write 2), so access
        // survives restarts. Codes 101 and 102 show a denial dialog on anything but success.
        if (requestCode != 101 || resultCode != -1) {
            if (requestCode == 101) {
                if (resultCode != -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Without granted permissions you cannot see status media.");
                    builder.setCancelable(true);
                    DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    builder.setPositiveButton("Close", closeListener);
                    builder.show();
                }
            }
        } else {
            // A null result intent is skipped. On success the URI is also handed to
            // StorageAccess.keepGrant. Nothing here starts SaverMainActivity, so the viewer opens
            // only on a later tap.
            if (intent != null) {
                Uri data = intent.getData();
                getContentResolver().takePersistableUriPermission(data, 3);
                StorageAccess.keepGrant(this, data);
            }
        }

        // Repeats the same handling for code 102, the business request. It is independent of the
        // block above, since a result carries only one request code.
        if (requestCode != 102 || resultCode != -1) {

            if (requestCode == 102) {
                if (resultCode != -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Without granted permissions you cannot see status media.");
                    builder.setCancelable(true);

                    DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    builder.setPositiveButton("Close", closeListener);
                    builder.show();
                }
            }

        } else {
            if (intent != null) {
                Uri data = intent.getData();
                getContentResolver().takePersistableUriPermission(data, 3);
                StorageAccess.keepGrant(this, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The entry ad is shown only when the caller set "isBigShow"; every screen launched from
        // here passes it as true.
        if(getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(this);
        }

        NativeCallNormal.INSTANCE.showNativeAd(StartActivity.this, findViewById(R.id.admobNativeLarge),
                        findViewById(R.id.rlNative));

        //Buttons
        statusSaverButton = findViewById(R.id.imgStatusSaver);
        // The remaining buttons are looked up inline below; these two are kept as fields.
        galleryButton = findViewById(R.id.imgGallery);

        // Checking permission and then open the status saver
        statusSaverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Set before the permission check, so a pending runtime request resumes the status
                // viewer rather than the gallery.
                pendingTarget = 1;
                // checkStoragePermissions returns false after it issues a request, so the click
                // ends here and onRequestPermissionsResult continues it.
                if (checkStoragePermissions()) {
                    if (MediaFiles.isWhatsAppInstalled(StartActivity.this)) {
                        // Up to API 29 the storage permissions are enough. Above that, the viewer
                        // opens only when StorageAccess reports access for request code 101;
                        // otherwise the click ends, and any result arrives in onActivityResult.
                        if (Build.VERSION.SDK_INT <= 29) {
                            StartActivity.this.startActivity(
                                    new Intent(StartActivity.this, SaverMainActivity.class).putExtra("isBigShow", true).putExtra("isbusiness", false));
                        } else {
                            if(!StorageAccess.checkWhatsAppAccess(StartActivity.this, 101, true)) {
                                return;
                            }
                            startActivity(new Intent(StartActivity.this, SaverMainActivity.class).putExtra("isBigShow", true).putExtra("isbusiness", false));
                        }
                    } else if (MediaFiles.isW4bInstalled(StartActivity.this)) {
                        if (Build.VERSION.SDK_INT <= 29) {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, SaverMainActivity.class
                            ).putExtra("isBigShow", true
                            ).putExtra("isbusiness", true
                            ));
                        } else {
                            // Same split as above for the business viewer, using request code 102.
                            if(!StorageAccess.checkBusinessAccess(StartActivity.this, 102, true)) {
                                return;
                            }
                            startActivity(new Intent(StartActivity.this, SaverMainActivity.class).putExtra("isBigShow", true).putExtra("isbusiness", true));
                        }
                    } else {
                        // Reached only when neither MediaFiles check is true.
                        Toast.makeText(StartActivity.this, "Watzapp not installed...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Gallery button action
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Marks the gallery as the action to resume if a permission request has to run
                // first.
                pendingTarget = 2;
                if (checkStoragePermissions()) {
                    startActivity(new Intent(StartActivity.this, MyGalleryActivity.class).putExtra("isBigShow", true));
                    // Passing zero for both animations makes the swap instant, and finish drops
                    // this screen, so back from the gallery does not return here.
                    overridePendingTransition(0,0);
                    finish();
                }
            }
        });

        findViewById(R.id.chatBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this,DChatActivity.class).putExtra("isBigShow", true));
            }
        });
        findViewById(R.id.webWhatBtn).setOnClickListener(view -> {
            startActivity(new Intent(StartActivity.this,WebWAActivity.class).putExtra("isBigShow", true));
        });

        findViewById(R.id.toolsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this,ToolActivity.class).putExtra("isBigShow", true));
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be PERMISSION_GRANTED (0), in the order the permissions were
        // requested, and a null or short array counts as denied. For example, {0, -1} shows the
        // denial toast.
        if (requestCode != storagePermissionRequestCode) {
            return;
        } else if (grantResults == null || grantResults.length < 2 || grantResults[0] != 0 || grantResults[1] != 0) {
            Toast.makeText(StartActivity.this, "Permission denied, Please give permission to download media and status.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Replays the action saved in pendingTarget. The status branch mirrors the click
            // handler, including the API 29 split and request codes 101 and 102.
            if (pendingTarget != 1) {
                startActivity(new Intent(this, MyGalleryActivity.class).putExtra("isBigShow", true));
                overridePendingTransition(0,0);
                finish();
            } else {
                if (MediaFiles.isWhatsAppInstalled(this)) {
                    if (Build.VERSION.SDK_INT <= 29) {
                        startActivity(new Intent(this, SaverMainActivity.class).putExtra("isBigShow", true
                        ).putExtra("isbusiness", false));
                    } else {
                        if(!StorageAccess.checkWhatsAppAccess(this, 101, true)) {
                            return;
                        }
                        startActivity(new Intent(this, SaverMainActivity.class).putExtra("isBigShow", true
                        ).putExtra("isbusiness", false));
                    }
                } else if (MediaFiles.isW4bInstalled(this)) {
                    if (Build.VERSION.SDK_INT <= 29) {
                        StartActivity.this.startActivity(new Intent(StartActivity.this, SaverMainActivity.class
                        ).putExtra("isBigShow", true
                        ).putExtra("isbusiness", true
                        ));
                    } else {
                        if(!StorageAccess.checkBusinessAccess(this, 102, true)) {
                            return;
                        }
                        startActivity(new Intent(this, SaverMainActivity.class).putExtra("isBigShow", true
                        ).putExtra("isbusiness", true));
                    }
                } else {
                    Toast.makeText(StartActivity.this, "Watzapp not installed...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns true when both storage permissions are already held, or on devices below API 23,
     * where they are granted at install. If only one is held, it requests the pair anyway under
     * storagePermissionRequestCode and returns false. The caller must then wait for
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermissions() {
        String[] permissions = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        //API 23
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        //if all permitted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        //request permission.
        ActivityCompat.requestPermissions(this, permissions, storagePermissionRequestCode);
        return false;
    }
}
