/*
 * capitalize title-cases the first character. openURL adds FLAG_ACTIVITY_NEW_TASK so a context
 * that is not an activity can start the viewer.
 */
package il.co.fm891.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

fun String.capitalize(): String = replaceFirstChar { it.titlecase() }

/**
 * Opens the link in the browser.
 */
fun Context.openURL(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
