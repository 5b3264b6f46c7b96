package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.MonitoredApp
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
abstract class MonitoredAppDao: BaseDao("monitored_app") {
    /**
     * Matches on packageName, and only the first matching row is mapped.
     */
    @Query("select * from monitored_app where packageName = :id")
    abstract suspend fun getMonitoredApp(id: String): MonitoredApp?

    // Implemented by the generated class under these names
    abstract suspend fun save(entity: Any?)
    abstract suspend fun queryCount(query: SimpleSQLiteQuery): Int
    abstract suspend fun queryList(query: SimpleSQLiteQuery): List<MonitoredApp>
}
