/*
 * Robolectric tests of the chat tools screen and the three tools it opens. Each test starts a
 * screen, fills its fields, and taps. It then checks the intent that was sent, the field errors,
 * the toasts or the app-choice dialog. install marks a package as present and setOnline switches
 * the network. A dialog appears only when both com.whatsapp and com.whatsapp.w4b are installed;
 * with one, the intent goes straight to that package.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ChatToolsActivity6, direct chat, view profile and the empty message. */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {

    @Test
    public void tilesOpenTheFourTools() {
        // Each tile must open its own tool: direct chat, shake to open, empty message and view
        // profile, checked in that order.
        ChatToolsActivity6 tools = start(ChatToolsActivity6.class);
        tools.dchatLayout.performClick();
        assertEquals(DirectChatActivity8.class.getName(), nextScreen());
        tools.shakeOpenLayout.performClick();
        assertEquals(ShaketoOpen24Activity.class.getName(), nextScreen());
        tools.emptyMessageLayout.performClick();
        assertEquals(EmptyTextActivity23.class.getName(), nextScreen());
        tools.profileLayout.performClick();
        assertEquals(ViewProfile17Activity.class.getName(), nextScreen());
    }

    /**
     * Sets the country to code 91 before typing, so the numbers in the tests are read as national
     * numbers under +91. The tap happens inside the helper, so the result is waiting for the
     * caller.
     */
    private static DirectChatActivity8 directChat(String number, String message) {
        DirectChatActivity8 chat = start(DirectChatActivity8.class);
        chat.countryCodePicker.setCountryForPhoneCode(91);
        chat.numberEditText.setText(number);
        chat.messageEditText.setText(message);
        chat.sendButton.performClick();
        return chat;
    }

    @Test
    public void directChatOpensTheChatInTheInstalledApp() {
        // Only the business package is installed, so no dialog appears and the intent goes
        // straight to it.
        install("com.whatsapp.w4b");
        DirectChatActivity8 chat = directChat("98765 43210", "hi there & more");
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.whatsapp.w4b", view.getPackage());
        // A worked case: "98765 43210" loses its space and gains +91, giving +919876543210. The
        // message is form-encoded, so spaces become + and & becomes %26.
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+919876543210&text=hi+there+%26+more"), view.getData());
        // Both fields are cleared after a send, so the next chat starts empty.
        assertEquals("", chat.numberEditText.getText().toString());
        assertEquals("", chat.messageEditText.getText().toString());
    }

    @Test
    public void withBothAppsEachDialogButtonSendsToItsApp() {
        install("com.whatsapp");
        install("com.whatsapp.w4b");
        directChat("9876543210", "hello");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With both apps present the send only shows the dialog; nothing is started until a button
        // is pressed.
        assertNull(nextIntent());
        dialog.findViewById(R.id.btnSelectWazp).performClick();
        assertEquals("com.whatsapp", nextIntent().getPackage());
        // Choosing an app closes the dialog as well as sending.
        assertFalse(dialog.isShowing());

        directChat("9876543210", "hello");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectWazpBusi).performClick();
        assertEquals("com.whatsapp.w4b", nextIntent().getPackage());
    }

    @Test
    public void directChatChecksItsFieldsTheAppAndTheNetwork() {
        // The checks run in a fixed order: an empty number, then its length (five digits fail,
        // seven pass), then an empty message. Each error is set on its own field.
        assertEquals("Enter number!", directChat("", "hi").numberEditText.getError().toString());
        assertEquals("Enter valid number!", directChat("12345", "hi").numberEditText.getError().toString());
        assertEquals("Enter message!", directChat("1234567", "").messageEditText.getError().toString());
        // The fields pass, but no app is installed, so the toast stops the send.
        directChat("1234567", "hi");
        assertEquals("App Not available", ShadowToast.getTextOfLatestToast());
        setOnline(false);
        install("com.whatsapp");
        // The app check passes, so the network check is what stops this send. No intent is left
        // behind.
        directChat("1234567", "hi");
        assertEquals("please check internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }

    @Test
    public void viewProfileOpensTheChatWithAnEmptyText() {
        install("com.whatsapp");
        ViewProfile17Activity profile = start(ViewProfile17Activity.class);
        // The profile view uses code 44; "123" is too short, so the valid-number error replaces
        // the empty-number one.
        profile.countryCodePicker.setCountryForPhoneCode(44);
        profile.findViewById(R.id.clickToView).performClick();
        assertEquals("Enter number!", profile.numberInput.getError().toString());
        profile.numberInput.setText("123");
        profile.findViewById(R.id.clickToView).performClick();
        assertEquals("Enter valid number!", profile.numberInput.getError().toString());

        profile.numberInput.setText("7700 900123");
        profile.findViewById(R.id.clickToView).performClick();
        Intent view = nextIntent();
        assertEquals("com.whatsapp", view.getPackage());
        // A worked case: "7700 900123" becomes +447700900123 with an empty text=, which opens the
        // chat without a draft.
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+447700900123&text="), view.getData());

        install("com.whatsapp.w4b");
        profile.numberInput.setText("7700900123");
        profile.findViewById(R.id.clickToView).performClick();
        // Once the second package is installed, the profile view also asks first, and the business
        // button targets com.whatsapp.w4b.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectWazpBusi).performClick();
        assertEquals("com.whatsapp.w4b", nextIntent().getPackage());
    }

    @Test
    public void emptyMessageSendsTheInvisibleText() {
        EmptyTextActivity23 empty = start(EmptyTextActivity23.class);
        // With no app installed the first tap only toasts.
        empty.sendBlankButton.performClick();
        assertEquals("App Not available", ShadowToast.getTextOfLatestToast());

        install("com.whatsapp");
        empty.sendBlankButton.performClick();
        // The send is wrapped in a chooser, so the real ACTION_SEND sits in the EXTRA_INTENT of
        // the started intent, aimed at the package and carrying the fixed two-character text.
        Intent send = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("\u200f\u200f", send.getStringExtra(Intent.EXTRA_TEXT));

        install("com.whatsapp.w4b");
        // With both apps installed the choice dialog appears again; the business button sends the
        // same wrapped intent to com.whatsapp.w4b and closes the dialog.
        empty.sendBlankButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSelectWazpBusi).performClick();
        Intent business = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.w4b", business.getPackage());
        assertFalse(dialog.isShowing());

        setOnline(false);
        // Offline, the tap only toasts; the latest dialog is still the earlier one, so no new
        // dialog was opened.
        empty.sendBlankButton.performClick();
        assertEquals("please check internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
