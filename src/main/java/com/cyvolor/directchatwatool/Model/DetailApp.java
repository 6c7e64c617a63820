/*
 * Holds the ad settings as text, read only through getters. Gson fills each field from the JSON
 * key of the same name and leaves a field null when its key is absent. Callers must therefore
 * compare or parse the strings themselves.
 */
package com.cyvolor.directchatwatool.Model;

/**
 * The ad settings the ad server sends as "appdetail" (the other version's counterpart of
 * Models.MessagePojoApp). Every value is text, filled by Gson from the JSON keys.
 */
public class DetailApp {
    private String adstatus;
    private String admobadstatus;
    private String admobinter;
    private String admobnew;
    private String admobnative;
    private String bannerurl;
    /**
     * counter is text as well; a caller that wants a number must parse it, and it is null when the
     * key is missing.
     */
    private String counter;

    public String getAdstatus() {
        return adstatus;
    }

    public String getAdmobadstatus() {
        return admobadstatus;
    }

    public String getAdmobinter() {
        return admobinter;
    }

    public String getAdmobnew() {
        return admobnew;
    }

    public String getAdmobnative() {
        return admobnative;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public String getCounter() {
        return counter;
    }
}
