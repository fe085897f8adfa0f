/*
 * Three kinds of feed row: the live entry, a group of posts, and a single tweet.
 */
package il.co.fm891.ui.feed

import il.co.fm891.repo.model.Post
import il.co.fm891.repo.model.Tweet

sealed class FeedType {
    class Live : FeedType()
    class News(val posts : List<Post>) : FeedType()
    class Twitter(var tweet : Tweet) : FeedType()
}
