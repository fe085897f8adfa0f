/*
 * Resolves the brand once from the channel_name string resource, with any unrecognised value
 * falling back to RADIUS, and also offers it as a single-value Observable.
 */
package il.co.fm891.service.manager

import android.content.Context
import il.co.fm891.R
import io.reactivex.Observable

class BrandManager(context: Context) {
    val brand: Brand = when (context.getString(R.string.channel_name)) {
        "fm91_channel" -> Brand.LEVHAMEDINA
        "fm891_channel" -> Brand.PERVOE
        else -> Brand.RADIUS
    }

    val brandObservable: Observable<Brand> = Observable.just(brand)

}
