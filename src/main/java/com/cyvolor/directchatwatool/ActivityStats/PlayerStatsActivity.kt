/*
 * Plays one video from the URI string in the "PathVideo" extra. On back, it relaunches
 * StatusPagerActivity with the list and position extras it was given, so the pager can return to
 * the same item. onCreate copies those extras into fields and onBackPressed writes them back. Both
 * choose between a serialized File list and status items by the same fromDown/API-level test. The
 * back icon calls onBackPressed, so both ways out send the same extras.
 */
package com.cyvolor.directchatwatool.ActivityStats

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView

import saver.status.data.lists.VideoStatuses
import saver.status.data.model.StatusItem

import com.cyvolor.directchatwatool.ApiAds.MyAppClass
import com.cyvolor.directchatwatool.R

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson

import java.io.File
import java.util.ArrayList

class PlayerStatsActivity : AppCompatActivity() {

    private lateinit var backButton: ImageView
    private lateinit var playButton: ImageView
    /**
     * Filled only when fromDown is set or the device runs API 29 or lower; otherwise it stays null
     * and statusItems carries the list.
     */
    var imageDataFiles: ArrayList<File>? = null

    var position = 0
    var currentItemIndex = 0
    var fromDown: Boolean = false
    var isVideoDrag: Boolean = false
    var isBusiness: Boolean = false
    /**
     * Read from the shared VideoStatuses.items list, not from the intent, on API 30 and above when
     * fromDown is false.
     */
    var statusItems: ArrayList<StatusItem>? = null
    var isDeleteShown = true
    override fun onBackPressed() {
        val returnIntent = Intent(this, StatusPagerActivity::class.java)
        // This test must match the one in onCreate. For example, on API 30 with fromDown false,
        // "ImageDataFile" carries a Gson JSON string instead of a File list, so the pager has to
        // read that extra by the same rule.
        if (fromDown || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            returnIntent.putExtra("ImageDataFile", imageDataFiles)
        } else {
            var objectToJson = Gson().toJson(statusItems)
            returnIntent.putExtra("ImageDataFile", objectToJson)

            returnIntent.putExtra("isVideo", true)

        }
        returnIntent.putExtra("fromDown", fromDown)
        returnIntent.putExtra("Position", position)
        returnIntent.putExtra("isVideoDrag", isVideoDrag)
        returnIntent.putExtra("whichCurentItem", currentItemIndex)
        returnIntent.putExtra("isVideo", true)
        returnIntent.putExtra("isdeleteShown", isDeleteShown)
        returnIntent.putExtra("isBusiness", isBusiness)

        startActivity(returnIntent)
        // Finishing after the launch removes this player from the back stack.
        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // if sdk version is 23 or higher
            val window: Window =
                this.window
            // getColor(int, Theme) exists only from API 23, which is why API 21 and 22 use the
            // one-argument form.
            window.statusBarColor =
                resources.getColor(R.color.black, this.theme)
        } else if (Build.VERSION.SDK_INT >= 21) {
            // if sdk version is 21 or 22
            window.statusBarColor = resources.getColor(R.color.black)
        }

        setContentView(R.layout.activity_player_stats)

        val isBigShow = intent.getBooleanExtra("isBigShow", false)
        isBusiness = intent.getBooleanExtra("isBusiness", false)

        if (isBigShow) {
            // The big ad is requested before the extras are read and the video is set up.
            MyAppClass.getInstance()?.showBigAd(this)
        }
        isDeleteShown = intent.getBooleanExtra("isdeleteShown", true)
        isVideoDrag = intent.getBooleanExtra("isVideoDrag", false)
        intent.getBooleanExtra("isVideoDrag", false)
        position = intent.getIntExtra("Position", 0)
        currentItemIndex = intent.getIntExtra("whichCurentItem", 0)
        fromDown = intent.getBooleanExtra("fromDown", false)


        // Below API 30, or when fromDown is set, the list arrives through the intent as
        // serializable Files; otherwise the status items are taken from VideoStatuses.
        if (fromDown || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

            imageDataFiles = intent.getSerializableExtra("ImageDataFile") as ArrayList<File>?

        } else {
            statusItems = VideoStatuses.items
        }

        backButton = findViewById(R.id.icBack)
        playButton = findViewById(R.id.imgPlay)

        backButton.setOnClickListener { onBackPressed() }


        var videoView = findViewById<View>(R.id.videoView) as VideoView

        var uri = intent.getStringExtra("PathVideo")
        // An exception from parsing or setting the URI is printed and swallowed, leaving the
        // VideoView without video.
        try {
            //set the media controller in the VideoView
            var mediaController = MediaController(this)

            mediaController.setAnchorView(videoView)

            //set the uri of the video to be played
            var videoUri = Uri.parse(uri)
            videoView.setMediaController(mediaController)

            videoView.setVideoURI(videoUri)

            // start() can come before the listeners are attached, because VideoView holds playback
            // until the player is prepared.
            videoView.start()


            val preparedListener =
                MediaPlayer.OnPreparedListener {
                }
            val completionListener =
                MediaPlayer.OnCompletionListener {
                }

            videoView.setOnPreparedListener(preparedListener)

            videoView.setOnCompletionListener(completionListener)

        } catch (e: Exception) {
            e.printStackTrace()

        }

        val clickListener =
            View.OnClickListener { // consumes clicks on the play button without any action
            }
        playButton.setOnClickListener(clickListener)


    }
}
