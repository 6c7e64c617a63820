/*
 * Small helpers for inflating adapter rows and styling dialog windows. setBackgroundColor returns
 * the attributes that dimBehind then edits and applies.
 */
package app.main.ui.helpers;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Shared steps of the adapters and dialogs. */
public final class ViewHelper {
    /** Inflates layout for a row of parent. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, so rows get its theme. Adapter rows pass
        // attachToRoot false.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Gives the dialog window a plain background colour and returns the attributes of window. */
    public static WindowManager.LayoutParams setBackgroundColor(int color, Window dialogWindow, Window window) {
        dialogWindow.setBackgroundDrawable(new ColorDrawable(color));
        // The returned object is edited in place, and changes show only once passed back through
        // setAttributes.
        return window.getAttributes();
    }

    /** Adds flags (FLAG_DIM_BEHIND) and applies attributes with the given dim amount. */
    public static void dimBehind(Window window, int flags, float dimAmount, WindowManager.LayoutParams attributes) {
        window.addFlags(flags);
        attributes.dimAmount = dimAmount;
        // dimAmount runs from 0 (no dim) to 1 (fully dark). setAttributes applies it together with
        // the added flags.
        window.setAttributes(attributes);
    }
}
