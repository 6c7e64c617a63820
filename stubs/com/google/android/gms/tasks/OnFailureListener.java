package com.google.android.gms.tasks;

/** Stand-in (see Task). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
