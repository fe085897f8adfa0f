/*
 * Prepares the process for the app. start() must run after the Application exists and before
 * screens fetch: it serves the station API on api_base_url's port, makes every MediaPlayer source
 * a 60-second stream with no preparation delay, records the last player made and registers
 * Picasso's provider. waitFor drives the main looper while polling, browse turns onLoadChildren
 * into a blocking call, and SessionPeer reads a session's internals by reflection.
 */
package il.co.fm891

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.BrowseResult
import androidx.media.MediaBrowserServiceCompat
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import station.StationServer

/**
 * Robolectric's part as the app's host, for the start and the tests: the station stand-in at the
 * api_base_url setting, a device whose decoder takes every stream at once, and a car that browses.
 */
object Host {
    /** The player that the app made last. */
    var player: ShadowMediaPlayer? = null

    fun start(context: Context) {
        StationServer.start(Uri.parse(context.getString(R.string.api_base_url)).port)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Runs the main looper until the condition holds, as answers come in from the stand-in. */
    fun waitFor(condition: () -> Boolean) {
        // 500 rounds with a 10 ms sleep each give answers from other threads about five seconds,
        // plus looper time, before it fails.
        repeat(500) {
            // idle runs every task posted to the main looper, including observeOn deliveries.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Asks the service for a node's children, as a car's media browser does. */
    fun browse(service: MediaBrowserServiceCompat, parentId: String): List<MediaItem> {
        val result = BrowseResult<MutableList<MediaItem>>()
        service.onLoadChildren(parentId, result)
        waitFor { result.sent }
        // A null result, which the client reads as an error, fails here with a
        // NullPointerException.
        return result.items!!
    }
}

/**
 * The session as a car or headset sees it. Robolectric's media controllers don't reach a
 * session, so its callback, state and metadata are read from the session itself.
 */
class SessionPeer(val session: MediaSessionCompat) {
    /**
     * The fields below are read from mImpl on every access, so they always reflect the session's
     * current values.
     */
    private val impl: Any = ReflectionHelpers.getField(session, "mImpl")
    val controls: MediaSessionCompat.Callback get() = ReflectionHelpers.getField(impl, "mCallback")
    val state: Int? get() = ReflectionHelpers.getField<PlaybackStateCompat?>(impl, "mPlaybackState")?.state
    val metadata: MediaMetadataCompat? get() = ReflectionHelpers.getField(impl, "mMetadata")
}
