package callback

/** A callback with no argument and no result. */
typealias Action0 = () -> Unit
