// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.ads.mediation.admob

/** The AdMob network adapter; only its class names the extras of a request. */
class AdMobAdapter
