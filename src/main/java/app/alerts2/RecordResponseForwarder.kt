/*
 * Function object passing each RemoteRecord to RecordStatusWatcher.handleResponse wherever a
 * (RemoteRecord) -> Unit callback is expected.
 */
package app.alerts2

import com.lanritia.visualfy.db.model.bean.RemoteRecord

internal class RecordResponseForwarder(p: RecordStatusWatcher) : (RemoteRecord) -> Unit {
    private val watcher: RecordStatusWatcher = p
    override fun invoke(remoteRecord: RemoteRecord) {
        watcher.handleResponse(remoteRecord)
    }
}
