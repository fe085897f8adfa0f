/*
 * Wraps one MediaPlayer and reports its progress on state, which starts as stopped. init() must
 * run first, as App does, or play() does nothing. play() emits buffering and prepares
 * asynchronously, and the prepared listener starts playback and emits playing. Completion, errors
 * and stop() all return to stopped.
 */
package il.co.fm891.service

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.PowerManager
import il.co.fm891.utils.Logger
import il.co.fm891.utils.PlayerState
import io.reactivex.subjects.BehaviorSubject

/**
 * The player: streams a URL with MediaPlayer and reports buffering, playing and stopped on state.
 */
class MusicService {
    val state: BehaviorSubject<PlayerState> = BehaviorSubject.createDefault(PlayerState.stopped)
    private var player: MediaPlayer? = null

    fun init(context: Context) {
        if (player != null) return
        player = MediaPlayer().apply {
            // Holds a partial wake lock while playing, so streaming goes on with the screen off.
            setWakeMode(context.applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setOnPreparedListener {
                it.start()
                state.onNext(PlayerState.playing)
            }
            setOnCompletionListener { state.onNext(PlayerState.stopped) }
            setOnErrorListener { _, what, extra ->
                Logger.d(TAG, "error $what $extra")
                reset()
                state.onNext(PlayerState.stopped)
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
        }
    }

    fun play(url: String) {
        val player = player ?: return
        Logger.d(TAG, "play $url")
        // Resetting first lets a player that is playing or preparing take a new source.
        player.reset()
        player.setDataSource(url)
        state.onNext(PlayerState.buffering)
        player.prepareAsync()
    }

    fun stop() {
        player?.reset()
        state.onNext(PlayerState.stopped)
    }

    companion object {
        private const val TAG = "MusicService"
    }
}
