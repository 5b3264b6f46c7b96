package app.dssregister

import com.lanritia.visualfy.ui.dssregisterstep4.DssRegisterStep4Activity

/** Storing the DSS's name failed with the given code. */
class ErrorCallback(private val activity: DssRegisterStep4Activity) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) = activity.onNameError(code)
}
