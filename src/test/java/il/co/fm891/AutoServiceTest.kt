/*
 * Drives AutoService and its media session as a car or headset does, against the server that Host
 * starts, and checks what the session reports. The playback tests browse root before using the
 * controls. car reads the session's callback, state and metadata directly, so an assert sees a
 * change as soon as the callback returns. waitFor covers the player becoming ready.
 */
package il.co.fm891

import android.content.Context
import android.content.Intent
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.media.BrowseResult
import il.co.fm891.service.AutoService
import il.co.fm891.service.manager.BrandManager
import il.co.fm891.service.manager.MediaSessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

class AutoServiceTest : AppTest() {
    /**
     * lazy, so the service is created only at first use, after the test body has loaded any Koin
     * overrides.
     */
    private val service by lazy { Robolectric.setupService(AutoService::class.java) }
    /**
     * Reads the session from MediaSessionManager once the service exists; the !! fails if no
     * session has been started.
     */
    private val car by lazy { SessionPeer(get<MediaSessionManager>().mediaSession!!) }

    private fun browse(parentId: String) = Host.browse(service, parentId)
    private fun meta(key: String) = car.metadata?.getString(key)

    @Test
    fun carBrowsesRootThenCategory() {
        // For this brand both content-style hints are 1; with another channel_name the playable
        // hint becomes 2.
        val extras = service.onGetRoot("car", 1, null)!!.extras
        assertEquals(1, extras.getInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"))
        assertEquals(1, extras.getInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"))

        // Root lists four categories in this order, and each item id is the category followed by
        // its index, as hits.0 to hits.2 show.
        assertEquals(listOf("live", "hits", "shanson", "archive"), browse("root").map { it.mediaId })
        val hits = browse("hits")
        assertEquals(listOf("hits.0", "hits.1", "hits.2"), hits.map { it.mediaId })
        assertEquals("Moscow Nights", hits[1].description.title)
        assertEquals("Vladimir Troshin", hits[1].description.subtitle)
        assertEquals("Morning Show", browse("archive").single().description.title)
        // An unknown parent id gets an empty list, not an error.
        assertEquals(emptyList<String>(), browse("podcasts").map { it.mediaId })
    }

    @Test
    fun otherBrandsBrowseChannelsAndSelectedInGrid() {
        // Overrides BrandManager with a context whose channel_name differs, before the lazy
        // service is made.
        loadKoinModules(module { single { BrandManager(withString(R.string.channel_name, "fm91_channel")) } })
        val extras = service.onGetRoot("car", 1, null)!!.extras
        assertEquals(2, extras.getInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"))
        assertEquals(listOf("channels", "selected"), browse("root").map { it.mediaId })
        assertEquals(listOf("Retro", "Rock"), browse("channels").map { it.description.title })
        // selected.0 is played straight from its media id; the stream given to the player shows
        // which item it was.
        car.controls.onPlayFromMediaId("selected.0", null)
        assertEquals(source("http://127.0.0.1:8891/audio/evening-talk.mp3"), playerSource())
    }

    @Test
    fun playFromMediaIdPlaysThatTrackAndShowsIt() {
        browse("root")
        car.controls.onPlayFromMediaId("hits.1", null)
        // BUFFERING is already set when onPlayFromMediaId returns; PLAYING needs the looper to
        // deliver the prepared event.
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, car.state)
        waitFor { car.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(source("http://127.0.0.1:8891/audio/moscow-nights.mp3"), playerSource())
        assertEquals("Moscow Nights", meta(MediaMetadataCompat.METADATA_KEY_TITLE))
        // The car's session shows the album after the artist.
        assertEquals("Vladimir Troshin - Evenings", meta(MediaMetadataCompat.METADATA_KEY_ARTIST))
        assertEquals("Evenings", meta(MediaMetadataCompat.METADATA_KEY_ALBUM))
        assertEquals("http://127.0.0.1:8891/art/moscow-nights.png", meta(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))

        // From hits.1, next moves to hits.2, the following next wraps to hits.0, and previous
        // returns to hits.2.
        car.controls.onSkipToNext()
        assertEquals("Katyusha", meta(MediaMetadataCompat.METADATA_KEY_TITLE))
        car.controls.onSkipToNext()
        assertEquals("Kalinka", meta(MediaMetadataCompat.METADATA_KEY_TITLE))
        car.controls.onSkipToPrevious()
        assertEquals("Katyusha", meta(MediaMetadataCompat.METADATA_KEY_TITLE))
        // Pause stops rather than pauses, and play then restarts the same item at the current
        // index.
        car.controls.onPause()
        assertEquals(PlaybackStateCompat.STATE_STOPPED, car.state)
        car.controls.onPlay()
        waitFor { car.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Katyusha", meta(MediaMetadataCompat.METADATA_KEY_TITLE))
    }

    @Test
    fun mediaButtonsPlayAndStopOnKeyRelease() {
        browse("root")
        car.controls.onPlayFromMediaId("live.0", null)
        waitFor { car.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(source(app.getString(R.string.live_stream_url)), playerSource())
        assertEquals(app.getString(R.string.app_title), meta(MediaMetadataCompat.METADATA_KEY_TITLE))

        // A headset's button reaches the session as the system hands it on: press, then release.
        val session = car.session.mediaSession as MediaSession
        fun click(keyCode: Int) {
            // Each click dispatches a key-down, then a key-up, through the framework session's
            // dispatchMediaButton.
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) ReflectionHelpers.callInstanceMethod<Unit>(
                session, "dispatchMediaButton",
                ClassParameter.from(RemoteUserInfo::class.java, RemoteUserInfo("headset", 0, 0)),
                ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, keyCode)))
            )
            // Advances the looper one second, so any handling the session posts with a delay has
            // run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Starting from playing, hook, play/pause, pause, play and stop each switch the state as
        // their names say.
        click(KeyEvent.KEYCODE_HEADSETHOOK)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, car.state)
        click(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        waitFor { car.state == PlaybackStateCompat.STATE_PLAYING }
        click(KeyEvent.KEYCODE_MEDIA_PAUSE)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, car.state)
        click(KeyEvent.KEYCODE_MEDIA_PLAY)
        waitFor { car.state == PlaybackStateCompat.STATE_PLAYING }
        click(KeyEvent.KEYCODE_MEDIA_STOP)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, car.state)
    }

    @Test
    fun failedFetchSendsTheCarAnError() {
        // The app's own ApiService, at an address where nothing answers.
        loadKoinModules(module { single<Context> { withString(R.string.api_base_url, "http://127.0.0.1:1/") } })
        val result = BrowseResult<MutableList<MediaItem>>()
        // Called directly rather than through Host.browse, whose !! would fail on the null items.
        service.onLoadChildren("root", result)
        waitFor { result.sent }
        // A null result is the browse client's error.
        assertEquals(null, result.items)
    }

    @Test
    fun voiceSearchPlaysMatchOrShowsNoResults() {
        browse("root")
        // The query matches a name or an artist, ignoring case, and the first match plays.
        car.controls.onPlayFromSearch("rosenbaum", null)
        waitFor { car.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Gop-Stop", meta(MediaMetadataCompat.METADATA_KEY_TITLE))

        car.controls.onPlayFromSearch("no such song", null)
        // With no match, the session shows stopped and puts the no_results text in the artist
        // field.
        assertEquals(PlaybackStateCompat.STATE_STOPPED, car.state)
        assertEquals(app.getString(R.string.no_results), meta(MediaMetadataCompat.METADATA_KEY_ARTIST))
    }
}
