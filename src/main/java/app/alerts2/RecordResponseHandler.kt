/*
 * Function object passing each RemoteRecord to RecordPoller.handleResponse wherever a
 * (RemoteRecord) -> Unit callback is expected.
 */
package app.alerts2

import com.lanritia.visualfy.db.model.bean.RemoteRecord

internal class RecordResponseHandler(poller: RecordPoller) : (RemoteRecord) -> Unit {
    private val recordPoller: RecordPoller = poller
    override fun invoke(remoteRecord: RemoteRecord) {
        recordPoller.handleResponse(remoteRecord)
    }
}
