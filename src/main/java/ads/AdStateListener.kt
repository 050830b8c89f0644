package ads

/** What became of an ad request. */
interface AdStateListener {
  fun onAdFailed()

  fun onAdReady()
}
