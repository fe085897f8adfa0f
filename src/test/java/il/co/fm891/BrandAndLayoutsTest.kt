/*
 * Checks that BrandManager picks its Brand from the channel_name string and that each generated
 * row binding holds views that really sit inside its inflated layout. Both tests rely on helpers
 * inherited from AppTest (get, withString, app).
 */
package il.co.fm891

import android.view.LayoutInflater
import il.co.fm891.databinding.ShowEntryBinding
import il.co.fm891.databinding.TopSongEntryBinding
import il.co.fm891.databinding.TweetEntryBinding
import il.co.fm891.databinding.VideoEntryBinding
import il.co.fm891.service.manager.Brand
import il.co.fm891.service.manager.BrandManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BrandAndLayoutsTest : AppTest() {
    @Test
    fun brandFollowsChannelName() {
        // The default resources give PERVOE. Each later line builds a BrandManager with only
        // channel_name overridden, so "fm91_channel" gives LEVHAMEDINA while "fm891_channel" gives
        // PERVOE.
        assertEquals(Brand.PERVOE, get<BrandManager>().brand)
        assertEquals(Brand.LEVHAMEDINA, BrandManager(withString(R.string.channel_name, "fm91_channel")).brand)
        assertEquals(Brand.PERVOE, BrandManager(withString(R.string.channel_name, "fm891_channel")).brand)
        assertEquals(Brand.RADIUS, BrandManager(withString(R.string.channel_name, "radius_channel")).brand)
    }

    @Test
    fun rowBindingsInflateTheirLayouts() {
        val inflater = LayoutInflater.from(app)
        val show = ShowEntryBinding.inflate(inflater)
        // assertSame proves that the binding field is the very view found under the root (or under
        // box or trackCover). That also pins those containers as ancestors of the checked view.
        assertSame(show.trackImage2, show.root.findViewById(R.id.trackImage2))
        val song = TopSongEntryBinding.inflate(inflater)
        assertSame(song.youtubeButton, song.box.findViewById(R.id.youtubeButton))
        val tweet = TweetEntryBinding.inflate(inflater)
        assertSame(tweet.tweetTitle, tweet.trackCover.findViewById(R.id.tweetTitle))
        val video = VideoEntryBinding.inflate(inflater)
        assertSame(video.coverView, video.trackCover.findViewById(R.id.coverView))
    }
}
