package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.MonitoredApp

@Dao
abstract class MonitoredAppDao: BaseDao("monitored_app") {
    /**
     * Matches on app_id, and only the first matching row is mapped.
     */
    @Query("select * from monitored_app where app_id = :id")
    abstract suspend fun getMonitoredApp(id: String): MonitoredApp

}
