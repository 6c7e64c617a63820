/*
 * The business flag alone picks which DirectChatActivity8 opener runs.
 */
package app.statussaver;

import android.app.Dialog;
import android.view.View;

import com.cyvolor.directchatwatool.DirectChatActivity8;

/** The choose-app dialog of DirectChatActivity8: sends the chat to WhatsApp and closes the dialog. */
public class WazpClickListener implements View.OnClickListener {
    public final DirectChatActivity8 activity;
    public final Dialog dialog;
    /**
     * False sends to WhatsApp; the business subclass sets it true.
     */
    public boolean business = false;

    public WazpClickListener(DirectChatActivity8 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the app is opened, whichever branch follows.
        dialog.dismiss();
        if (business) DirectChatActivity8.openWhatsAppBusiness(activity);
        else DirectChatActivity8.openWhatsApp(activity);
    }
}
