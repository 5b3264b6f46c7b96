/*
 * Room data access for the timer table, with "timer" passed to BaseDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Timer
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
abstract class TimerDao: BaseDao("timer") {
    /**
     * Returns null when no timer has this id.
     */
    @Query("select * from timer where id = :id")
    abstract suspend fun getTimer(id: String): Timer?

    // Implemented by the generated class under these names
    abstract suspend fun insertTimer(item: Any?)
    abstract suspend fun queryCount(query: SimpleSQLiteQuery): Int
    abstract suspend fun queryTimers(query: SimpleSQLiteQuery): List<Timer>
}
