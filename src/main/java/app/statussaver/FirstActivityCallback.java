package app.statussaver;

import android.content.Intent;

import com.cyvolor.directchatwatool.FirstActivity3;
import com.cyvolor.directchatwatool.LetsopenActivity2;

import ads.AdHelper;

/**
 * Every kind opens FirstActivity3 from the listener's outer activity. Neither kind nor the ad
 * result string changes what happens.
 */
public final class FirstActivityCallback implements AdHelper.AdCallback {
    public final int kind;
    public final LetsopenActivity2.StartClickListener owner;

    public FirstActivityCallback(LetsopenActivity2.StartClickListener clickListener, int kind) {
        this.kind = kind;
        this.owner = clickListener;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                LetsopenActivity2.StartClickListener clickListener = this.owner;
                clickListener.outerActivity.startActivity(new Intent(clickListener.outerActivity, FirstActivity3.class));
                return;
            default:
                LetsopenActivity2.StartClickListener clickListener2 = this.owner;
                clickListener2.outerActivity.startActivity(new Intent(clickListener2.outerActivity, FirstActivity3.class));
                return;
        }
    }
}
