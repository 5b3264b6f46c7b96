package callbacks

import app.alerts2.RecordStatusWatcher
import com.lanritia.visualfy.db.model.bean.RemoteRecord

/** Answer to the ambiance recording request: the watcher follows the recording until it is finished. */
class RecordWatcherCallback(private val watcher: RecordStatusWatcher) : (RemoteRecord) -> Unit {
    override fun invoke(remoteRecord: RemoteRecord) = watcher.handleResponse(remoteRecord)
}
