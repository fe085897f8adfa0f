/*
 * Connects a MediaSessionCompat to a MusicManager in both directions. The session callback turns
 * media buttons, transport controls, voice search and media-id picks into MusicManager calls. Two
 * Rx subscriptions push track metadata from MetaRepository and playback state from MusicManager
 * back into the session. startMediaSession must run first; until then, and after stop, the session
 * is null and every update is silently skipped. tree must be filled before a media-id pick
 * arrives, because sections are looked up there.
 */
package il.co.fm891.service.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import il.co.fm891.R
import il.co.fm891.repo.MetaRepository
import il.co.fm891.repo.model.AutoItem
import il.co.fm891.repo.model.Playing
import il.co.fm891.repo.model.PlayingType
import il.co.fm891.utils.Logger
import il.co.fm891.utils.PlayerState
import il.co.fm891.utils.capitalize
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class MediaSessionManager(val context: Context, private val metaRepository: MetaRepository) {
    /**
     * Null before startMediaSession and after stop; the safe calls below turn updates into no-ops
     * then.
     */
    var mediaSession: MediaSessionCompat? = null
    /**
     * When true, the album is appended to the artist line instead of relying on the album field
     * alone.
     */
    private var noAlbum = false
    private val compositeDisposable = CompositeDisposable()

    /**
     * Browse sections searched by id in onPlayFromMediaId; an id that is not found throws
     * NoSuchElementException.
     */
    var tree: List<AutoItem> = emptyList()

    fun startMediaSession(mediaSession: MediaSessionCompat, musicManager: MusicManager, noAlbum: Boolean = false) {
        Logger.d(TAG, "startMediaSession")
        // Drops subscriptions from an earlier start so a restart does not push every update twice;
        // clear keeps the container usable.
        compositeDisposable.clear()
        this.mediaSession = mediaSession
        this.noAlbum = noAlbum

        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlayFromSearch(query: String?, extras: Bundle?) {
                super.onPlayFromSearch(query, extras)
                Logger.d(TAG, "onPlayFromSearch $query")
                musicManager.search(query)
            }

            override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                if (mediaButtonEvent != null) {
                    musicManager.apply {
                        // Only ACTION_MEDIA_BUTTON intents carrying a KeyEvent are handled here;
                        // anything else reaches the base class.
                        if (Intent.ACTION_MEDIA_BUTTON == mediaButtonEvent.action) {
                            mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.let { event ->
                                // Act on key release only
                                if (event.action == KeyEvent.ACTION_UP) {
                                    // The headset hook and play/pause keys toggle, while pause and
                                    // stop both call stop.
                                    when (event.keyCode) {
                                        KeyEvent.KEYCODE_HEADSETHOOK ->
                                            playStop()
                                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                                            playStop()
                                        KeyEvent.KEYCODE_MEDIA_PLAY ->
                                            play()
                                        KeyEvent.KEYCODE_MEDIA_PAUSE ->
                                            stop()
                                        KeyEvent.KEYCODE_MEDIA_STOP ->
                                            stop()
                                    }
                                }
                                // These keys are acted on here alone, so the base class must not
                                // also act on their press.
                                if (event.keyCode in MEDIA_KEYS) return true
                            }
                        }
                    }
                }
                // Reached for unhandled intents, missing key events and keys outside MEDIA_KEYS.
                return super.onMediaButtonEvent(mediaButtonEvent)
            }


            override fun onPlay() {
                musicManager.play()
            }

            // Pause is mapped to stop, as the pause key is above.
            override fun onPause() {
                musicManager.stop()
            }

            override fun onStop() {
                musicManager.stop()
            }

            override fun onSkipToNext() {
                musicManager.next()
            }

            override fun onSkipToPrevious() {
                musicManager.previous()
            }

            override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                if (mediaId != null) {
                    Logger.d(TAG, "onPlayFromMediaId $mediaId")
                    // Media id has the form "<section>.<track index>"
                    val section = mediaId.split(".").first()
                    // For "news.3" the section is "news" and the index is 3. A non-numeric tail
                    // throws NumberFormatException. An id without a dot is used whole as both
                    // parts.
                    val id = mediaId.split(".").last().toInt()

                    // If several sections share the id, the last one wins.
                    tree.last { it.id == section }.let {
                        musicManager.updatePlaylist(PlaylistType.PLAYLIST, it.child, true, false)
                        musicManager.changeTrack(id, true)
                    }
                }
            }
        })
        mediaSession?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        mediaSession?.isActive = true

        // combineLatest emits nothing until both streams have emitted once, then re-emits on every
        // change to either.
        Observables.combineLatest(
            metaRepository.playing,
            metaRepository.artHD
        )
            .subscribe { updateMeta(it.first, it.second) }
            .addTo(compositeDisposable)

        musicManager.playingState
            .subscribe { updateState(it) }
            .addTo(compositeDisposable)
    }

    /**
     * The session is marked inactive before release. Nulling the field makes later metadata and
     * state updates do nothing.
     */
    fun stop() {
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Shows the no_results text as a LIVE item with empty art, then reports stopped.
     */
    fun noResults() {
        updateMeta(
            Playing(
                "",
                context.getString(R.string.no_results),
                image = "",
                type = PlayingType.LIVE
            ), ""
        )
        updateState(PlayerState.stopped)
    }

    /**
     * With noAlbum set, artist "abc" and album "best" give an artist line of the capitalised
     * artist plus " - best". The suffix is added as is, without capitalize. An empty album adds
     * nothing.
     */
    private fun updateMeta(song: Playing, art: String) {
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.name.capitalize())
            .putString(
                MediaMetadataCompat.METADATA_KEY_ARTIST,
                song.artist.capitalize() + if (noAlbum && song.album.isNotEmpty()) " - " + song.album else ""
            )
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.album.capitalize())
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, art)
            .build()

        mediaSession?.setMetadata(metadata)
    }

    private fun updateState(state: PlayerState) {
        // Every state other than stopped and buffering is reported as playing.
        val mediaState = when (state) {
            PlayerState.stopped -> PlaybackStateCompat.STATE_STOPPED
            PlayerState.buffering -> PlaybackStateCompat.STATE_BUFFERING
            else -> PlaybackStateCompat.STATE_PLAYING
        }

        // Position is always 0 at speed 1, so the session shows no progress within a track.
        val playBackState = PlaybackStateCompat.Builder()
            .setState(
                mediaState,
                0L,
                1f
            )
            .setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
            )

        mediaSession?.setPlaybackState(playBackState.build())
    }

    companion object {
        private const val TAG = "MediaSessionManager"
        /**
         * Holds exactly the five key codes handled in onMediaButtonEvent. Both press and release
         * of these keys are consumed there.
         */
        private val MEDIA_KEYS = setOf(
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP
        )
    }
}
