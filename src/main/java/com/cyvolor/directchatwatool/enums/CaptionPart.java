/*
 * Links each caption category to a drawable resource id, one image per constant; declaration order
 * also fixes ordinal() and the order of values().
 */
package com.cyvolor.directchatwatool.enums;

import com.cyvolor.directchatwatool.R;

public enum CaptionPart {
    Success(R.drawable.success),
    Smile(R.drawable.smile),
    Selfie(R.drawable.selfie),
    Attitude(R.drawable.attitude),
    Food(R.drawable.food),
    Relationship(R.drawable.relationship),
    Breakup(R.drawable.breakup),
    Funny(R.drawable.funny);

    public final int resourceId;



    CaptionPart(int resourceId) {
        this.resourceId = resourceId;
    }
}
