/*
 * Same send flow as its parent, aimed at a different package.
 */
package app.statussaver;

import android.app.Dialog;

import com.cyvolor.directchatwatool.EmptyTextActivity23;

/** The choose-app dialog of EmptyTextActivity23: sends the empty message to WhatsApp Business. */
public final class EmptyTextWazpBusinessClickListener extends EmptyTextWazpClickListener {
    public EmptyTextWazpBusinessClickListener(EmptyTextActivity23 activity, Dialog dialog) {
        super(activity, dialog);
        // Set after super returns. onClick reads the field at tap time, so the change applies.
        packageName = "com.whatsapp.w4b";
    }
}
