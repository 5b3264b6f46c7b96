/*
 * Room data access for the sound table, with "sound" passed to BaseDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Sound
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class SoundDao: BaseDao("sound") {
    /**
     * Returns null when no sound has this id.
     */
    @Query("select * from sound where id = :id")
    abstract suspend fun getSound(id: String): Sound?

    @Query("select name from sound order by popularity desc")
    abstract suspend fun getSoundNames(): List<String>

    // Implemented by the generated class under these names
    abstract suspend fun querySoundRows(query: SupportSQLiteQuery): Int
    abstract suspend fun querySoundList(query: SupportSQLiteQuery): List<Sound>
    abstract suspend fun saveSound(entity: Any?)
}
