/*
 * Room data access for the hue_bridge table, with the table name passed to BaseDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.HueBridge
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class HueBridgeDao: BaseDao("hue_bridge") {
    /**
     * Returns null when the table is empty; with several rows and no ordering, SQLite decides
     * which row comes first.
     */
    @Query("select * from hue_bridge limit 1")
    abstract suspend fun getHueBridge(): HueBridge?

    @Query("update hue_bridge set name = :name where id = :id")
    abstract suspend fun updateHueBridge(id: String, name: String?)

    /**
     * Empties the whole table.
     */
    @Query("delete from hue_bridge")
    abstract suspend fun deleteBridge()

    // Implemented by the generated class under these names
    abstract suspend fun queryBridgeInt(query: SupportSQLiteQuery): Int
    abstract suspend fun queryBridges(query: SupportSQLiteQuery): List<HueBridge>
    abstract suspend fun saveBridge(entity: Any?)
}
