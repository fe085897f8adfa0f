/*
 * Supplies the pages of the news pager, with one inflated post_entry view per post.
 */
package il.co.fm891.ui.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import il.co.fm891.R
import il.co.fm891.repo.model.Post
import il.co.fm891.utils.openURL

class PostsAdapter(val context: Context, val posts : List<Post>) : PagerAdapter() {
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // It is inflated unattached and then added by hand, so the view returned here is the same
        // one destroyItem later removes.
        val layout = inflater.inflate(R.layout.post_entry, collection, false)
        collection.addView(layout)

        // The page view itself serves as the key object, which isViewFromObject checks by
        // equality.
        setUp(layout, posts[position])
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return posts.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    private fun setUp(view : View?, post : Post) {
        val title : TextView? = view?.findViewById(R.id.postTitle)
        val image : ImageView? = view?.findViewById(R.id.postImage)

        title?.text = post.title.rendered


                .replace("&#8220;" , "“")
                .replace("&#8221;" , "”")
        // Picasso loads the post's media image into the ImageView in the background.
        Picasso.get().load("https://www.radio-station.example/?p=${post.media}").into(image)

        image?.setOnClickListener {
            // Tapping the image opens the post's link with a fragment appended.
            context.openURL(post.link + "#qwSingleContainer")
        }
    }
}
