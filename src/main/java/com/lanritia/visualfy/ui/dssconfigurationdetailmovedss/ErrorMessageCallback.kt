/*
 * Error callback that joins code and message, for example 500 and "Timeout" into "500-Timeout",
 * and sends that to the activity's UI thread.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetailmovedss

import androidx.activity.ActionRunnable as b_2

class ErrorMessageCallback
(
    private val selsaNoDetailMoveDssActivity: SelsaNoDetailMoveDssActivity
)
    : ((Int, String) -> Unit)
{

    override fun invoke (errorCode:Int, errorMessage:String){
        selsaNoDetailMoveDssActivity.runOnUiThread(b_2(12, "$errorCode-$errorMessage"))
    }
}
