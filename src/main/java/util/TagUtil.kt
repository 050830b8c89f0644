package util

/** Task ids that carry a page index, e.g. makeTag(2, "load_bitmap") = "load_bitmap2". */
object TagUtil {
    @JvmStatic
    fun makeTag(index: Int, name: String): String = name + index
}
