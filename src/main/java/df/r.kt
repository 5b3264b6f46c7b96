package df

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import dialogs.DialogHelper

/** R8's merged dialog holder df.r (= df.r_2): a0 is the one-button dialog of dialogs.DialogHelper. */
object r {
    /** Title, message and one button with its listener. */
    @JvmStatic
    fun a0(context: Context, title: String?, message: CharSequence?, button: String?, listener: DialogInterface.OnClickListener?): AlertDialog =
        DialogHelper.showDialog(context, title, message, button, listener)
}
