/*
 * Holds an error code and message and passes both to failure when invoked.
 */
package com.lanritia.visualfy.repositories

class GetBuildingFailure(
        private val failure: (Int, String) -> Unit,
        private val errorCode: Int,
        private val errorMessage: String
) {

    operator fun invoke() {
        failure(errorCode, errorMessage)
    }
}
