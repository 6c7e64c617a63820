/*
 * Parent flow with the whatsApp flag cleared.
 */
package app.statussaver;

import android.app.Dialog;

import com.cyvolor.directchatwatool.ShaketoOpen24Activity;

/** The choose-app dialog of ShaketoOpen24Activity: turns shake-to-open on for WhatsApp Business. */
public final class WhatsAppBusinessChooseListener extends WhatsAppChooseListener {
    public WhatsAppBusinessChooseListener(ShaketoOpen24Activity activity, Dialog dialog) {
        super(activity, dialog);
        // Stored as the shake WhatsApp preference, so false records the business app as the
        // target.
        whatsApp = false;
    }
}
