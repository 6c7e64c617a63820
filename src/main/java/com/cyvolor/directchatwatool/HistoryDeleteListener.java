/*
 * Deletes one entry from the history list. A click removes the entry at the stored position from
 * the adapter's list and saves the whole list again as JSON under the "history" preference. It
 * then refreshes the list and, when nothing is left, swaps the list view for the empty-state text.
 * It works on the adapter's items in place, so the list on screen and the saved list stay the same
 * object.
 */
package com.cyvolor.directchatwatool;

import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;

/**
 * The delete button of a history row: removes the entry, stores the list again under "history"
 * (as DChatActivity saves it) and shows "no history" once none is left.
 */
public final class HistoryDeleteListener implements View.OnClickListener {
    public final HistoryActivity.HistoryAdapter adapter;
    public final int position;

    public HistoryDeleteListener(HistoryActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the adapter's context to be a HistoryActivity; any other context throws
        // ClassCastException before anything is removed.
        HistoryActivity activity = (HistoryActivity) adapter.context;
        // Removes by the index captured when this listener was made. Later entries shift down by
        // one: deleting index 1 of three moves the old index 2 to index 1.
        adapter.items.remove(position);
        // The remaining list is saved before the view is refreshed, so the stored history already
        // matches what is about to be shown. An empty list is saved as "[]", not removed.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("history", new Gson().toJson(adapter.items)).apply();
        adapter.notifyDataSetChanged();
        // Only the empty case changes visibility; the reverse swap back to the list never happens
        // here.
        if (adapter.items.isEmpty()) {
            activity.noHistoryText.setVisibility(View.VISIBLE);
            activity.historyRecycler.setVisibility(View.GONE);
        }
    }
}
