/*
 * Base class for Robolectric tests of the whole app. Robolectric creates App, whose onCreate
 * starts Koin. Each test first starts Host and stops Koin afterwards, so the next test's App can
 * start it again.
 */
package il.co.fm891

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.util.DataSource

/**
 * The app as Robolectric starts it (App and its Koin module), against the station stand-in.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startHost() {
        Host.start(app)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The app with another value for one string setting, such as another flavour's channel_name. */
    fun withString(id: Int, value: String): Context = object : ContextWrapper(app) {
        @Suppress("DEPRECATION")
        override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            // Only the chosen id is replaced; every other string comes from the app's own
            // resources.
            override fun getString(other: Int) = if (other == id) value else app.getString(other)
        }
    }

    /**
     * Resolves from the global Koin context, so a test sees the same singletons the app uses,
     * including any overrides loaded with loadKoinModules.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun waitFor(condition: () -> Boolean) = Host.waitFor(condition)

    /** The stream that the player was given last. */
    fun playerSource(): DataSource? = Host.player?.dataSource

    fun source(url: String): DataSource = DataSource.toDataSource(url)
}
