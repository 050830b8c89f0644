package app.input

/**
 * A page whose state a refresh button reloads (ClickDispatcher 5).
 */
fun interface PageHelper {
    fun refreshState()
}
