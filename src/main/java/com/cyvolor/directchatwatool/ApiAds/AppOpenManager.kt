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
import android.os.RemoteException
import android.util.Log
import android.view.WindowManager

import app.common.core.OnAdsCloseListener

import c.f.b.a.a.f_2
import c.f.b.a.a.l
import c.f.b.a.a.m
import c.f.b.a.a.o
import c.f.b.a.a.v.a
import c.f.b.a.f.a.hd
import c.f.b.a.f.a.hu2
import c.f.b.a.f.a.jt2
import c.f.b.a.f.a.kt2
import c.f.b.a.f.a.rn2
import c.f.b.a.f.a.rt2
import c.f.b.a.f.a.u
import c.f.b.a.f.a.zt2

import e.q.e_2
import e.q.h_2
import e.q.q
import e.q.r

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.util.Date
import java.util.Objects

/**
 * All ad state lives in the companion object, so every instance shares one ad, one listener and
 * one current activity.
 */
class AppOpenManager(myApplication: MyAppClass) : h_2, Application.ActivityLifecycleCallbacks {

    interface InternetListner {
        fun onInternetChecked(netOnCheck: Boolean?)
    }

    inner class InternetCheck(private val mInternetListner: InternetListner) :
        AsyncTask<Void, Void, Boolean>() {
        /**
         * Reachability is probed with a TCP connect to port 53 that times out after 1500 ms. Any
         * IOException counts as offline.
         */
        override fun doInBackground(vararg voids: Void): Boolean {
            try {
                val sock = Socket()
                val socketAddress: SocketAddress = InetSocketAddress("8.8.8.8", 53)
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

        /**
         * Constructing an InternetCheck starts it at once. An AsyncTask can run only once, so a
         * new check needs a new instance.
         */
        init {
            execute()
        }
    }

    /**
     * This only reports whether the active network claims to be connected. It does not prove
     * traffic gets through; InternetCheck probes that.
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
        var broadcastReceiver: BroadcastReceiver? = null
        var onCloseAppopenListner: OnAdsCloseListener? = null

        private var TAG = "AppOpenManager"
        var flagFetchAppOpen1 = 0
        private var myAppSdk: MyAppClass? = null

        private var appOpenAd: a? = null
        private var loadCallback: a.a_2? = null

        private var currentActivity: Activity? = null


        var isShowingAd = false
        private var loadTime: Long = 0

        private val adRequest: f_2
            get() {
                val builder = f_2.a()
                return f_2(builder)
            }

        public fun fetchAd() {

            if (myAppSdk == null) {
                myAppSdk = MyAppClass.getInstance()
            }
            Log.d("LOG_TAG", "fetch ad1")
            // A fresh cached ad is kept, so a second load cannot replace it.
            if (isAdAvailable()) {
                return
            }

            Log.d("LOG_TAG", "fetch ad2  =========================>")
            loadCallback = object : a.a_2() {
                override fun onAdLoaded(ad: a) {
                    AppOpenManager.appOpenAd = ad
                    AppOpenManager.loadTime = Date().getTime()
                }

                override fun onAdFailedToLoad(loadAdError: m) {

                    Log.d("LOG_TAG", "failed ad2  $loadAdError")
                }
            }
            val request = adRequest
            val context = MyAppClass.getInstance()
            // A missing app detail or id turns into the string "null" here, not null.
            val adUnitId = MyAppClass.getInstance()?.getAppDetail()?.getAdmobnew().toString()
            val callback = loadCallback

            // builds and sends the app open ad load request
            o.j(context, "Context cannot be null.")
            o.j(adUnitId, "adUnitId cannot be null.")
            o.j(request, "AdRequest cannot be null.")
            val requestData = request.a
            val adapterSource = hd()
            val requestConverter = jt2.a
            try {
                val sizeSpec = kt2.l()
                val broker = hu2.g.b
                Objects.requireNonNull(broker)
                val adManager = zt2(broker, context, sizeSpec, adUnitId, adapterSource).d(context, false) as u?
                val orientationOptions = rt2(1)
                // If no manager is built, the request is not sent and appOpenAd keeps its old
                // value.
                if (adManager != null) {
                    adManager.b1(orientationOptions)
                    adManager.Q1(rn2(callback, adUnitId))
                    adManager.U(requestConverter.a(context, requestData))
                }
            } catch (e: RemoteException) {
                c.f.b.a.c.k.A2("#007 Could not call remote method.", e)
            }
        }


        private fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /**
         * For example, with numHours 4 the limit is 14,400,000 ms. A load 3 h 59 min ago
         * (14,340,000 ms) passes; one exactly 4 h ago fails.
         */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            val dateDifference: Long = Date().getTime() - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        fun showAdIfAvailable(onCloseAppopen: OnAdsCloseListener) {
            // The dismiss and failure callbacks notify whichever listener was stored last, not
            // necessarily the caller that started this show.
            onCloseAppopenListner = onCloseAppopen

            // Every path that does not show an ad calls onAdsClose, so the caller can continue
            // either way.
            if (MyAppClass.getInstance()?.isAppOpenStatusNull() == true) {
                onCloseAppopenListner?.onAdsClose() ?: return
            } else if (doNotDisplayAd) {
                // doNotDisplayAd suppresses exactly one display, then resets.
                doNotDisplayAd = false
                onCloseAppopenListner?.onAdsClose() ?: return
            } else {
                // If the app open ad is already showing, do not show the ad again.
                if (!isShowingAd && isAdAvailable()) {
                    // The flag is set before showing, so a repeated start while the ad is up does
                    // not show it twice.
                    isShowingAd = true
                    Log.d("LOG_TAG", "Will show ad.-----------------------");

                    val fullScreenContentCallback =

                        object : l() {

                            override fun onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                AppOpenManager.appOpenAd = null

                                isShowingAd = false
                                AppOpenManager.onCloseAppopenListner?.onAdsClose()
                                Log.d("LOG_TAG", "dismiss2")
                                fetchAd()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: c.f.b.a.a.a) {
                                isShowingAd = false
                                onCloseAppopenListner?.onAdsClose()

                            }

                            override fun onAdShowedFullScreenContent() {
                                isShowingAd = true
                                Log.d("LOG_SHOW_APPOPEN", "==> appopen1 show")

                            }
                        }
                    Log.d("LOG_TAG", "fetch ad2  ====================Yo2=====>")
                    AppOpenManager.appOpenAd?.a(
                        fullScreenContentCallback
                    )
                    AppOpenManager.appOpenAd?.b(AppOpenManager.currentActivity)
                    flagFetchAppOpen1 = 0
                } else {
                    Log.d("LOG_TAG", "Can not show ad.")
                    // Every second consecutive miss triggers a fetch, and a successful show resets
                    // the count. Miss 1 leaves it at 1; miss 2 resets it to 0 and fetches.
                    flagFetchAppOpen1 += 1
                    if (flagFetchAppOpen1 == 2) {
                        flagFetchAppOpen1 = 0
                        fetchAd()
                    }
                    onCloseAppopenListner?.onAdsClose()


                }
            }
        }

        public var doNotDisplayAd = false
    }

