/*
 * Fetches the channel list once on creation and shows it with HitsAdapter on the main thread. A
 * tap hands the whole list and the tapped item to playFrom, so the channels become the playlist
 * and next or previous move between them. onDestroy disposes the subscription, so a late answer
 * does not reach a finished screen.
 */
package il.co.fm891.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import il.co.fm891.databinding.ActivityChannelsBinding
import il.co.fm891.repo.network.ApiService
import il.co.fm891.service.manager.MusicManager
import il.co.fm891.ui.hits.HitsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/**
 * The station's channels; tapping one plays it.
 */
class ChannelsActivity : AppCompatActivity() {
    private val apiService: ApiService by inject()
    private val musicManager: MusicManager by inject()
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChannelsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.channelsList.layoutManager = LinearLayoutManager(this)
        disposable = apiService.getChannels()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ channels ->
                binding.channelsList.adapter = HitsAdapter(this, channels) { musicManager.playFrom(channels, it) }
            }, { it.printStackTrace() })
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
