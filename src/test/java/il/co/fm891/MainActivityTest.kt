/*
 * Drives MainActivity under Robolectric through its version label, tabs, drawer navigation, feed,
 * hits and shanson pages, and player controls. JUnit makes a new test instance per test, so the
 * lazy activity is a freshly started screen each time. page() selects a ViewPager page, waits for
 * a child list with the expected row count, and lays it out by hand so rows exist. nextStarted()
 * then reads back launched intents one at a time. Playback is checked through
 * MusicManager.playingState, MetaRepository.playing and the player bar's text views.
 */
package il.co.fm891

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import il.co.fm891.repo.MetaRepository
import il.co.fm891.service.manager.MusicManager
import il.co.fm891.ui.ChannelsActivity
import il.co.fm891.ui.LiveActivity
import il.co.fm891.ui.MainActivity
import il.co.fm891.utils.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {
    private val activity by lazy { Robolectric.setupActivity(MainActivity::class.java) }

    /** Shows a page of the pager and gives its list once it holds the stand-in's rows. */
    private fun page(index: Int, rows: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = index
        lateinit var list: RecyclerView
        // The condition also stores the matching list as a side effect. If waitFor returned
        // without a match, reading the lateinit list would throw
        // UninitializedPropertyAccessException.
        waitFor {
            (0 until pager.childCount).map { pager.getChildAt(it) as RecyclerView }
                .firstOrNull { it.adapter!!.itemCount == rows }?.also { list = it } != null
        }
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080x5000 layout gives room for every
        // row to bind. Nothing is scrolled, so getChildAt(n) stands for adapter position n.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return list
    }

    /**
     * nextStartedActivity removes and returns the oldest unread intent, so each call consumes one.
     * It gives null when none is left, which makes the !! and component accesses in the tests
     * fail.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun showsVersionTabsAndOpensScreens() {
        assertEquals(BuildConfig.VERSION_NAME, activity.findViewById<TextView>(R.id.txtVersion).text)
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        // The expected order pins tab 0 to News, tab 1 to Hits and tab 2 to Shanson, matching the
        // page indices passed to page() below.
        assertEquals(listOf("News", "Hits", "Shanson"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        activity.findViewById<View>(R.id.toLive).performClick()
        assertEquals(LiveActivity::class.java.name, nextStarted().component!!.className)
        // performIdentifierAction fires the drawer item's selection handling as if nav_channels
        // were tapped.
        activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
            .menu.performIdentifierAction(R.id.nav_channels, 0)
        assertEquals(ChannelsActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun feedShowsLiveNewsAndTweets() {
        // The feed has four rows: live at 0, a horizontal news pager at 1 and a tweet at 3. Row 2
        // is not checked.
        val feed = page(0, 4)
        val live = feed.getChildAt(0)
        assertEquals(app.getString(R.string.app_title), live.findViewById<TextView>(R.id.trackTitle).text)
        assertEquals(app.getString(R.string.live_broadcast), live.findViewById<TextView>(R.id.trackDate).text)
        val news = feed.getChildAt(1).findViewById<ViewPager>(R.id.newsPager)
        assertEquals(5, news.adapter!!.count)
        assertEquals("“Concert” in the park", news.getChildAt(0).findViewById<TextView>(R.id.postTitle).text)
        news.getChildAt(0).findViewById<View>(R.id.postImage).performClick()
        // The post link keeps its #qwSingleContainer fragment in the started intent's data.
        assertEquals("http://127.0.0.1:8891/posts/1#qwSingleContainer", nextStarted().dataString)

        val tweet = feed.getChildAt(3).findViewById<TextView>(R.id.tweetTitle)
        assertEquals("New hits chart is out", tweet.text)
        tweet.performClick()
        val opened = nextStarted()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1:8891/tweets/2", opened.dataString)

        live.performClick()
        // Both sides go through source(), so the live_stream_url resource and the player's state
        // are compared in the same form.
        waitFor { playerSource() == source(app.getString(R.string.live_stream_url)) }
    }

    @Test
    fun hitsRowTapPlaysThatTrackAndPlayerBarFollows() {
        val hits = page(1, 3)
        assertEquals("Vladimir Troshin", hits.getChildAt(1).findViewById<TextView>(R.id.trackArtist).text)
        hits.getChildAt(1).performClick()
        val bar = activity.findViewById<View>(R.id.player)
        // blockingFirst takes the first emitted state; the test waits for playing before reading
        // the source and the bar texts.
        waitFor { get<MusicManager>().playingState.blockingFirst() == PlayerState.playing }
        assertEquals(source("http://127.0.0.1:8891/audio/moscow-nights.mp3"), playerSource())
        assertEquals("Moscow Nights", bar.findViewById<TextView>(R.id.songName).text)
        assertEquals("Vladimir Troshin", bar.findViewById<TextView>(R.id.artistName).text)

        bar.findViewById<View>(R.id.skipBtn).performClick()
        // After skip, the bar's song name changes to "Katyusha". A tap on row 0 of the two-row
        // shanson page then switches MetaRepository's playing item.
        waitFor { bar.findViewById<TextView>(R.id.songName).text == "Katyusha" }
        val shanson = page(2, 2)
        shanson.getChildAt(0).performClick()
        waitFor { get<MetaRepository>().playing.value!!.name == "Vladimirsky Central" }
    }

    @Test
    fun playStopButtonTogglesAndShowsBuffering() {
        val button = activity.findViewById<View>(R.id.playStopButton)
        val buffering = activity.findViewById<View>(R.id.buffreingBar)
        val state = { get<MusicManager>().playingState.blockingFirst() }
        button.performClick()
        // The first click moves to buffering at once, before any looper work runs. idle() then
        // runs the pending main-looper tasks so playback can reach playing.
        assertEquals(PlayerState.buffering, state())
        shadowOf(activity.mainLooper).idle()
        waitFor { state() == PlayerState.playing }
        assertEquals(View.GONE, buffering.visibility)
        // With nothing chosen, play starts the live stream.
        assertEquals(app.getString(R.string.app_title), activity.findViewById<TextView>(R.id.songName).text)
        button.performClick()
        // The second click stops at once, so no waiting is needed here.
        assertEquals(PlayerState.stopped, state())
    }
}
