/*
 * Passes a parsed RemoteRecord straight to the caller's success callback.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.db.model.bean.RemoteRecord

internal fun checkAmbianceSuccess(
    success: (remoteRecord: RemoteRecord) -> Unit,
    remoteRecord: RemoteRecord
) {
    success(remoteRecord)
}
