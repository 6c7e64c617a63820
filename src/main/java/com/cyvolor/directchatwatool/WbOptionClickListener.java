/*
 * A tap on the "wb" option sets ShakePrefs.appTag to "wb", shows the first icon and hides the
 * second, and starts a new LoadStatusTask. It then gives the image tab the highlighted background,
 * clears the video tab's background and dismisses the popup. It matches WaOptionClickListener
 * except for the tag value.
 */
package com.cyvolor.directchatwatool;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.statussaver.ShakePrefs;

public class WbOptionClickListener implements View.OnClickListener {
    public final StatusSaverActivity9 activity;
    public final ImageView firstIcon,secondIcon;
    public final PopupWindow popup;
    public WbOptionClickListener(StatusSaverActivity9 activity, ImageView firstIcon, ImageView secondIcon, PopupWindow popup){
        this.activity =activity;
        this.firstIcon =firstIcon;
        this.secondIcon =secondIcon;
        this.popup=popup;
    }
    @Override
    public void onClick(View v){
        // appTag is a static field, so "wb" stays set until another option replaces it.
        ShakePrefs.appTag="wb";
        firstIcon.setVisibility(View.VISIBLE);
        secondIcon.setVisibility(View.GONE);
        // Each tap builds and executes its own LoadStatusTask instance.
        activity.new LoadStatusTask().execute();
        activity.tabImage.setBackgroundResource(R.drawable.bg_light_10);
        activity.tabVideo.setBackgroundResource(R.drawable.bg_light_null);
        try{popup.dismiss();}catch(Exception ignored){}
    }
}
