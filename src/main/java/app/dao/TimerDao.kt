package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Timer

@Dao
abstract class TimerDao: BaseDao("timer") {
    /**
     * When several rows share the id, only the first one is mapped.
     */
    @Query("select * from timer where id = :id")
    abstract suspend fun getTimer(id: String): Timer
}
