/*
 * onClick turns the switch icon on, saves the shake settings, starts the service and closes the
 * dialog.
 */
package app.statussaver;

import android.app.Dialog;
import android.view.View;

import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.ShaketoOpen24Activity;

/**
 * The choose-app dialog of ShaketoOpen24Activity: turns shake-to-open on for WhatsApp, as the
 * screen does when only that app is installed, and closes the dialog.
 */
public class WhatsAppChooseListener implements View.OnClickListener {
    public final ShaketoOpen24Activity activity;
    public final Dialog dialog;
    /**
     * Saved through setShakeWaEnabled: true for WhatsApp, false from the business subclass.
     */
    public boolean whatsApp = true;

    public WhatsAppChooseListener(ShaketoOpen24Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.shakeSwitch.setImageResource(R.drawable.shakeon);
        // Both preferences are written before startShakeService is called.
        ShakePrefs.setShakeEnabled(activity, true);
        ShakePrefs.setShakeWaEnabled(activity, whatsApp);
        activity.startShakeService();
        // The dialog is dismissed last, after the service has been asked to start.
        dialog.dismiss();
    }
}
