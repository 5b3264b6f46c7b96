/*
 * Passes the received record to the success callback unchanged, with no checks or transformation.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord

internal suspend fun RemoteRepository.RecordAmbianceSuccess(
        success: (remoteRecord: RemoteRecord) -> Unit,
        remoteRecord: RemoteRecord) {
    success(remoteRecord)
}
