package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (README, stand-ins): Firebase is absent here, so logged events
 * are kept in memory, in order, instead of being sent.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Each logged event: its name and a copy of its parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    /**
     * The context is ignored in this stub, where Firebase uses it to reach the app's analytics.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }
}
