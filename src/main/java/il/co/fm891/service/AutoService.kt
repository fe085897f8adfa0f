/*
 * Serves a browsable media tree to media browser clients, backed by a MediaSessionCompat that is
 * created when the service starts. onGetRoot gives a single "root" id plus content-style hints,
 * list style for the PERVOE brand and grid style otherwise. onLoadChildren fetches the tree from
 * ApiService on its first request, caches it in tree and shares it with mediaSessionManager.
 * buildResult then turns either the category list or one category's children into MediaItems.
 * Fetch subscriptions are collected in compositeDisposable, and onDestroy disposes them and stops
 * the session and music managers.
 */
package il.co.fm891.service

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.media.MediaBrowserServiceCompat

import il.co.fm891.R
import il.co.fm891.repo.MetaRepository
import il.co.fm891.repo.model.AutoItem
import il.co.fm891.repo.model.Track
import il.co.fm891.repo.network.ApiService
import il.co.fm891.service.manager.Brand
import il.co.fm891.service.manager.BrandManager
import il.co.fm891.service.manager.MediaSessionManager
import il.co.fm891.service.manager.MusicManager
import il.co.fm891.utils.Logger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

import org.koin.android.ext.android.inject

class AutoService : MediaBrowserServiceCompat() {

    companion object {
        private const val TAG = "AutoService"

        /**
         * Keys for the root extras. The hint keys take the list value 1 or the grid value 2,
         * applied separately to playable and browsable items.
         */
        private const val MEDIA_CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED"
        private const val MEDIA_CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"
        private const val MEDIA_CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"
        private const val MEDIA_CONTENT_STYLE_LIST_ITEM_HINT_VALUE = 1
        private const val MEDIA_CONTENT_STYLE_GRID_ITEM_HINT_VALUE = 2
    }

    private val apiService: ApiService by inject()
    private val musicManager: MusicManager by inject()
    private val mediaSessionManager: MediaSessionManager by inject()
    private val musicService: MusicService by inject()
    private val context: Context by inject()
    private val brandManager: BrandManager by inject()

