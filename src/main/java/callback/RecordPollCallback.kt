package callback

import app.alerts2.RecordPoller
import com.lanritia.visualfy.db.model.bean.RemoteRecord

/** Answer to the ambiance check request: the poller follows the check until it is finished. */
class RecordPollCallback(private val poller: RecordPoller) : (RemoteRecord) -> Unit {
    override fun invoke(remoteRecord: RemoteRecord) = poller.handleResponse(remoteRecord)
}
