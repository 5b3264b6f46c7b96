/*
 * Room data access for the hue_light table and its hue_light_alert rows, with "hue_light" passed
 * to BaseDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.HueLightAlert
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class HueLightDao: BaseDao("hue_light") {
    /**
     * Both save methods use REPLACE, this one taking an array and the next a list, so stored rows
     * with the same key are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveHueLightAlerts(lights: Array<HueLightAlert>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveHueLightAlertList(alerts: List<HueLightAlert>)

    /**
     * Deletes every hue_light row.
     */
    @Query("delete from hue_light")
    abstract suspend fun clearZalveMex()

    @Query("delete from hue_light where id = :id")
    abstract suspend fun deleteHueLight(id: String)

    /**
     * Same SQL as getHueLight: this returns every match as a list, while getHueLight returns one
     * row or null.
     */
    @Query("select * from hue_light where id = :id")
    abstract suspend fun getZalveMex(id: String): MutableList<HueLight>

    @Query("select * from hue_light where id = :id")
    abstract suspend fun getHueLight(id: String): HueLight?

    // Implemented by the generated class under these names
    abstract suspend fun queryFirstInt(query: SupportSQLiteQuery): Int
    abstract suspend fun queryAllLights(query: SupportSQLiteQuery): List<HueLight>
    abstract suspend fun insertLight(entity: Any?)
}
