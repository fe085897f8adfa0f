/*
 * Holds what is playing in a BehaviorSubject, so a screen that subscribes late still gets the
 * current item at once. live() builds the live stream's item from string resources.
 */
package il.co.fm891.repo

import android.content.Context
import il.co.fm891.R
import il.co.fm891.repo.model.Playing
import il.co.fm891.repo.model.PlayingType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * What is playing now. MusicManager emits each item it plays on playing.
 */
class MetaRepository {
    val playing: BehaviorSubject<Playing> = BehaviorSubject.create()

    /**
     * Emits only when the art differs from the previous item's art.
     */
    val artHD: Observable<String> = playing.map { it.art }.distinctUntilChanged()

    companion object {
        /**
         * The station's live stream.
         */
        fun live(context: Context) = Playing(
            context.getString(R.string.app_title),
            context.getString(R.string.live_broadcast),
            image = "",
            type = PlayingType.LIVE,
            url = context.getString(R.string.live_stream_url)
        )
    }
}
