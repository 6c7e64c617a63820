/*
 * Holds one sent chat as an immutable record. HistoryDeleteListener saves the list of these with
 * Gson under "history", so the field names are the stored JSON keys: renaming one leaves older
 * saved entries without that value when they are read back.
 */
package com.cyvolor.directchatwatool.Model;

/** One sent direct chat in the history list: the number, the day, the message and the time. */
public class HistoryModal {
    private final String number;
    private final String date;
    private final String msg;
    private final String time;

    public HistoryModal(String number, String date, String msg, String time) {
        this.number = number;
        this.date = date;
        this.msg = msg;
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
