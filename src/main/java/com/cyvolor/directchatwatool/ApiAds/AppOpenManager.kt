/*
 * Loads and shows app-open full-screen ads from the Google Mobile Ads SDK and tracks which
 * activity is in front so it can show them. Construction registers the instance for both
 * per-activity callbacks and process lifecycle events. On process ON_START it asks
 * showAdIfAvailable for an ad once the splash has finished and no big ad is showing. All ad state
 * lives in the companion object, so fetchAd, showAdIfAvailable and the activity callbacks share
 * one cached ad, its load time, the current activity and the isShowingAd flag. A cached ad expires
 * after four hours, and closing an ad starts a new fetch. A connectivity receiver only logs
 * network changes.
 */
package com.cyvolor.directchatwatool.ApiAds

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.core.OnAdsCloseListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd



import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.util.Date
import java.util.Objects

class AppOpenManager(myApplication: MyAppClass) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Receives the result of InternetCheck's socket probe.
     */
    interface InternetListner {
        fun onInternetChecked(netOnCheck: Boolean?)
    }

    /**
     * Constructing an InternetCheck starts the probe at once through execute() in init, and
     * onPostExecute hands the result to the listener on the main thread.
     */
    inner class InternetCheck(private val mInternetListner: InternetListner) :
        AsyncTask<Void, Void, Boolean>() {
        /**
         * Reachability is probed with a TCP connect to port 53 of a public DNS address, or to the
         * address that the system properties reachability.host and reachability.port set, that
         * times out after 1500 ms. Any IOException counts as offline.
         */
        override fun doInBackground(vararg voids: Void): Boolean {
            try {
                val sock = Socket()
                val socketAddress: SocketAddress = InetSocketAddress(System.getProperty("reachability.host", "8.8.8.8"), Integer.getInteger("reachability.port", 53))
                sock.connect(socketAddress, 1500)
                sock.close()
                return true
            } catch (e: IOException) {
            }
            return false
        }

        override fun onPostExecute(result: Boolean) {
            mInternetListner.onInternetChecked(result)
        }

        init {
            execute()
        }
    }

    /**
     * Reads only the system's view of the active network, without any real reachability test; it
     * returns false when there is no active network.
     */
    fun isInternetOn(context: Context): Boolean {
        var netOn = false
        val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (conManager.activeNetworkInfo != null
            && conManager.activeNetworkInfo!!.isAvailable && conManager.activeNetworkInfo!!.isConnected
        ) {
            Log.v(TAG, "Internet is working")
            netOn = true
        } else {
            Log.v(TAG, "Internet Connection Not Present")
            netOn = false
        }
        return netOn

    }

    companion object {
        /**
         * One receiver is shared by all activities: it is created on the first qualifying
         * onActivityStarted and registered again on each later one.
         */
        var broadcastReceiver: BroadcastReceiver? = null
        /**
         * Holds the listener from the latest showAdIfAvailable call; the full-screen callbacks
         * read this field when they fire, so they notify the most recent caller.
         */
        var onCloseAppopenListner: OnAdsCloseListener? = null

        private var TAG = "AppOpenManager"
        /**
         * Counts calls that found no ad to show; on the second one it resets to 0 and forces
         * fetchAd.
         */
        var flagFetchAppOpen1 = 0
        private var myAppSdk: MyAppClass? = null

        private var appOpenAd: AppOpenAd? = null
        private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

        /**
         * Target of show(). It is set on start and resume of any activity, and on create only for
         * the splash screen. It is cleared when any activity is destroyed.
         */
        private var currentActivity: Activity? = null


        var isShowingAd = false
        /**
         * Epoch milliseconds of the last successful load, or 0 before any load.
         */
        private var loadTime: Long = 0

        private val adRequest: AdRequest
            get() {
                val builder = AdRequest.Builder()
                return builder.build()
            }

        /**
         * Returns early while a fresh ad is cached. Otherwise it starts an asynchronous portrait
         * load whose callback stores the ad and its load time. The application instance is the
         * context, and requireNotNull throws IllegalArgumentException if it is null.
         */
        public fun fetchAd() {

            if (myAppSdk == null) {
                myAppSdk = MyAppClass.getInstance()
            }
            Log.d("LOG_TAG", "fetch ad1")
            if (isAdAvailable()) {
                return
            }

            Log.d("LOG_TAG", "fetch ad2  =========================>")
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AppOpenManager.appOpenAd = ad
                    AppOpenManager.loadTime = Date().getTime()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                    Log.d("LOG_TAG", "failed ad2  $loadAdError")
                }
            }
            val request = adRequest
            val context = MyAppClass.getInstance()
            val adUnitId = MyAppClass.getInstance()?.getAppDetail()?.getAdmobnew().toString()
            val callback = loadCallback

            // builds and sends the app open ad load request
            AppOpenAd.load(
                requireNotNull(context) { "Context cannot be null." }, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, requireNotNull(callback)
            )
        }
        private fun isAdAvailable(): Boolean {
            // Needs both a cached ad and a load within the last four hours.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /**
         * For example, with numHours 4 the limit is 14,400,000 ms: a difference of 14,399,999
         * gives true and 14,400,000 gives false. With loadTime still 0, the difference is the
         * whole epoch time, so the result is false.
         */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            val dateDifference: Long = Date().getTime() - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /**
         * The listener is called at once when the app-open status is null, when doNotDisplayAd is
         * set, or when no ad can be shown. When an ad is shown, it is called later from the
         * dismiss or show-failure callback.
         */
        fun showAdIfAvailable(onCloseAppopen: OnAdsCloseListener) {
            onCloseAppopenListner = onCloseAppopen

            if (MyAppClass.getInstance()?.isAppOpenStatusNull() == true) {
                // The elvis return only runs when no listener is set; either way this branch ends
                // here.
                onCloseAppopenListner?.onAdsClose() ?: return
            } else if (doNotDisplayAd) {
                // The skip applies to a single call, because the flag is reset as soon as it is
                // used.
                doNotDisplayAd = false
                onCloseAppopenListner?.onAdsClose() ?: return
            } else {
                // If the app open ad is already showing, do not show the ad again.
                if (!isShowingAd && isAdAvailable()) {
                    // Set before show() so that a call arriving while the ad is on screen goes to
                    // the else branch.
                    isShowingAd = true
                    Log.d("LOG_TAG", "Will show ad.-----------------------");

                    val fullScreenContentCallback =

                        object : FullScreenContentCallback() {

                            override fun onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                AppOpenManager.appOpenAd = null

                                isShowingAd = false
                                AppOpenManager.onCloseAppopenListner?.onAdsClose()
                                Log.d("LOG_TAG", "dismiss2")
                                // Starts loading the next ad right after dismissal, since the
                                // reference was just cleared.
                                fetchAd()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // The ad stays cached after a show failure, so a later call can
                                // try it again while it is under four hours old.
                                isShowingAd = false
                                onCloseAppopenListner?.onAdsClose()

                            }

                            override fun onAdShowedFullScreenContent() {
                                isShowingAd = true
                                Log.d("LOG_SHOW_APPOPEN", "==> appopen1 show")

                            }
                        }
                    Log.d("LOG_TAG", "fetch ad2  ====================Yo2=====>")
                    AppOpenManager.appOpenAd?.setFullScreenContentCallback(
                        fullScreenContentCallback
                    )
                    AppOpenManager.currentActivity?.let { AppOpenManager.appOpenAd?.show(it) }
                    // A show attempt resets the count of calls without an ad.
                    flagFetchAppOpen1 = 0
                } else {
                    Log.d("LOG_TAG", "Can not show ad.")
                    flagFetchAppOpen1 += 1
                    // For example, two calls in a row without an ad take the counter to 1 and then
                    // 2; the second call resets it to 0 and starts a load. The listener is still
                    // called both times.
                    if (flagFetchAppOpen1 == 2) {
                        flagFetchAppOpen1 = 0
                        fetchAd()
                    }
                    onCloseAppopenListner?.onAdsClose()


                }
            }
        }

        /**
         * A one-shot switch that suppresses the next showAdIfAvailable attempt; that call resets
         * it to false.
         */
        public var doNotDisplayAd = false
    }

    /**
     * Registering for both activity callbacks and the process lifecycle is what drives
     * currentActivity and the ON_START ad attempt.
     */
    init {
        myAppSdk = myApplication
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // FLAG_SECURE is applied to every created activity's window, which blocks screenshots and
        // display on non-secure screens.
        activity.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The splash is found by substring match on the activity's toString(). Creating any other
        // activity resets isShowingAd.
        if (activity.toString().contains(MyAppClass.getSplashscreenname())) {
            currentActivity = activity
        } else {
            isShowingAd = false
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference whichever activity was destroyed, even if it was not the current
        // one.
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        // The receiver is registered for every started activity except the splash screen and the
        // ad SDK's AdActivity; onActivityStopped unregisters it.
        if (!activity.toString().contains(MyAppClass.getSplashscreenname()) && !activity.toString()
                .contains("AdActivity")
        ) {

            if (broadcastReceiver == null) {
                broadcastReceiver = object : BroadcastReceiver() {
                    @SuppressLint("WrongConstant")
                    override fun onReceive(context: Context, intent: Intent) {
                        Log.e("TAGgaya", "onReceive: connection changed")
                        if (isInternetOn(context)) {
                            Log.e("TAGgaya", "onReceive: net on")
                            // The probe runs as soon as the object is built; its callback only
                            // logs.
                            InternetCheck(object : InternetListner {
                                override fun onInternetChecked(netOnCheck: Boolean?) {
                                    if (!netOnCheck!!) {
                                        Log.e("TAGgaya", "onReceive: net gone2")
                                    }
                                }

                            })
                        } else {
                            Log.e("TAGgaya", "onReceive: net gone1")
                        }
                    }
                }
            }



            val intentFilter = IntentFilter()
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            activity.registerReceiver(broadcastReceiver, intentFilter)



        }


    }

    /**
     * Runs for every stopped activity, including ones where the receiver was never registered. The
     * try catches the exception that unregisterReceiver throws in that case.
     */
    override fun onActivityStopped(activity: Activity) {
        if (broadcastReceiver != null) {
            try {
                activity.unregisterReceiver(broadcastReceiver)
            } catch (e: Exception) {
                Log.e("TAGnointernet", "onActivityStopped: ${e}")

            }
        }
    }

    /**
     * The process ON_START event fires when the app comes to the foreground. The empty listener
     * means nothing extra runs after the ad closes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (MyAppClass.isSplashFinissh) {
            Log.d(
                "LOG_TAG",
                "onStart--> isSplashFinissh=${MyAppClass.isSplashFinissh}"
            )
            if (!MyAppClass.isBigShowingNow) {
                Log.d(
                    "LOG_TAG",
                    "onStart-->isBigShowingNow=${MyAppClass.isBigShowingNow}"
                )
                showAdIfAvailable(object : OnAdsCloseListener {
                    override fun onAdsClose() {

                    }
                })
            }
        } else {
            Log.d(
                "LOG_TAG",
                "onStart-->isSplashFinissh=${MyAppClass.isSplashFinissh}"
            )
        }

    }


}
