/*
 * Three named brands with no data of their own.
 */
package il.co.fm891.service.manager

enum class Brand {
    LEVHAMEDINA,
    PERVOE,
    RADIUS
}
