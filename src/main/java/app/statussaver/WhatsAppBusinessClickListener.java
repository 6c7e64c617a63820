package app.statussaver;

import android.app.Dialog;

import com.cyvolor.directchatwatool.ViewProfile17Activity;

/** The choose-app dialog of ViewProfile17Activity: opens the chat in WhatsApp Business. */
public final class WhatsAppBusinessClickListener extends WhatsAppClickListener {
    public WhatsAppBusinessClickListener(ViewProfile17Activity activity, Dialog dialog) {
        super(activity, dialog);
        business = true;
    }
}
