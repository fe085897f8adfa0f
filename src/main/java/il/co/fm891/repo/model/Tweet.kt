/*
 * One tweet of the feed: its text and its link.
 */
package il.co.fm891.repo.model

data class Tweet(val text: String, val link: String)
