package manager

/** The ad manager under the name the ad views use. */
typealias StateHolder = app.ads.StateHolder
