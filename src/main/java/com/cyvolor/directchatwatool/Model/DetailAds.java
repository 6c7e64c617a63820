/*
 * Holds one promoted app: its name, icon and package. The fields are private with no setters, so
 * they are filled by reflection from JSON, and the package builds the store link in
 * AppIconClickListener.
 */
package com.cyvolor.directchatwatool.Model;

/** One promoted app of the ad server's "adsdetail" list. */
public class DetailAds {
    private String app_name;
    private String app_icon;
    private String app_package;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_package() {
        return app_package;
    }
}
