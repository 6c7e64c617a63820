/*
 * Ad callback that opens FirstActivity3 from the outer activity of a LetsopenActivity2 start-click
 * listener, whatever result string arrives. Both branches of the kind switch launch the same
 * screen, so kind changes nothing.
 */
package app.statussaver;

import android.content.Intent;

import com.cyvolor.directchatwatool.FirstActivity3;
import com.cyvolor.directchatwatool.LetsopenActivity2;

import ads.AdHelper;

public final class FirstActivityCallback implements AdHelper.AdCallback {
    public final int kind;
    public final LetsopenActivity2.StartClickListener owner;

    public FirstActivityCallback(LetsopenActivity2.StartClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                // The owner's outerActivity supplies both the Intent context and the launcher.
                owner.outerActivity.startActivity(new Intent(owner.outerActivity, FirstActivity3.class));
                return;
            default:
                owner.outerActivity.startActivity(new Intent(owner.outerActivity, FirstActivity3.class));
                return;
        }
    }
}
