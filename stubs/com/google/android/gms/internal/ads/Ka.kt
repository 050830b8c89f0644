// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): an adapter registry.
package com.google.android.gms.internal.ads

class Ka
