/*
 * Starts LiveActivity and ChannelsActivity on their own under Robolectric and checks what each
 * screen plays, using the Robolectric shadows to read the video state and fire callbacks.
 */
package il.co.fm891

import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import il.co.fm891.ui.ChannelsActivity
import il.co.fm891.ui.LiveActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

class ScreensTest : AppTest() {
    @Test
    fun liveScreenPlaysTheLiveVideo() {
        val activity = Robolectric.setupActivity(LiveActivity::class.java)
        val video = shadowOf(activity.findViewById<VideoView>(R.id.liveView))
        val progress = activity.findViewById<View>(R.id.liveProgress)
        assertEquals(app.getString(R.string.live_video_url), video.videoURIString)
        assertEquals(View.VISIBLE, progress.visibility)
        // The test fires the prepared callback itself with a fresh MediaPlayer. Only after that
        // does the activity hide liveProgress and start the video, which the shadow records as
        // START.
        video.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(View.GONE, progress.visibility)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    @Test
    fun channelsScreenListsAndPlaysChannels() {
        val activity = Robolectric.setupActivity(ChannelsActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.channelsList)
        // The test waits for the adapter's two channels and then lays out the list by hand so row
        // views exist. The source is asserted straight after tapping row 1 ("Rock"), which shows
        // the tap sets it synchronously.
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals("Rock", list.getChildAt(1).findViewById<TextView>(R.id.trackTitle).text)
        list.getChildAt(1).performClick()
        assertEquals(source("http://127.0.0.1:8891/audio/rock.mp3"), playerSource())
    }
}
