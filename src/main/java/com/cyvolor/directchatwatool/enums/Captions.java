/*
 * Supplies fixed caption text for four categories, while CaptionPart has eight, so a
 * Captions.valueOf lookup by one of the other four names throws IllegalArgumentException.
 */
package com.cyvolor.directchatwatool.enums;

public enum Captions {
    Smile("Smiles are magnetic. They draw people together"),
    Selfie("If you have eyes, look at me now!"),
    Food("Life is a Combination of magic and Pasta."),
    Funny("I didn't fall. The floor just needed a hug.");

    public final String caption;

    // Constructor
    Captions(String caption) {
        this.caption = caption;
    }
}
