// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here): the initialisation-complete
// listener, which hands the result on to the app's callback.
package adsinit

class AdsInitListener(@JvmField val callback: (Any?) -> Any?)
