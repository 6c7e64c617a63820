/*
 * Reuses the parent's click flow with the business flag set.
 */
package app.statussaver;

import android.app.Dialog;

import com.cyvolor.directchatwatool.DirectChatActivity8;

/** The choose-app dialog of DirectChatActivity8: sends the chat to WhatsApp Business. */
public final class WazpBusinessClickListener extends WazpClickListener {
    public WazpBusinessClickListener(DirectChatActivity8 activity, Dialog dialog) {
        super(activity, dialog);
        // Checked in onClick, so setting it after super still takes effect.
        business = true;
    }
}
