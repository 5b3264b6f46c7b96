package dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.hue.alert.AppConstants
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Video
import java.io.File

/**
 * The app's dialog utility. Every dialog is an AlertDialog with a title, an HTML message (the
 * error texts end in a `<font>` tag), up to three buttons with their listeners, an optional icon
 * and view, a tag and a cancelable flag. The tag names the sign-language video that explains the
 * dialog: while sign videos are enabled and that video is on the device, it plays inside the
 * dialog. The many show* names are the ones callers use for the same shapes:
 * (context, title, message, positive?, negative?, onPositive?, onNegative?), the one-button form
 * (context, title, message, button, listener) and the tagged form (context, title, message, tag,
 * cancelable). Java callers pass the Kotlin default mask as a last int argument; those overloads
 * treat null as "use the default".
 *
 * It also keeps the sign-language video state (enableSignVideos, videosDownloaded).
 */
object DialogHelper {

    /** Whether sign-language videos are shown in dialogs (mirrors the stored preference). */
    @JvmField
    var enableSignVideos: Boolean = false

    /** Whether the sign-language videos are on the device. */
    @JvmField
    var videosDownloaded: Boolean = false

    /** The stored preferences the sign-video flag is read from and written to (the application's). */
    @JvmStatic
    val preferences: SecurePreferences
        get() = (com.lanritia.visualfy.VisualfyApplication.appContext as com.lanritia.visualfy.VisualfyApplication).preferences

    /** Sign-language videos by key (the dialog tag), filled when the videos are downloaded. */
    @JvmStatic
    var signVideos: Map<String, Video> = emptyMap()

    // ---------------------------------------------------------------------------------------
    // Core builder
    // ---------------------------------------------------------------------------------------

    /**
     * Builds (does not show) the dialog. A button is added only when its text is given; a
     * button without listener just closes the dialog.
     */
    @JvmStatic
    @JvmOverloads
    fun createDialog(
        context: Context,
        title: String?,
        message: CharSequence?,
        positive: String? = null,
        neutral: String? = null,
        negative: String? = null,
        onPositive: DialogInterface.OnClickListener? = null,
        onNeutral: DialogInterface.OnClickListener? = null,
        onNegative: DialogInterface.OnClickListener? = null,
        icon: Int? = 0,
        view: View? = null,
        tag: String? = null,
        cancelable: Boolean? = true
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        if (message != null) builder.setMessage(html(message))
        if (positive != null) builder.setPositiveButton(positive, onPositive)
        if (neutral != null) builder.setNeutralButton(neutral, onNeutral)
        if (negative != null) builder.setNegativeButton(negative, onNegative)
        if (icon != null && icon != 0) builder.setIcon(icon)
        val content = view ?: signVideoView(context, tag)
        if (content != null) builder.setView(content)
        builder.setCancelable(cancelable ?: true)
        return builder.create()
    }

    @JvmStatic
    @JvmOverloads
    fun buildDialog(
        context: Context, title: String?, message: CharSequence?, positive: String? = null,
        neutral: String? = null, negative: String? = null, onPositive: DialogInterface.OnClickListener? = null,
        onNeutral: DialogInterface.OnClickListener? = null, onNegative: DialogInterface.OnClickListener? = null,
        icon: Int? = 0, view: View? = null, tag: String? = null, cancelable: Boolean? = true
    ): AlertDialog = createDialog(context, title, message, positive, neutral, negative, onPositive, onNeutral,
        onNegative, icon, view, tag, cancelable)

    @JvmStatic
    @JvmOverloads
    fun createAlertDialog(
        context: Context, title: String?, message: CharSequence?, positive: String? = null,
        neutral: String? = null, negative: String? = null, onPositive: DialogInterface.OnClickListener? = null,
        onNeutral: DialogInterface.OnClickListener? = null, onNegative: DialogInterface.OnClickListener? = null,
        icon: Int? = 0, view: View? = null, tag: String? = null, cancelable: Boolean? = true
    ): AlertDialog = createDialog(context, title, message, positive, neutral, negative, onPositive, onNeutral,
        onNegative, icon, view, tag, cancelable)

