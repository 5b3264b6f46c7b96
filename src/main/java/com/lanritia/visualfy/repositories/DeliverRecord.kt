/*
 * Passes a fetched RemoteRecord unchanged to the caller's success callback.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord

internal suspend inline fun RemoteRepository.deliverRecord(
    success: (remoteRecord: RemoteRecord) -> Unit,
    remoteRecord:RemoteRecord
)=
    success(remoteRecord)
