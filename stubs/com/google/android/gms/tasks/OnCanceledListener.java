package com.google.android.gms.tasks;

/** Stand-in (see Task). */
public interface OnCanceledListener {
    void onCanceled();
}