    /** `activity.createInputDialog(...)`: the same builder with the receiver as context. */
    @JvmStatic
    @JvmName("createInputDialogFor")
    fun Context.createInputDialog(
        title: String?, message: CharSequence?, positive: String? = null,
        neutral: String? = null, negative: String? = null, onPositive: DialogInterface.OnClickListener? = null,
        onNeutral: DialogInterface.OnClickListener? = null, onNegative: DialogInterface.OnClickListener? = null,
        icon: Int? = 0, view: View? = null, tag: String? = null, cancelable: Boolean? = true
    ): AlertDialog = createDialog(this, title, message, positive, neutral, negative, onPositive, onNeutral,
        onNegative, icon, view, tag, cancelable)

    // ---------------------------------------------------------------------------------------
    // Two-button form: (context, title, message, positive?, negative?, onPositive?, onNegative?)
    // Without a positive text the dialog still gets an "accept" button that closes it.
    // ---------------------------------------------------------------------------------------

    @JvmStatic
    @JvmOverloads
    fun showDialog(
        context: Context,
        title: String?,
        message: CharSequence?,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        onPositiveClick: DialogInterface.OnClickListener? = null,
        onNegativeClick: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val dialog = createDialog(
            context, title, message, positiveButtonText ?: context.getString(R.string.accept), null,
            negativeButtonText, onPositiveClick, null, onNegativeClick
        )
        dialog.show()
        return dialog
    }

    /**
     * The unfinished-installation dialog of a DSS: continuing runs onContinue (which resumes the
     * registration where it stopped), cancel just closes it.
     */
    @JvmStatic
    fun showDialog(context: Context, onContinue: DialogInterface.OnClickListener): AlertDialog = showDialog(
        context, context.getString(R.string.installation_incomplete_title),
        context.getString(R.string.installation_incomplete), context.getString(R.string.accept),
        context.getString(R.string.cancel), onContinue, null
    )

    /** Java form with the Kotlin default mask as last argument (nulls mean defaults). */
    @JvmStatic
    fun showDialog(
        context: Context, title: String?, message: CharSequence?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?, mask: Int
    ): AlertDialog = showDialog(context, title, message, positive, negative, onPositive, onNegative)

    /** Two-button form with an icon (iconRes) beside the title. */
    @JvmStatic
    fun showDialogWithIcon(
        context: Context, title: String?, message: CharSequence?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?, iconRes: Int
    ): AlertDialog {
        val dialog = createDialog(
            context, title, message, positive ?: context.getString(R.string.accept), null, negative,
            onPositive, null, onNegative, iconRes
        )
        dialog.show()
        return dialog
    }

    /** One-button form: (context, title, message, button, listener). */
    @JvmStatic
    fun showDialog(
        context: Context, title: String?, message: CharSequence?, button: String?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        context: Context, title: String?, message: CharSequence?, positive: String? = null, negative: String? = null,
        onAccept: DialogInterface.OnClickListener? = null, onCancel: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, positive, negative, onAccept, onCancel)

    @JvmStatic
    fun showConfirmDialog(
        context: Context, title: String?, message: CharSequence?, positive: String?, negative: String?,
        onAccept: DialogInterface.OnClickListener?, onCancel: DialogInterface.OnClickListener?, mask: Int
    ): AlertDialog = showDialog(context, title, message, positive, negative, onAccept, onCancel)