    /**
     * An empty list means the tree has not been loaded yet, and onLoadChildren uses that as its
     * cache check. Requests that arrive before the first fetch finishes each start their own
     * fetch, and the last one to finish sets the tree.
     */
    private var tree: List<AutoItem> = emptyList()
    /**
     * Holds the fetch subscriptions so onDestroy can cancel any that are still running.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        Logger.d(TAG, "onCreate")
        super.onCreate()
        val session = MediaSessionCompat(this, TAG)
        // Clients connect to the service through this token, so it is set before any browse
        // request is answered.
        sessionToken = session.sessionToken
        mediaSessionManager.startMediaSession(session, musicManager, true)
        musicService.init(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing an unfinished fetch means its detached result is never sent.
        compositeDisposable.dispose()
        mediaSessionManager.stop()
        musicManager.stop()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        Logger.d(TAG, "onGetRoot")
        val extras = Bundle()
        extras.putBoolean(MEDIA_CONTENT_STYLE_SUPPORTED, true)
        // The same brand check in onLoadChildren decides which categories are built, so the style
        // and the tree always match the brand.
        if (brandManager.brand == Brand.PERVOE) {
            extras.putInt(
                MEDIA_CONTENT_STYLE_PLAYABLE_HINT,
                MEDIA_CONTENT_STYLE_LIST_ITEM_HINT_VALUE
            )
            extras.putInt(
                MEDIA_CONTENT_STYLE_BROWSABLE_HINT,
                MEDIA_CONTENT_STYLE_LIST_ITEM_HINT_VALUE
            )
        } else {
            extras.putInt(
                MEDIA_CONTENT_STYLE_PLAYABLE_HINT,
                MEDIA_CONTENT_STYLE_GRID_ITEM_HINT_VALUE
            )
            extras.putInt(
                MEDIA_CONTENT_STYLE_BROWSABLE_HINT,
                MEDIA_CONTENT_STYLE_GRID_ITEM_HINT_VALUE
            )
        }
        // "root" is the id that buildResult checks to decide between listing categories and
        // listing a category's items.
        return BrowserRoot("root", extras)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaItem>>
    ) {
        Logger.d(TAG, "onLoadChildren")
        // Once the tree is cached, requests are answered at once, and the result is sent before
        // this method returns.
        if (tree.isNotEmpty()) {
            buildResult(parentId, tree, result)
        } else {
            // The tree is loaded once and cached for later requests
            result.detach()
            // Because the result was detached above, it can be sent later from the subscribe
            // callbacks.
            if (brandManager.brand == Brand.PERVOE) {
                // combineLatest emits only after all three sources have emitted. take(1) keeps the
                // first combined value and then completes. An error from any source sends a null
                // result.
                Observables.combineLatest(
                    apiService.getHits(),
                    apiService.getShanson(),
                    apiService.getArchive()
                ).take(1).subscribe({ (hits, shanson, archive) ->
                    val live = MetaRepository.live(context)
                    // Live and archive each become a category holding exactly one Track, while
                    // hits and shanson use their fetched lists as they are.
                    tree = listOf(
                        AutoItem(
                            id = "live",
                            name = live.name,
                            imgUrl = live.art,
                            child = listOf(Track(live))
                        ),
                        AutoItem(
                            id = "hits",
                            name = context.getString(R.string.hits_tab),
                            imgUrl = "",
                            child = hits
                        ),
                        AutoItem(
                            id = "shanson",
                            name = context.getString(R.string.shanson_tab),
                            imgUrl = "",
                            child = shanson
                        ),
                        AutoItem(
                            id = "archive",
                            name = context.getString(R.string.archive),
                            imgUrl = "",
                            child = listOf(Track(archive))
                        )
                    )
                    // The session manager receives the same list, so the ids and positions the
                    // session sees match what buildResult sends.
                    mediaSessionManager.tree = tree
                    buildResult(parentId, tree, result)
                }, { result.sendResult(null) }).addTo(compositeDisposable)
            } else {
                // Same pattern as above with two sources, giving a tree of two categories.
                Observables.combineLatest(
                    apiService.getChannels(),
                    apiService.getSelected()
                ).take(1).subscribe({ (channels, selected) ->
                    tree = listOf(
                        AutoItem(
                            id = "channels",
                            name = context.getString(R.string.auto_channels),
                            imgUrl = "",
                            child = channels
                        ),
                        AutoItem(
                            id = "selected",
                            name = context.getString(R.string.auto_selected),
                            imgUrl = "",
                            child = selected
                        )
                    )
                    mediaSessionManager.tree = tree
                    buildResult(parentId, tree, result)
                }, { result.sendResult(null) }).addTo(compositeDisposable)
            }
        }
    }

    /**
     * For a category id, each child becomes a playable item whose media id is the parent id plus
     * its position. For example, "hits" with three children gives "hits.0", "hits.1" and "hits.2",
     * because resultList.size is read before each add.
     */
    private fun buildResult(
        parentId: String,
        tree: List<AutoItem>,
        result: Result<MutableList<MediaItem>>
    ) {
        val resultList = mutableListOf<MediaItem>()
        Logger.d(TAG, "parentId : $parentId")
        if (parentId != "root") {
            // findLast picks the last category with a matching id. An unknown id, or a category
            // whose child is null, gives an empty list rather than an error.
            tree.findLast { it.id == parentId }?.child?.forEach { item ->
                val playable = item.playble()
                val track = MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId("$parentId.${resultList.size}")
                        .setTitle(playable.name)
                        .setSubtitle(playable.artist)
                        .setIconUri(if (playable.art.isNotEmpty()) Uri.parse(playable.art) else null)
                        .build(),
                    MediaItem.FLAG_PLAYABLE
                )
                resultList.add(track)
            }
        } else {
            // Each category is browsable unless its id is empty, in which case it is flagged
            // playable.
            tree.forEach { category ->
                val mediaItem = MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId(category.id)
                        .setTitle(category.name)
                        .build(),
                    if (category.id.isEmpty()) MediaItem.FLAG_PLAYABLE else MediaItem.FLAG_BROWSABLE
                )

                resultList.add(mediaItem)
            }
        }
        Logger.d(TAG, "result : ${resultList.size}")
        // The list is sent even when it is empty, so the client's request always gets an answer.
        result.sendResult(resultList)
    }
}
