/*
 * Plays the live video in its own video view, apart from MusicManager and the audio player.
 */
package il.co.fm891.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import il.co.fm891.R
import il.co.fm891.databinding.ActivityLiveBinding

/**
 * The live video stream; the progress shows until the video is prepared.
 */
class LiveActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener is set before the URI, so it is already in place when preparation finishes.
        binding.liveView.setOnPreparedListener {
            binding.liveProgress.visibility = View.GONE
            binding.liveView.start()
        }
        // Setting the URI starts preparation.
        binding.liveView.setVideoURI(Uri.parse(getString(R.string.live_video_url)))
    }
}
