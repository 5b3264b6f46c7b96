/*
 * When invoked, saves the sign-videos flag to preferences and DialogHelper, then reloads the
 * videos.
 */
package app.hue.alert

import dialogs.DialogHelper

class EnableSignVideosTask(private val enable: Boolean) : () -> Unit {
  override operator fun invoke() {
    DialogHelper.preferences.enableSignVideos = enable
    DialogHelper.enableSignVideos = enable
    DialogHelper.loadSignVideos()
  }
}
