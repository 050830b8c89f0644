package app.viewer

/** The viewer side of the op panel: the panel's close button hides it. */
interface OpCallback {
    fun hideOpFragment()
}
