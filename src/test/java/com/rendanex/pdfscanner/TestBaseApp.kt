package com.rendanex.pdfscanner

/**
 * Robolectric runs every test in one process: this starts each test's application as a fresh
 * process would, with no "session" preferences holder and no cross-promotion list left from the
 * test before.
 */
class TestBaseApp : BaseApp() {
  override fun onCreate() {
    prefs.MessageHolder.instance = null
    com.rendanex.ad.other.OtherFactory.release()
    super.onCreate()
  }
}
