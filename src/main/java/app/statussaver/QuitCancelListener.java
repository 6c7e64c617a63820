/*
 * Click handler for the exit screen's cancel button.
 */
package app.statussaver;

import android.view.View;

import com.cyvolor.directchatwatool.ExitActivity27;

/** "No" on the exit screen: back to the screen before. */
public final class QuitCancelListener implements View.OnClickListener {
    public final ExitActivity27 activity;

    public QuitCancelListener(ExitActivity27 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes only the exit screen, so the activity beneath it in the task comes back.
        activity.finish();
    }
}
