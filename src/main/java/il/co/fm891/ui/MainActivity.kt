/*
 * Builds the phone's main screen, along with playFrom, which this screen and ChannelsActivity use
 * to play a tapped item. onCreate starts the media session with MusicManager, builds three pager
 * pages and fetches their data. Each page is a RecyclerView made on demand around a fixed adapter.
 * The player bar follows MetaRepository.playing and MusicManager.playingState, and its buttons
 * call playStop and next. All subscriptions go into one CompositeDisposable that onDestroy clears.
 */
package il.co.fm891.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import il.co.fm891.BuildConfig
import il.co.fm891.R
import il.co.fm891.databinding.ActivityMainBinding
import il.co.fm891.repo.MetaRepository
import il.co.fm891.repo.model.Playing
import il.co.fm891.repo.model.Track
import il.co.fm891.repo.network.ApiService
import il.co.fm891.service.manager.MediaSessionManager
import il.co.fm891.service.manager.MusicManager
import il.co.fm891.service.manager.PlaylistType
import il.co.fm891.ui.feed.FeedAdapter
import il.co.fm891.ui.feed.FeedType
import il.co.fm891.ui.hits.HitsAdapter
import il.co.fm891.ui.hits.HitsType
import il.co.fm891.utils.PlayerState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

/**
 * Plays the tapped item of a list, with the list as the playlist.
 */
fun MusicManager.playFrom(tracks: List<Track>, playing: Playing) {
    // autoPlay is false, so playback starts only once, from changeTrack at the tapped item.
    updatePlaylist(PlaylistType.PLAYLIST, tracks, true, false)
    // The item is found by value: playble() rebuilds an equal Playing from the same fields. With
    // no match the index is -1, which changeTrack ignores.
    changeTrack(tracks.indexOfFirst { it.playble() == playing }, true)
}

/**
 * The phone's main screen: the feed and hits pages, the player bar and the drawer.
 */
class MainActivity : AppCompatActivity() {
    private val apiService: ApiService by inject()
    private val musicManager: MusicManager by inject()
    private val metaRepository: MetaRepository by inject()
    private val mediaSessionManager: MediaSessionManager by inject()

    private lateinit var binding: ActivityMainBinding
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mediaSessionManager.startMediaSession(MediaSessionCompat(this, TAG), musicManager)

        binding.txtVersion.text = BuildConfig.VERSION_NAME
        binding.toLive.setOnClickListener { startActivity(Intent(this, LiveActivity::class.java)) }
        binding.navView.setNavigationItemSelectedListener {
            binding.drawerLayout.closeDrawers()
            startActivity(Intent(this, ChannelsActivity::class.java))
            true
        }

        val feedAdapter = FeedAdapter(this, musicManager)
        // Each page pairs a tab title with the adapter its list shows; both pager methods read
        // this list, so its order is the tab order.
        val pages = listOf(
            getString(R.string.feed_tab) to feedAdapter,
            getString(R.string.hits_tab) to hitsPage(HitsType.TOP),
            getString(R.string.shanson_tab) to hitsPage(HitsType.SHANSON)
        )
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun getPageTitle(position: Int) = pages[position].first
            // instantiateItem returns the RecyclerView itself, so a page's view and its key object
            // are the same.
            override fun isViewFromObject(view: View, obj: Any) = view == obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                RecyclerView(this@MainActivity).also {
                    it.layoutManager = LinearLayoutManager(this@MainActivity)
                    it.adapter = pages[position].second
                    container.addView(it)
                }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
                container.removeView(obj as View)
        }
        binding.tabs.setupWithViewPager(binding.viewPager)

        // zip waits for both posts and tweets. If either fails, only the error handler runs and
        // the feed gets no data.
        Observables.zip(apiService.getPosts(), apiService.getTweets())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (posts, tweets) ->
                feedAdapter.data(listOf(FeedType.Live(), FeedType.News(posts)) + tweets.map { FeedType.Twitter(it) })
            }, { it.printStackTrace() })
            .addTo(compositeDisposable)

        // playing replays its latest item, so the bar fills at once if something was already
        // played.
        metaRepository.playing
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.songName.text = it.name
                binding.artistName.text = it.artist
                if (it.art.isNotEmpty()) Picasso.get().load(it.art).into(binding.albumArt)
                else binding.albumArt.setImageResource(R.drawable.logo)
            }
            .addTo(compositeDisposable)

        musicManager.playingState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The play icon shows only when stopped, so while buffering the button already
                // offers stop.
                binding.playStopButton.setImageResource(if (it == PlayerState.stopped) R.drawable.ic_play else R.drawable.ic_stop)
                binding.buffreingBar.visibility = if (it == PlayerState.buffering) View.VISIBLE else View.GONE
            }
            .addTo(compositeDisposable)

        binding.playStopButton.setOnClickListener { musicManager.playStop() }
        binding.skipBtn.setOnClickListener { musicManager.next() }
    }

    override fun onDestroy() {
        // Disposes every subscription here, so later network answers or player events do not reach
        // the destroyed views.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun hitsPage(type: HitsType): HitsAdapter {
        // lateinit lets the click lambda read adapter.list, which is replaced when data arrives,
        // rather than the empty list given at construction.
        lateinit var adapter: HitsAdapter
        adapter = HitsAdapter(this, emptyList()) { musicManager.playFrom(adapter.list, it) }
        val tracks: Observable<List<Track>> =
            if (type == HitsType.SHANSON) apiService.getShanson() else apiService.getHits()
        tracks.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                adapter.list = list
                // The whole list is replaced, so the full data set is redrawn.
                adapter.notifyDataSetChanged()
            }, { it.printStackTrace() })
            .addTo(compositeDisposable)
        return adapter
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
