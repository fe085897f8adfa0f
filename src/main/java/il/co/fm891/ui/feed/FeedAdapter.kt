/*
 * Builds the main feed list from three kinds of rows: a live-broadcast row, a swipeable pager of
 * news posts, and a tweet row. Each row's layout resource id serves as its view type, so the
 * inflate step needs no lookup. Rows render nothing until data() supplies a list, and each call to
 * data() replaces the whole list.
 */
package il.co.fm891.ui.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import il.co.fm891.R
import il.co.fm891.service.manager.MusicManager
import il.co.fm891.utils.Logger
import il.co.fm891.utils.openURL

class FeedAdapter(val context: Context, val musicManager: MusicManager) : RecyclerView.Adapter<FeedAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until data() is called.
     */
    private var list : List<FeedType> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is already a layout id from getItemViewType, so it is inflated directly; the
        // cast assumes each of the three layouts has a ConstraintLayout root.
        return ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false) as ConstraintLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = list[position]
        when(value) {
            is FeedType.Live -> {
                val trackText : TextView = holder.layout.findViewById(R.id.trackTitle)
                trackText.text = context.getString(R.string.app_title)

                val trackDate : TextView = holder.layout.findViewById(R.id.trackDate)
                trackDate.text = context.getString(R.string.live_broadcast)


                val trackImage : ImageView = holder.layout.findViewById(R.id.trackCover)
                trackImage.setImageResource(R.drawable.logo)

                // Tapping the live row emits Unit on playLiveBehaviour. Only live rows use this
                // layout's view type, so this listener never carries over to another row kind.
                holder.layout.setOnClickListener {
                    musicManager.playLiveBehaviour.onNext(Unit)
                }
            }

            is FeedType.News -> {
                val newsPager : ViewPager = holder.layout.findViewById(R.id.newsPager)
                val dots_indicator : DotsIndicator = holder.layout.findViewById(R.id.dots_indicator)

                val posts = value.posts
                // The pager shows at most five posts. For example, eight posts become subList(0,
                // 5), which gives five pages, while three posts are shown as they are.
                val postsAdapter = PostsAdapter(context, if (posts.size > 5) posts.subList(0, 5) else posts)
                newsPager.adapter = postsAdapter
                // The indicator is bound after the pager has its adapter, so it links to a pager
                // that already has its pages.
                dots_indicator.setViewPager(newsPager)
            }

            is FeedType.Twitter -> {
                val tweetTitle : TextView = holder.layout.findViewById(R.id.tweetTitle)
                tweetTitle.text = value.tweet.text

                // Only the title text is clickable, and it opens the tweet's link.
                tweetTitle.setOnClickListener {
                    context.openURL(value.tweet.link)
                }
            }
        }
    }

    override fun getItemCount() : Int  = list.size

    // The layout resource id doubles as the view type
    override fun getItemViewType(position: Int): Int {
        val value = list[position]
        return when(value) {
            is FeedType.Live -> R.layout.play_entry
            is FeedType.News -> R.layout.post_pager_entry
            else -> R.layout.tweet_entry
        }
    }

    class ViewHolder(val layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)

    fun data(list: List<FeedType>) {
        this.list = list
        /**
         * Redraws every row, because the new list may differ in any position.
         */
        notifyDataSetChanged()

        Logger.d("FeedAdapter" , "date updated")
    }
}
