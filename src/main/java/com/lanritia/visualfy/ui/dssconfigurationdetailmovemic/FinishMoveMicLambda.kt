package com.lanritia.visualfy.ui.dssconfigurationdetailmovemic

/* Finishes the activity with the given result code. */
class FinishMoveMicLambda
    (
    private val selsaNoDetailMoveMicActivity: SelsaNoDetailMoveMicActivity,
    private val resultCode: Int
    ) {
    fun run() {
        selsaNoDetailMoveMicActivity.run {
            // The result code is set before finish() so the caller receives it.
            setResult(resultCode)
            finish()
        }
    }
}
