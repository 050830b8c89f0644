// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): an initialisation listener.
package com.google.android.gms.internal.ads

class Jl(val kind: Int, val owner: Any?)
