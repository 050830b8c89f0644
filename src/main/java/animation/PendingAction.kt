package animation

/** The action run instead of opening the result screen once the interstitial is done (a DispatchTask). */
typealias PendingAction = Runnable
