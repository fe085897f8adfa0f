/*
 * Declares the app-wide Koin singletons and starts Koin with them when the Application is created.
 * Every screen and service that injects MusicManager, MusicService or MetaRepository gets the same
 * instance. The managers take their other dependencies from the graph by type through get().
 */
package il.co.fm891

import android.app.Application
import il.co.fm891.repo.MetaRepository
import il.co.fm891.repo.network.ApiService
import il.co.fm891.service.MusicService
import il.co.fm891.service.manager.BrandManager
import il.co.fm891.service.manager.MediaSessionManager
import il.co.fm891.service.manager.MusicManager
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {
    single<ApiService> {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.api_base_url))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    single { MetaRepository() }
    single { MusicService().apply { init(androidContext()) } }
    single { MediaSessionManager(androidContext(), get()) }
    // The three get() calls resolve by parameter type to MusicService, MetaRepository and
    // MediaSessionManager.
    single { MusicManager(androidContext(), get(), get(), get()) }
    single { BrandManager(androidContext()) }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
