package ads

/** The ad manager under the name the application uses. */
typealias AdsProvider = app.ads.StateHolder

/** The ad manager under the name the ads initialiser uses. */
typealias StateHolder = app.ads.StateHolder
