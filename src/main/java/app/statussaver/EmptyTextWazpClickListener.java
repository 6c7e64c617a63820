/*
 * onClick targets whatever packageName holds; subclasses change only that field.
 */
package app.statussaver;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.cyvolor.directchatwatool.EmptyTextActivity23;

/**
 * The choose-app dialog of EmptyTextActivity23: closes the dialog and sends the empty message to
 * WhatsApp, as the screen does when only that app is installed.
 */
public class EmptyTextWazpClickListener implements View.OnClickListener {
    public final EmptyTextActivity23 activity;
    public final Dialog dialog;
    /**
     * Non-final so a subclass can switch the target package in its constructor.
     */
    public String packageName = "com.whatsapp";

    public EmptyTextWazpClickListener(EmptyTextActivity23 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes even if the send below fails.
        dialog.dismiss();
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // setPackage limits matching to that one app.
            sendIntent.setPackage(packageName);
            // Two invisible right-to-left marks, so the sent message shows no visible text.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\u200f\u200f");
            // If no activity accepts the intent, the exception below is dropped and the tap only
            // closes the dialog.
            activity.startActivity(Intent.createChooser(sendIntent, "text"));
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
