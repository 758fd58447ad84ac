/*
 * Treats a nullable Boolean as true only when it is true; null counts as false.
 */
package common

object BooleanUtils {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
