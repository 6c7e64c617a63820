package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play services Task (README, stand-ins): the result of work that ends once, in
 * success or failure. Listeners run on the main thread, also when they are added after the end;
 * one added with an activity is dropped once that activity is destroyed.
 */
public final class Task<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    synchronized void finish(T result, Exception exception) {
        this.exception = exception;
        this.complete = true;
        for (Runnable r : waiting) mainHandler.post(r);
        waiting.clear();
    }

    private synchronized void whenComplete(Runnable listener) {
        if (complete) mainHandler.post(listener);
        else waiting.add(listener);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Play services removes an activity-scoped listener when that activity stops; this stub keeps
     * it past onStop and checks only isDestroyed at the moment it runs.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        whenComplete(() -> {
            if (!activity.isDestroyed()) listener.onComplete(this);
        });
        return this;
    }

    /** Nothing here is ever cancelled, so this listener is never called. */
    public Task<T> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }
}
