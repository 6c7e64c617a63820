/*
 * The business flag alone chooses which ViewProfile17Activity opener runs.
 */
package app.statussaver;

import android.app.Dialog;
import android.view.View;

import com.cyvolor.directchatwatool.ViewProfile17Activity;

/** The choose-app dialog of ViewProfile17Activity: opens the chat in WhatsApp and closes the dialog. */
public class WhatsAppClickListener implements View.OnClickListener {
    public final ViewProfile17Activity activity;
    public final Dialog dialog;
    /**
     * False opens WhatsApp; the business subclass sets it true after construction.
     */
    public boolean business = false;

    public WhatsAppClickListener(ViewProfile17Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, in both branches.
        dialog.dismiss();
        if (business) ViewProfile17Activity.openWhatsAppBusiness(activity);
        else ViewProfile17Activity.openWhatsApp(activity);
    }
}
