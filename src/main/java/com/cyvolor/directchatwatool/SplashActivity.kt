/*
 * Runs a launch screen that first checks reachability with a background TCP connect and, when
 * online, starts a timer of splashDelay ms and fetches app and ad settings for this package at the
 * same time. Whether the fetch succeeds or fails, its result goes to proceedAfterAds, which either
 * moves on to StartActivity after 1000 ms or, when the settings carry admobadstatus "1", loads ads
 * and leaves the move to the timer. When the timer fires, it checks the network again and asks
 * AppOpenManager to show an ad, and it moves on from the ad-close callback. A failed check shows a
 * non-cancelable dialog whose retry button repeats the flow. Handlers and runnables are kept in
 * fields so each step can cancel pending work before posting new work.
 */
package com.cyvolor.directchatwatool

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.common.core.OnAdsCloseListener

import com.cyvolor.directchatwatool.ApiAds.ApiAdsClient
import com.cyvolor.directchatwatool.ApiAds.ApiAdsInterface
import com.cyvolor.directchatwatool.ApiAds.AppOpenManager
import com.cyvolor.directchatwatool.ApiAds.MyAppClass
import com.cyvolor.directchatwatool.Model.ResponseApp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class SplashActivity : AppCompatActivity() {

    var timeoutHandler: android.os.Handler? = null
    var timeoutRunnable: Runnable? = null

    var navigationHandler: Handler? = null
    var navigationRunnable: Runnable? = null

    var noInternetDialog: Dialog? = null

    /**
     * Read once per startSplashTimer call, so a change takes effect only for the next timer that
     * is started.
     */
    var splashDelay: Int = 11000
    /**
     * Read once when the activity is constructed, and every use goes through ?. so a null instance
     * skips those calls. With a null instance, proceedAfterAds finds no appDetail and goes
     * straight to navigateToMain.
     */
    val appInstance = MyAppClass.getInstance()

    /**
     * With this empty, back cannot leave the splash while the check, fetch or timer is pending.
     * The dialog's exit button is the only way out offered here.
     */
    override fun onBackPressed() {
        // Disable default back behavior
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // A launcher intent that reaches this activity when it is not the task root finishes it at
        // once, so no second check, fetch or timer is started on top of the existing task.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }


        // Both values are reset on each creation before any check runs. navigateToMain and
        // onDestroy set the splash flag back to true.
        AppOpenManager.doNotDisplayAd = false
        MyAppClass.setSplashFinissh(false)
        // requestWindowFeature has to run before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Everything after this is driven by the check's callback, so no timer or fetch starts
        // until the check reports.
        checkInternet()
    }

    /**
     * Runs only after an online check, right after startSplashTimer. If the client or interface is
     * null, no call is made and proceedAfterAds never runs, so the timer alone moves the flow on.
     */
    fun fetchAppDetails() {
        val apiAdsInterface = ApiAdsClient.getClient()?.create(ApiAdsInterface::class.java)
        val responseAppsCall: Call<ResponseApp>? =
            apiAdsInterface?.getAll(packageName)

        responseAppsCall?.enqueue(object : Callback<ResponseApp> {
            override fun onResponse(call: Call<ResponseApp>, response: Response<ResponseApp>) {
                // Only a 2xx response stores details. Any other response keeps whatever appDetail
                // already held, and both cases still reach proceedAfterAds.
                if (response.isSuccessful) {
                    appInstance?.setAppDetail(response.body()?.appdetail)
                    appInstance?.setAdsDetails(response.body()?.adsdetail)
                    // isFirstTime is written false here on a successful response, even when the
                    // body is null.
                    appInstance?.preferences?.edit()?.putBoolean("isFirstTime", false)?.apply()
                    appInstance?.reInitializeOneSignal()

                } else {
                    Log.e("#DEBUG", "    getAdAppList: not success: ")
                }
                // Reached for every response code, so a server error still moves the splash on.
                proceedAfterAds(this@SplashActivity)
            }

            override fun onFailure(call: Call<ResponseApp>, t: Throwable) {
                Log.e("#DEBUG", "    getAdAppList: onFailure: " + t.message)
                proceedAfterAds(this@SplashActivity)
            }
        })
    }

    companion object {
        /**
         * Chooses how the splash ends from the stored app details, after initializeOpenAd runs in
         * every case. Example: admobadstatus "0", an empty status, or no appDetail at all calls
         * navigateToMain, so StartActivity opens about 1000 ms later. A status of "1", in any
         * letter case, loads ads and fetches an open ad when admobnew is non-empty, but it does
         * not navigate. The splash then waits for the timer runnable from startSplashTimer, whose
         * ad-close callback calls navigateToMain.
         */
        fun proceedAfterAds(activity: SplashActivity) {
            activity.appInstance?.initializeOpenAd()
            if (activity.appInstance?.appDetail != null && activity.appInstance?.appDetail?.admobadstatus != null && activity.appInstance?.appDetail?.admobadstatus != "") {
                if (activity.appInstance?.appDetail?.admobadstatus.equals("1", ignoreCase = true)) {
                    activity.appInstance?.loadAd()
                    if (activity.appInstance?.appDetail?.admobnew != null && !TextUtils.isEmpty(
                            activity.appInstance?.appDetail?.admobnew
                        )
                    ) {
                        Log.d("LOG_TAG", "onActivityCreated isFirstOpen on the nowloader 1")
                        AppOpenManager.fetchAd()

                    }
                } else {
                    activity.navigateToMain()
                }
            } else {
                activity.navigateToMain()
            }
        }
    }

    /**
     * Cancels the timer so its runnable cannot run another check, ad or dialog later. It also
     * replaces any pending navigation, then opens StartActivity after 1000 ms and finishes this
     * activity.
     */
    fun navigateToMain() {
        Log.d("TAG", "odfnCreate: goToNexxt")
        // A splash destroyed while its request or check was pending (a rotation makes a new one,
        // which goes on by itself) opens nothing.
        if (isDestroyed) return
        // The flag is set before the 1000 ms delay, not when StartActivity opens.
        MyAppClass.setSplashFinissh(true)
        // Dismiss no-internet dialog
        try {
            if (noInternetDialog?.isShowing == true) noInternetDialog?.dismiss()
        } catch (ignored: Exception) {
        }

        // Stop splash timer
        try {
            timeoutHandler?.removeCallbacks(timeoutRunnable!!)
        } catch (ignored: Exception) {
        }

        // Remove navigation handler callbacks
        try {
            navigationHandler?.removeCallbacks(navigationRunnable!!)
        } catch (ignored: Exception) {
        }

        // Define runnable
        navigationRunnable = Runnable {
            Log.d("TAG", "odfnCreate: _TermsActivity")
            // overridePendingTransition(0, 0) right after startActivity drops the switch
            // animation. finish takes the splash off the back stack, so back from StartActivity
            // does not return here.
            startActivity(Intent(this@SplashActivity, StartActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        }

        // Create new handler and post delayed runnable
        navigationHandler = Handler()
        // Only the latest posted runnable stays pending because older ones were removed above. Two
        // calls within 1000 ms start StartActivity once.
        navigationHandler?.postDelayed(navigationRunnable!!, 1000)
    }

    interface ConnectivityListener {
        fun onInternetChecked(isConnected: Boolean?)
    }

    /**
     * Starts its check as soon as it is constructed, through execute in init, so callers only
     * create it. doInBackground runs off the main thread, and onPostExecute hands the result to
     * the listener on the main thread.
     */
    class ConnectivityCheckTask(private val listener: ConnectivityListener) :
        AsyncTask<Void, Void, Boolean>() {

        override fun onPostExecute(result: Boolean) {
            listener.onInternetChecked(result)
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            var isConnected = false
            try {
                val sock = Socket()
                // A TCP connect to port 53 of a public DNS address, or to the address that the
                // system properties reachability.host and reachability.port set, with a 1500 ms
                // timeout. Any IOException, including the timeout, counts as offline.
                sock.connect(InetSocketAddress(System.getProperty("reachability.host", "8.8.8.8"), Integer.getInteger("reachability.port", 53)), 1500)
                sock.close()
                isConnected = true
            } catch (e: IOException) {
                isConnected = false
            }
            return isConnected
        }

        init {
            execute()
        }
    }

    override fun onDestroy() {
        try {
            timeoutHandler?.removeCallbacks(timeoutRunnable!!)
        } catch (ignored: Exception) {
        }
        try {
            navigationHandler?.removeCallbacks(navigationRunnable!!)
        } catch (ignored: Exception) {
        }
        // Pending timeout and navigation callbacks are removed above, so neither can start
        // StartActivity or show a dialog after this activity is gone.
        MyAppClass.setSplashFinissh(true)
        super.onDestroy()
    }

    private fun checkInternet() {
        ConnectivityCheckTask(object : ConnectivityListener {
            override fun onInternetChecked(isConnected: Boolean?) {
                if (isConnected!!) {
                    // Dismiss retry dialog if open
                    try {
                        if (noInternetDialog?.isShowing == true) noInternetDialog?.dismiss()
                    } catch (ignored: Exception) {
                    }
                    // The timer starts before the fetch, so the splash still reaches its ad step
                    // after splashDelay ms even if the request never answers.
                    startSplashTimer()
                    fetchAppDetails()
                    Log.d("TAG", "odfnCreate: net on")
                } else {
                    Log.d("TAG", "odfnCreate: net off")
                    // Dismiss previous retry dialog before creating a new one
                    try {
                        if (noInternetDialog?.isShowing == true) noInternetDialog?.dismiss()
                    } catch (ignored: Exception) {
                    }
                    // Show no internet dialog
                    showNoInternetDialog()
                }
            }
        })
    }

    /**
     * Builds a new dialog on every call and keeps only the latest one in noInternetDialog. Callers
     * dismiss the old one first so that no earlier dialog stays on screen without a reference.
     */
    fun showNoInternetDialog() {
        noInternetDialog = Dialog(this)
        noInternetDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        noInternetDialog?.setContentView(R.layout.net_connection)
        noInternetDialog?.setCancelable(false)

        val window = noInternetDialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        noInternetDialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val windowParams = window?.attributes
        windowParams?.gravity = Gravity.CENTER
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // On the 0 (no dim) to 1 (opaque) scale, 0.85 darkens the splash almost fully behind the
        // dialog.
        window?.setDimAmount(0.85f)
        window?.attributes = windowParams

        // These casts throw if the net_connection layout lacks one of these ids or uses another
        // view type for it.
        val exit = noInternetDialog?.findViewById<View>(R.id.yes) as RelativeLayout
        val retry = noInternetDialog?.findViewById<View>(R.id.r_retry) as RelativeLayout
        val txt = noInternetDialog?.findViewById<View>(R.id.txt) as TextView

        txt.text = "Internet is not working.\nStart your Internet and restart app."

        // Stop the splash timer
        try {
            // Without this, the timer runnable could fire while the dialog is up and run a check
            // and dialog of its own.
            timeoutHandler?.removeCallbacks(timeoutRunnable!!)
        } catch (ignored: Exception) {
        }


        exit.setOnClickListener {
            // finishAffinity closes this activity and every activity below it in the same task.
            finishAffinity()
            noInternetDialog?.dismiss()
        }

        retry.setOnClickListener {
            // Stop existing timer when retry pressed
            try {
                timeoutHandler?.removeCallbacks(timeoutRunnable!!)
            } catch (ignored: Exception) {
            }

            // Each tap starts a new check, even while an earlier one is still running. Each online
            // result restarts the timer and the fetch.
            ConnectivityCheckTask(object : ConnectivityListener {
                override fun onInternetChecked(isConnected: Boolean?) {
                    if (isConnected!!) {

                        MyAppClass.setSplashFinissh(false)
                        // Dismiss retry dialog if open
                        try {
                            if (noInternetDialog?.isShowing == true) noInternetDialog?.dismiss()
                        } catch (ignored: Exception) {
                        }
                        startSplashTimer()
                        fetchAppDetails()

                        Log.d("TAG", "odfnCreate: net on")
                    } else {
                        // An offline retry leaves the same dialog open and only shows a toast.
                        Toast.makeText(
                            this@SplashActivity,
                            "Please check your internet connection!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        }

        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!isFinishing) noInternetDialog?.show()
    }

    /**
     * Re-arms the one-shot timer by removing any pending runnable, building a new one and posting
     * it on a fresh Handler. Example: with the default 11000, a timer started at time t runs its
     * check at t + 11000 ms, and StartActivity opens no earlier than 1000 ms after the ad-close
     * callback.
     */
    fun startSplashTimer() {
        MyAppClass.setSplashFinissh(false)
        Log.d("TAG", "odfnCreate: start process")
        try {
            timeoutHandler?.removeCallbacks(timeoutRunnable!!)
        } catch (ignored: Exception) {
        }

        timeoutRunnable = Runnable {
            ConnectivityCheckTask(object : ConnectivityListener {
                override fun onInternetChecked(isConnected: Boolean?) {
                    if (isConnected!!) {
                        // Dismiss retry dialog if open
                        try {
                            if (noInternetDialog?.isShowing == true) noInternetDialog?.dismiss()
                        } catch (ignored: Exception) {
                        }
                        // Navigation on this path depends on AppOpenManager calling onAdsClose,
                        // because this runnable calls navigateToMain nowhere else.
                        AppOpenManager.showAdIfAvailable(object : OnAdsCloseListener {
                            override fun onAdsClose() {
                                navigateToMain()
                            }
                        })

                        Log.d("TAG", "odfnCreate: net on")
                    } else {
                        Log.d("TAG", "odfnCreate: net off")
                        // Dismiss previous retry dialog before creating a new one
                        try {
                            if (noInternetDialog?.isShowing == true) noInternetDialog?.dismiss()
                        } catch (ignored: Exception) {
                        }
                        showNoInternetDialog()
                    }


                }
            })
        }

        // Handler() binds to the looper of the calling thread. That is the main thread here, since
        // startSplashTimer is only called from check callbacks, so the runnable and its check
        // start on the UI thread.
        timeoutHandler = android.os.Handler()
        timeoutHandler?.postDelayed(timeoutRunnable!!, splashDelay.toLong())
    }


}
