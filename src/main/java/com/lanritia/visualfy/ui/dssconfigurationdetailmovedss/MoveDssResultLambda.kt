package com.lanritia.visualfy.ui.dssconfigurationdetailmovedss

/* Updates the DSS info again on 404, otherwise finishes the activity with the given result code. */
class MoveDssResultLambda(
    private val returnFlag: Int,
    private val selsaNoDetailMoveDssActivity: SelsaNoDetailMoveDssActivity
    ) {

    fun run() {
        selsaNoDetailMoveDssActivity.run {
            // Only 404 keeps the activity open. Every other code, success or not, is passed back
            // to the caller.
            if (returnFlag == 404) {
                updateDssInfo()
            } else {
                setResult(returnFlag)
                finish()
            }
        }
    }
}
