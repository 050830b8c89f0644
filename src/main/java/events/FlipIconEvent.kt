package events

/** The start-up settings handed to the ad manager: [kind] 1 is the app's default set. */
class FlipIconEvent(val kind: Int)
