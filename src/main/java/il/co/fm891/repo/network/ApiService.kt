/*
 * Declares the station API's GET endpoints as Retrofit calls relative to the base URL. With App's
 * call adapter, each Observable runs on the io scheduler and emits the parsed body once, or an
 * error.
 */
package il.co.fm891.repo.network

import il.co.fm891.repo.model.Playing
import il.co.fm891.repo.model.Post
import il.co.fm891.repo.model.Track
import il.co.fm891.repo.model.Tweet
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The station's web API. Its base URL is the string resource api_base_url.
 */
interface ApiService {
    @GET("hits")
    fun getHits(): Observable<List<Track>>

    @GET("shanson")
    fun getShanson(): Observable<List<Track>>

    @GET("archive")
    fun getArchive(): Observable<Playing>

    @GET("channels")
    fun getChannels(): Observable<List<Track>>

    @GET("selected")
    fun getSelected(): Observable<List<Track>>

    @GET("posts")
    fun getPosts(): Observable<List<Post>>

    @GET("tweets")
    fun getTweets(): Observable<List<Tweet>>
}
