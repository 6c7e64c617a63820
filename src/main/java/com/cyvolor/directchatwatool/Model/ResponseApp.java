/*
 * The top-level reply that Gson fills. The field names match the JSON keys appdetail and
 * adsdetail, and either one is null when the reply lacks it.
 */
package com.cyvolor.directchatwatool.Model;

import java.util.ArrayList;

/** The ad server's answer to api.php: the ad settings and the promoted apps. */
public class ResponseApp {
    private DetailApp appdetail;
    private ArrayList<DetailAds> adsdetail;

    public DetailApp getAppdetail() {
        return appdetail;
    }

    public ArrayList<DetailAds> getAdsdetail() {
        return adsdetail;
    }
}
