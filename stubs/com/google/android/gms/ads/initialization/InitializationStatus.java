package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads (see com.google.android.gms.ads.AdError). */
public class InitializationStatus {
}
