package app.settings

/** The "session" preferences holder under the name the guide's click handler uses. */
typealias SettingHolder = prefs.MessageHolder
