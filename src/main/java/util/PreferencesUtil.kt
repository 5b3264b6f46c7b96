package util

/** VideoDownload's name for the app's preferences (constructed with (Context, Gson)). */
typealias PreferencesUtil = app.hue.alert.SecurePreferences
