/*
 * Holds a set of configuration values, every one a String, mostly URLs grouped by screen plus a
 * few ad, counter and status settings, and hands them out through read-only getters. The class
 * declares no setters and no constructor with arguments, so nothing in it ever assigns a field.
 * The values stay null until something writes the private fields directly, such as Java
 * deserialization through the Serializable contract. Beyond the object being filled before it is
 * read, there is no shared state and no required call order.
 */
package com.cyvolor.directchatwatool.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * renaming a field changes it, and bytes written under the older shape then fail to deserialize
 * with InvalidClassException. Field names are also the names stored in the serialized form, so
 * keep them as they are even where the getter spells them differently.
 */
public class MessagePojoApp implements Serializable {

    /**
     * These are kept as text even where the name suggests a number or a flag; any caller that
     * needs another type must parse the string itself and cope with null and malformed values.
     */
    private String adstatus;
    private String appscreennumber;
    private String counter;
    private String permissionpage_url;
    private String selectdurationpage_url;



    private String admobappopen;
    private String admobbanner;
    private String admobinter;
    private String admobnative;

    /**
     * Most screens come as a _big_url and _small_url pair with separate getters; nothing here
     * falls back from one to the other, so a missing half is returned as null rather than replaced
     * by its partner.
     */
    private String settingpage_big_url;
    private String settingpage_small_url;
    private String previewimage_big_url;
    private String previewimage_small_url;
    private String previewvideo_url;
    private String quotescat_big_url;
    private String quotescat_small_url;
    private String quotessub_big_url;
    private String quotessub_small_url;

    private String shaketoopen_big_url;
    private String shaketoopen_small_url;
    private String splashtour;
    private String splittingvids_url;
    private String startpage_url;
    private String textrepeater_big_url;
    private String textrepeater_small_url;
    private String texttool_big_url;
    private String texttool_small_url;
    private String videolistsplitter_big_url;
    private String videolistsplitter_small_url;
    private String viewprofile_big_url;
    private String viewprofile_small_url;
    private String bannertonative;
    private String bignative;
    private String chattool_big_url;
    private String chattool_small_url;
    private String decorative_big_url;
    private String decorative_small_url;
    private String directchat_big_url;
    private String directchat_small_url;
    private String downloaded_small_url;
    private String emptymessage_big_url;
    private String emptymessage_small_url;
    private String exit_url;
    private String fancy_big_url;
    private String fancy_small_url;
    private String fbbanner;
    private String fbnativebanner;
    private String home_big_url;

    private String home_small_url;
    private String htu1_url;
    private String htu2_url;
    private String htu3_url;

    private String htu4_big_url;
    private String htu4_small_url;
    private String intergameurl;

    private String letstartpage_url;
    private String quizzopurl;
    private String privacy;
    private String fbinter;
    private String fbnative;
    private String splashinter;
    private String gamezopurl;

    /**
     * Every getter in this class returns its field exactly as stored, with no default, trimming or
     * checking, so a field that was never filled gives null. Getter names drop the underscores and
     * capitalise each part, so permissionpage_url is read by getPermissionpageUrl.
     */
    public String getPermissionpageUrl() {
        return permissionpage_url;
    }

    public String getPreviewimageBigUrl() {
        return previewimage_big_url;
    }

    public String getPreviewimageSmallUrl() {
        return previewimage_small_url;
    }

    public String getPreviewvideoUrl() {
        return previewvideo_url;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getQuotescatBigUrl() {
        return quotescat_big_url;
    }

    public String getQuotescatSmallUrl() {
        return quotescat_small_url;
    }

    public String getQuotessubBigUrl() {
        return quotessub_big_url;
    }

    public String getQuotessubSmallUrl() {
        return quotessub_small_url;
    }

    public String getSelectdurationpageUrl() {
        return selectdurationpage_url;
    }

    public String getSettingpageBigUrl() {
        return settingpage_big_url;
    }

    public String getSettingpageSmallUrl() {
        return settingpage_small_url;
    }

    public String getShaketoopenBigUrl() {
        return shaketoopen_big_url;
    }

    public String getShaketoopenSmallUrl() {
        return shaketoopen_small_url;
    }

    public String getSplashtour() {
        return splashtour;
    }

    public String getSplittingvidsUrl() {
        return splittingvids_url;
    }

    public String getStartpageUrl() {
        return startpage_url;
    }

    public String getTextrepeaterBigUrl() {
        return textrepeater_big_url;
    }

    public String getTextrepeaterSmallUrl() {
        return textrepeater_small_url;
    }

    public String getTexttoolBigUrl() {
        return texttool_big_url;
    }

    public String getTexttoolSmallUrl() {
        return texttool_small_url;
    }

    public String getVideolistsplitterSmallUrl() {
        return videolistsplitter_small_url;
    }

    public String getViewprofileBigUrl() {
        return viewprofile_big_url;
    }

    public String getViewprofileSmallUrl() {
        return viewprofile_small_url;
    }


    public String getAdstatus() {
        return adstatus;
    }

    public String getAppscreennumber() {
        return appscreennumber;
    }

    public String getChattoolBigUrl() {
        return chattool_big_url;
    }

    public String getChattoolSmallUrl() {
        return chattool_small_url;
    }

    /**
     * Returns the raw text; for arithmetic a caller must parse it, for example with
     * Integer.parseInt, and handle both NumberFormatException and null.
     */
    public String getCounter() {
        return counter;
    }

    public String getDecorativeBigUrl() {
        return decorative_big_url;
    }

    public String getDecorativeSmallUrl() {
        return decorative_small_url;
    }

    public String getDirectchatBigUrl() {
        return directchat_big_url;
    }

    public String getDirectchatSmallUrl() {
        return directchat_small_url;
    }

    public String getDownloadedSmallUrl() {
        return downloaded_small_url;
    }

    public String getEmptymessageBigUrl() {
        return emptymessage_big_url;
    }

    public String getEmptymessageSmallUrl() {
        return emptymessage_small_url;
    }

    public String getExitUrl() {
        return exit_url;
    }

    public String getFancyBigUrl() {
        return fancy_big_url;
    }

    public String getFancySmallUrl() {
        return fancy_small_url;
    }

    public String getFbbanner() {
        return fbbanner;
    }

    public String getFbnativebanner() {
        return fbnativebanner;
    }

    public String getHomeBigUrl() {
        return home_big_url;
    }

    public String getHomeSmallUrl() {
        return home_small_url;
    }

    public String getHtu1Url() {
        return htu1_url;
    }

    public String getHtu2Url() {
        return htu2_url;
    }

    public String getHtu3Url() {
        return htu3_url;
    }

    /**
     * htu1 to htu3 hold one URL each, while htu4 alone is split into big and small variants, so
     * code that walks these screens in turn must treat the fourth differently.
     */
    public String getHtu4BigUrl() {
        return htu4_big_url;
    }

    public String getHtu4SmallUrl() {
        return htu4_small_url;
    }

    public String getIntergameurl() {
        return intergameurl;
    }

    public String getLetstartpageUrl() {
        return letstartpage_url;
    }

    public String getFbinter() {
        return fbinter;
    }
}
