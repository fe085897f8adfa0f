/*
 * Four hit categories, each carrying an integer value from 0 to 3.
 */
package il.co.fm891.ui.hits

enum class HitsType (val value : Int) {
    SHANSON(0),
    TOP(1),
    SELECTED(2),
    PODCASTS(3)
}
