/*
 * Runs the app end to end under Robolectric with native graphics. Host.start must come first, so
 * the station server, the player shadow and Picasso are ready before MainActivity's fetches begin.
 * Each step drives the main looper through Host.waitFor until the data has arrived, then prints
 * the visible texts and saves a screenshot, so the output shows what each screen drew.
 */
package il.co.fm891

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import il.co.fm891.service.AutoService
import il.co.fm891.ui.ChannelsActivity
import il.co.fm891.ui.LiveActivity
import il.co.fm891.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric, its host here (README: "Start"). Starts the station
 * stand-in, then the Application, MainActivity with each page, the live and channels screens, and
 * AutoService browsed as a car does. Prints what each shows and writes a PNG of each screen to
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * mkdirs creates the folder, relative to the working directory, before any screenshot is
     * written.
     */
    private val screenshots = File("target/screenshots").apply { mkdirs() }

    @Test
    fun start() {
        Host.start(RuntimeEnvironment.getApplication())

        val main = Robolectric.setupActivity(MainActivity::class.java)
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        println("== MainActivity, version ${main.findViewById<TextView>(R.id.txtVersion).text}")
        // setCurrentItem without smooth scrolling moves the page at once, so page() can find it by
        // position.
        for (index in 0 until pager.adapter!!.count) {
            pager.setCurrentItem(index, false)
            // A page counts as loaded when its adapter has items and the RecyclerView has laid out
            // rows.
            Host.waitFor { page(pager)?.let { it.adapter!!.itemCount > 0 && it.childCount > 0 } == true }
            println("-- tab ${pager.adapter!!.getPageTitle(index)}")
            page(pager)!!.let { list -> (0 until list.childCount).forEach { println("  " + texts(list.getChildAt(it))) } }
            screenshot(main, "main-$index")
        }
        main.findViewById<View>(R.id.playStopButton).performClick()
        // Idles the looper until the player bar's buffering indicator is hidden again after the
        // click.
        Host.waitFor { main.findViewById<View>(R.id.buffreingBar).visibility == View.GONE }
        println("-- player bar: " + texts(main.findViewById(R.id.player)))
        screenshot(main, "main-playing")

        val live = Robolectric.setupActivity(LiveActivity::class.java)
        // Only the URL is printed; nothing waits on the video view.
        println("== LiveActivity: ${RuntimeEnvironment.getApplication().getString(R.string.live_video_url)}")
        screenshot(live, "live")

        val channels = Robolectric.setupActivity(ChannelsActivity::class.java)
        val list = channels.findViewById<RecyclerView>(R.id.channelsList)
        // The channel list counts as loaded once rows are laid out.
        Host.waitFor { list.childCount > 0 }
        println("== ChannelsActivity")
        (0 until list.childCount).forEach { println("  " + texts(list.getChildAt(it))) }
        screenshot(channels, "channels")

        val service = Robolectric.setupService(AutoService::class.java)
        // onGetRoot is called directly with a client package name and uid 0; its extras are the
        // hints a car reads.
        println("== AutoService, root hints ${service.onGetRoot("car", 0, null)!!.extras}")
        // Walks the tree two levels deep: root's children, then each child's items.
        for (category in Host.browse(service, "root")) {
            println("-- ${category.mediaId}: ${category.description.title}")
            Host.browse(service, category.mediaId!!).forEach {
                println("  ${it.mediaId}: ${it.description.title} / ${it.description.subtitle}")
            }
        }
        println("Screenshots: ${screenshots.absolutePath}")
    }

    /** The list of the pager's current page. */
    private fun page(pager: ViewPager): RecyclerView? = (0 until pager.childCount)
        .map { pager.getChildAt(it) as RecyclerView }
        .firstOrNull { it.left == pager.scrollX }

    /** The texts that a row shows. */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Draws the decor view into a bitmap the size of the window and saves it as a lossless
        // PNG.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screenshots, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
