package app.action

/** What a screen does once the ad shown before it (if any) is over. */
interface ActionCallback {
  fun finishScreen()
}
