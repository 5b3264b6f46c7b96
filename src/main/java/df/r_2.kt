package df

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import dialogs.DialogHelper

/**
 * The app's dialog helpers under R8's merged holder name (G_DIALOG); each delegates to
 * dialogs.DialogHelper.
 */
object r_2 {
    /** Two-button dialog (DialogHelper.showDialog); a missing positive text gives "accept". */
    @JvmStatic
    @JvmOverloads
    fun b0(
        context: Context, title: String?, message: CharSequence?, positive: String? = null, negative: String? = null,
        onPositive: DialogInterface.OnClickListener? = null, onNegative: DialogInterface.OnClickListener? = null
    ): AlertDialog = DialogHelper.showDialog(context, title, message, positive, negative, onPositive, onNegative)

    /** The same with Kotlin's default-argument mask last (nulls mean defaults). */
    @JvmStatic
    fun b0(
        context: Context, title: String?, message: CharSequence?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?, mask: Int
    ): AlertDialog = DialogHelper.showDialog(context, title, message, positive, negative, onPositive, onNegative)

    /** One button with its listener, the sign video of tag, and the cancelable flag. */
    @JvmStatic
    fun V(
        context: Context, title: String?, message: CharSequence?, positive: String?,
        listener: DialogInterface.OnClickListener?, tag: String?, cancelable: Boolean?
    ): AlertDialog = DialogHelper.showDialogWithTag(context, title, message, positive, listener, tag, cancelable)

    /** An "accept" button only, the sign video of tag, and the cancelable flag. */
    @JvmStatic
    fun W(context: Context, title: String?, message: CharSequence?, tag: String?, cancelable: Boolean?): AlertDialog =
        DialogHelper.showDialogWithTag(context, title, message, tag, cancelable)
}
