/*
 * A single no-argument callback; no ad result is passed along.
 */
package app.common.core;

/** Told when a full-screen ad is closed, or at once when none was shown. */
public interface OnAdsCloseListener {
    void onAdsClose();
}
