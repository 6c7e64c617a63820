/*
 * Opens the store page of a promoted app when its icon is tapped. The constructor keeps the
 * adapter and the app, and onClick builds a view intent for the Play Store details link of that
 * app's package and starts it from the tapped view's own context.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvolor.directchatwatool.Model.DetailAds;

/** The icon of a promoted app: opens its Play Store page. */
public final class AppIconClickListener implements View.OnClickListener {
    public final MoreAppsActivity.AppAdapter adapter;
    public final DetailAds app;

    public AppIconClickListener(MoreAppsActivity.AppAdapter adapter, DetailAds app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // The package is joined to the link as plain text, so a null package gives a link ending
        // in "id=null". Using the view's context means the click works wherever the icon is shown.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getApp_package())));
    }
}