    @JvmStatic
    fun showConfirmDialog(
        context: Context, title: String?, message: CharSequence?, button: String?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    fun showConfirmationDialog(
        context: Context, title: String?, message: CharSequence?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?, mask: Int
    ): AlertDialog = showDialog(context, title, message, positive, negative, onPositive, onNegative)

    @JvmStatic
    @JvmOverloads
    fun showAlert(
        context: Context, title: String?, message: CharSequence?, positive: String? = null, negative: String? = null,
        onPositive: DialogInterface.OnClickListener? = null, onNegative: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, positive, negative, onPositive, onNegative)

    @JvmStatic
    fun showAlert(
        context: Context, title: String?, message: CharSequence?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?, mask: Int
    ): AlertDialog = showDialog(context, title, message, positive, negative, onPositive, onNegative)

    @JvmStatic
    fun showAlert(
        context: Context, title: String?, message: CharSequence?, button: String?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showAlertDialog(
        context: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(
        activity: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(activity, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showPopup(
        context: Context, title: String?, message: CharSequence?, positive: String? = null, negative: String? = null,
        onPositive: DialogInterface.OnClickListener? = null, onNegative: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, positive, negative, onPositive, onNegative)

    @JvmStatic
    @JvmOverloads
    fun restoreOrSettingsDialog(
        context: Context, title: String?, message: CharSequence?, positive: String? = null, negative: String? = null,
        onPositive: DialogInterface.OnClickListener? = null, onNegative: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, positive, negative, onPositive, onNegative)

    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(
        context: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showActionDialog(
        context: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showPositiveDialog(
        context: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showDialogWithMessage(
        context: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showDialogWithAction(
        context: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    @JvmStatic
    @JvmOverloads
    fun showInfoDialog(
        context: Context, title: String?, message: CharSequence?, button: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(context, title, message, button, null, listener, null)

    // ---------------------------------------------------------------------------------------
    // Tagged form: one "accept" button, the sign video named by tag, and the cancelable flag.
    // ---------------------------------------------------------------------------------------

    @JvmStatic
    fun showDialogWithTag(
        context: Context, title: String?, message: CharSequence?, positive: String?,
        listener: DialogInterface.OnClickListener?, tag: String?, cancelable: Boolean?
    ): AlertDialog {
        val dialog = createDialog(
            context, title, message, positive ?: context.getString(R.string.accept), null, null,
            listener, null, null, 0, null, tag, cancelable
        )
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showDialogWithTag(context: Context, title: String?, message: CharSequence?, tag: String?, cancelable: Boolean?): AlertDialog =
        showDialogWithTag(context, title, message, null, null, tag, cancelable)

    @JvmStatic
    fun showInfoDialog(context: Context, title: String?, message: CharSequence?, tag: String?, cancelable: Boolean?): AlertDialog =
        showDialogWithTag(context, title, message, null, null, tag, cancelable)

    @JvmStatic
    fun showHelpDialog(context: Context, title: String?, message: CharSequence?, tag: String?, cancelable: Boolean?): AlertDialog =
        showDialogWithTag(context, title, message, null, null, tag, cancelable)

    @JvmStatic
    fun showMessageDialog(context: Context, title: String?, message: CharSequence?, tag: String?, cancelable: Boolean?): AlertDialog =
        showDialogWithTag(context, title, message, null, null, tag, cancelable)

    // ---------------------------------------------------------------------------------------
    // Receiver forms: `activity.showDialog(title, message)` and the like.
    // ---------------------------------------------------------------------------------------

    @JvmStatic
    @JvmName("showDialogOn")
    fun Context.showDialog(title: String?, message: CharSequence?): AlertDialog =
        showDialog(this, title, message, null, null, null, null)

    @JvmStatic
    @JvmName("showMessageDialogOn")
    fun Context.showMessageDialog(title: String?, message: CharSequence?): AlertDialog =
        showDialog(this, title, message, null, null, null, null)

    @JvmStatic
    @JvmName("showConfirmDialogOn")
    fun Context.showConfirmDialog(
        title: String?, message: CharSequence?, button: String?, listener: DialogInterface.OnClickListener?
    ): AlertDialog = showDialog(this, title, message, button, null, listener, null)

    @JvmStatic
    @JvmName("showAcceptAlertDialogOn")
    fun Context.showAcceptAlertDialog(
        title: String?, message: CharSequence?, button: String?, listener: DialogInterface.OnClickListener?
    ): AlertDialog = showDialog(this, title, message, button, null, listener, null)

    @JvmStatic
    @JvmName("showGeneralAlertDialogOn")
    fun Context.showGeneralAlertDialog(
        title: String?, message: CharSequence?, positive: String? = null, negative: String? = null,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog = showDialog(this, title, message, positive, negative, listener, null)

    /** The same with a listener for each button. */
    @JvmStatic
    @JvmName("showGeneralAlertDialogWithListenersOn")
    fun Context.showGeneralAlertDialog(
        title: String?, message: CharSequence?, positive: String?, negative: String?,
        positiveListener: DialogInterface.OnClickListener?, negativeListener: DialogInterface.OnClickListener?
    ): AlertDialog = showDialog(this, title, message, positive, negative, positiveListener, negativeListener)

    // ---------------------------------------------------------------------------------------
    // Input, error and video dialogs
    // ---------------------------------------------------------------------------------------

    /** A dialog holding editText, with accept (listener) and cancel buttons. */
    @JvmStatic
    fun showInputDialog(
        context: Context, title: String?, listener: DialogInterface.OnClickListener?, editText: EditText
    ): AlertDialog {
        (editText.parent as? android.view.ViewGroup)?.removeView(editText)
        val dialog = createDialog(
            context, title, null, context.getString(R.string.accept), null, context.getString(R.string.cancel),
            listener, null, null, 0, editText
        )
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showTextInputDialog(
        context: Context, title: String?, listener: DialogInterface.OnClickListener?, editText: EditText
    ): AlertDialog = showInputDialog(context, title, listener, editText)

    /**
     * The error dialog after a failed request: 602 is "no internet", any other code shows the
     * connection error followed by the server's message.
     */
    @JvmStatic
    fun showError(errorCode: Int, errorMessage: String?, activity: Activity): AlertDialog =
        if (errorCode == 602) {
            showDialog(activity, activity.getString(R.string.no_internet_error), activity.getString(R.string.no_internet_error_text))
        } else {
            showDialog(
                activity, activity.getString(R.string.no_internet_error),
                activity.getString(R.string.connection_error) + (errorMessage ?: "") + "<font color=#B8B8B8></font>"
            )
        }

    /** True when email looks like an e-mail address. */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean = email != null && AppConstants.emailPattern.matcher(email).matches()

    @JvmStatic
    fun isValid(email: String?): Boolean = isValidEmail(email)

    /** Plays video (a sign-language video) in a dialog; it loops until the dialog closes. */
    @JvmStatic
    fun showVideo(context: Context, video: Video?): AlertDialog {
        val view = videoView(context, video)
        val dialog = createDialog(
            context, video?.description, null, context.getString(R.string.accept), view = view
        )
        dialog.setOnDismissListener { view?.stopPlayback() }
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showVideo(fragment: Fragment, video: Video?): AlertDialog = showVideo(fragment.requireActivity(), video)

    // ---------------------------------------------------------------------------------------
    // Sign-language video state
    // ---------------------------------------------------------------------------------------

    /** Turns sign videos on or off, both the stored preference and the flag. */
    @JvmStatic
    fun setSignLanguageVideosEnabled(enable: Boolean) {
        preferences.enableSignVideos = enable
        enableSignVideos = enable
    }

    @JvmStatic
    fun setEnabled(enable: Boolean) = setSignLanguageVideosEnabled(enable)

    /** Re-reads the flag from the preferences and whether the videos are on the device. */
    @JvmStatic
    fun loadSignVideos() {
        enableSignVideos = preferences.enableSignVideos == true
        signVideos = com.lanritia.visualfy.repositories.VideoRepository().allVideos.associateBy { it.key }
        videosDownloaded = signVideos.values.any { it.downloaded }
    }

    @JvmStatic
    fun applyVideoSettings() = loadSignVideos()

    // ---------------------------------------------------------------------------------------

    private fun html(message: CharSequence): CharSequence =
        if (message is String && message.contains('<')) HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        else message

    private fun signVideoView(context: Context, tag: String?): View? {
        if (tag == null || !enableSignVideos) return null
        val video = signVideos[tag] ?: return null
        return if (video.downloaded) videoView(context, video) else null
    }

    private fun videoView(context: Context, video: Video?): VideoView? {
        if (video == null) return null
        val uri = video.path?.let { Uri.fromFile(File(it)) } ?: video.url?.let { Uri.parse(it) } ?: return null
        val view = VideoView(context)
        view.setMediaController(MediaController(context))
        view.setVideoURI(uri)
        view.setOnPreparedListener { it.isLooping = true; view.start() }
        return view
    }
}
