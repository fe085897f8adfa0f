/*
 * Owns the playlist and the current index. Every start goes through play(), which publishes the
 * item on MetaRepository.playing before handing its URL to MusicService, so what the screens show
 * matches what streams. next, previous and search are built on updatePlaylist and changeTrack, and
 * playStop toggles on MusicService's state. An emission on playLiveBehaviour makes the live stream
 * the whole playlist and plays it.
 */
package il.co.fm891.service.manager

import android.content.Context
import il.co.fm891.repo.MetaRepository
import il.co.fm891.repo.model.Track
import il.co.fm891.service.MusicService
import il.co.fm891.utils.Logger
import il.co.fm891.utils.PlayerState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the playlist and its index and plays its items through MusicService. What it plays is
 * emitted on MetaRepository.playing.
 */
class MusicManager(
    private val context: Context,
    private val musicService: MusicService,
    private val metaRepository: MetaRepository,
    private val mediaSessionManager: MediaSessionManager
) {
    private var playlist: List<Track> = emptyList()
    private var index = 0

    val playingState: Observable<PlayerState> = musicService.state

    /** An emission plays the live stream. */
    val playLiveBehaviour: BehaviorSubject<Unit> = BehaviorSubject.create()

    init {
        playLiveBehaviour.subscribe {
            updatePlaylist(PlaylistType.PLAYLIST, listOf(Track(MetaRepository.live(context))), true, true)
        }
    }

    /**
     * Replaces the playlist. resetIndex starts it at its first item; autoPlay plays the current item.
     */
    fun updatePlaylist(type: PlaylistType, tracks: List<Track>, resetIndex: Boolean, autoPlay: Boolean) {
        Logger.d(TAG, "updatePlaylist $type ${tracks.size}")
        playlist = tracks
        // The index is kept while it still fits: index 4 with a new list of 3 items falls back to
        // 0.
        if (resetIndex || index >= tracks.size) index = 0
        if (autoPlay) play()
    }

    fun changeTrack(index: Int, play: Boolean) {
        // An out-of-range index, such as -1 from a failed lookup, is ignored and playback stays as
        // it was.
        if (index !in playlist.indices) return
        this.index = index
        if (play) play()
    }

    /** Plays the playlist's current item, or the live stream when the playlist is empty. */
    fun play() {
        // getOrNull covers an empty playlist or a stale index, so play() always has a URL to
        // stream.
        val playing = playlist.getOrNull(index)?.playble() ?: MetaRepository.live(context)
        metaRepository.playing.onNext(playing)
        musicService.play(playing.url)
    }

    fun stop() {
        musicService.stop()
    }

    fun playStop() {
        if (musicService.state.value == PlayerState.stopped) play() else stop()
    }

    fun next() {
        // Wraps around: with 3 items, index 2 goes to 0.
        if (playlist.isNotEmpty()) changeTrack((index + 1) % playlist.size, true)
    }

    fun previous() {
        // Adding the size before the modulo keeps the result non-negative: with index 0 of 3
        // items, (0 - 1 + 3) % 3 = 2.
        if (playlist.isNotEmpty()) changeTrack((index - 1 + playlist.size) % playlist.size, true)
    }

    /**
     * Plays the first item of the browse tree whose name or artist holds the query; shows the
     * no-results text on the session when none does.
     */
    fun search(query: String?) {
        // A null query becomes empty. Every name contains the empty text, so an empty query plays
        // the first item of the first non-empty category.
        val text = query.orEmpty().trim()
        for (category in mediaSessionManager.tree) {
            val found = category.child.indexOfFirst {
                it.name.contains(text, true) || it.artist.contains(text, true)
            }
            if (found >= 0) {
                // autoPlay is false here, so playback starts only once, from changeTrack at the
                // match.
                updatePlaylist(PlaylistType.PLAYLIST, category.child, true, false)
                changeTrack(found, true)
                return
            }
        }
        mediaSessionManager.noResults()
    }

    companion object {
        private const val TAG = "MusicManager"
    }
}
