/*
 * Click handler for the exit screen's confirm button.
 */
package app.statussaver;

import android.view.View;

import com.cyvolor.directchatwatool.ExitActivity27;

/** "Yes" on the exit screen: closes every screen of the app. */
public final class QuitConfirmListener implements View.OnClickListener {
    public final ExitActivity27 activity;

    public QuitConfirmListener(ExitActivity27 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes this activity and every activity below it in the task that shares its affinity.
        activity.finishAffinity();
    }
}
