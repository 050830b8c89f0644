package app.storage

/** The "session" preferences holder under the name the exit dialog uses. */
typealias MessageHolder = prefs.MessageHolder
