package contracts

/** The home screen's name for [ResultContract]. */
typealias IntentContract = ResultContract
