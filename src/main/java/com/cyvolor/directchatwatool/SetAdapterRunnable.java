/*
 * Attaches the given TabPagerAdapter to the viewPager of the activity held by the LoadStatusTask.
 * Because it changes a view, it has to run on the main thread.
 */
package com.cyvolor.directchatwatool;

import app.adapters.TabPagerAdapter;

public class SetAdapterRunnable implements Runnable {
    public final StatusSaverActivity9.LoadStatusTask owner;
    public final TabPagerAdapter adapter;
    public SetAdapterRunnable(StatusSaverActivity9.LoadStatusTask owner,TabPagerAdapter adapter){
        this.owner=owner;
        this.adapter=adapter;
    }
    @Override
    public void run(){
        owner.activity.viewPager.setAdapter(adapter);
    }
}