    init {
        myAppSdk = myApplication
        myApplication.registerActivityLifecycleCallbacks(this)
        r.j.g.a(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // FLAG_SECURE is set on every activity's window, which blocks screenshots and screen
        // recording.
        activity.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Activities are matched by their toString. Creating any activity other than the splash
        // screen clears isShowingAd.
        if (activity.toString().contains(MyAppClass.getSplashscreenname())) {
            currentActivity = activity
        } else {
            isShowingAd = false
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, even one that was not current.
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
        if (!activity.toString().contains(MyAppClass.getSplashscreenname()) && !activity.toString()
                .contains("AdActivity")
        ) {

            // One receiver is reused. It is registered for each started activity except the splash
            // screen and AdActivity.
            if (broadcastReceiver == null) {
                broadcastReceiver = object : BroadcastReceiver() {
                    @SuppressLint("WrongConstant")
                    override fun onReceive(context: Context, intent: Intent) {
                        Log.e("TAGgaya", "onReceive: connection changed")
                        if (isInternetOn(context)) {
                            Log.e("TAGgaya", "onReceive: net on")
                            InternetCheck(object : InternetListner {
                                override fun onInternetChecked(netOnCheck: Boolean?) {
                                    // onPostExecute always delivers a non-null Boolean. The
                                    // check's result is only logged.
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

    override fun onActivityStopped(activity: Activity) {
        if (broadcastReceiver != null) {
            try {
                // Stop unregisters for every activity, including ones never registered, so the
                // resulting exception is caught and logged.
                activity.unregisterReceiver(broadcastReceiver)
            } catch (e: Exception) {
                Log.e("TAGnointernet", "onActivityStopped: ${e}")

            }
        }
    }

    @q(e_2.a.ON_START)
    fun onStart() {
        // An ad is offered only after the splash screen has finished and while no big ad is
        // showing. The listener here does nothing on close.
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
