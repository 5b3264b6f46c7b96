/*
 * Room data access for the alert table, with a few statements that reach the hue_light,
 * hue_light_alert, sound and vibration tables. Writes go through insert, which asks exists how
 * many rows carry the alert's id and then runs either the alert's own update SQL or its own insert
 * SQL. Most reads hand back raw Cursors that run synchronously on the calling thread, and the
 * caller owns each Cursor and must close it. Status filtering uses the literal values 0, 1 and 2
 * in separate queries.
 */
package app.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.models.Vibration
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface AlertDao {
    @Insert
    suspend fun runQuery(query: SimpleSQLiteQuery)

    // Runs the alert's update query when it is already stored, its insert query otherwise
    suspend fun insert(alert: Alert<*>) {
        // count(*) always yields one row, so an unknown id gives 0 and leads to the insert branch,
        // while any count above 0, e.g. 1, takes the update branch.
        val count = exists(alert.id)
        if(count > 0) {
            // The SQL string is wrapped without bind arguments, so getUpdateQuery and
            // getInsertQuery must each return a complete statement.
            runQuery(SimpleSQLiteQuery(alert.getUpdateQuery()))
        } else {
            runQuery(SimpleSQLiteQuery(alert.getInsertQuery()))
        }
    }

    @Query("update alert set status = :status where id = :id")
    suspend fun updateStatus(id: String, status: Int)

    /**
     * Setting is_read to 1 is idempotent: calling it again leaves the row as it is, and an unknown
     * id changes nothing.
     */
    @Query("update alert set is_read = 1 where id = :id")
    suspend fun markRead(id: String)

    /**
     * REPLACE means a vibration whose primary key is already stored overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveVibration(vibration: Vibration)

    /**
     * Returns every hue_light row with this id, or an empty list when there is none.
     */
    @Query("select * from hue_light where id = :id")
    suspend fun getZalveMex(id: String): List<HueLight>

    @Query("select count(*) from alert where id = :id")
    suspend fun exists(id: String): Int

    @Query("delete from alert")
    suspend fun clearAll()

    @Query("DELETE FROM alert WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("select count(*) from alert")
    suspend fun count2(): Int

    /**
     * Clears hue_light_alert, not alert; alert rows are removed by clearAll or deleteById.
     */
    @Query("delete from hue_light_alert")
    suspend fun deleteAll()

    /**
     * Same SQL as getAll; rows come back in no guaranteed order, unlike queryAlerts, which sorts
     * newest date first.
     */
    @Query("select * from alert")
    fun queryAll(): Cursor

    @Query("select * from alert order by date desc")
    fun queryAlerts(): Cursor

    @Query("SELECT * FROM alert WHERE status = 2")
    fun queryActive(): Cursor

    @Query("SELECT * FROM alert WHERE status = 0")
    fun queryPending(): Cursor

    @Query("SELECT * FROM alert WHERE status = 1")
    fun queryPendingAll(): Cursor

    /**
     * Only the six listed type values pass, so an alert of any other type for this user is left
     * out.
     */
    @Query("SELECT * FROM alert WHERE user_id = :userId AND type IN ('SOUND_NOTIFICATION','BLE_BUTTON','CALL_BUTTON','RECEIVED_EMAIL','TIMER','NOTIFICATION')")
    fun queryByType(userId: String): Cursor

    @Query("SELECT * FROM alert WHERE user_id = :id ORDER BY date DESC")
    fun queryByUser(id: String): Cursor

    @Query("select id from alert where user_id = :id")
    fun getIdsByUser(id: String): ArrayList<Microphone>

    @Query("select * from alert")
    fun getAll(): Cursor

    /**
     * Newest alert of that user and type; the Cursor is empty when none exists.
     */
    @Query("select * from alert where user_id = :id and type = :type order by date desc limit 1")
    fun queryByUserAndType(id: String, type: String): Cursor

    /**
     * Runs the same statement as exists, so it returns 0 rather than null for an unknown id.
     */
    @Query("select count(*) from alert where id = :id")
    suspend fun countById(id: String): Int

    // Implemented by the generated class under these names
    suspend fun updateDisabled(id: String, disabled: Int)
    // Timer alerts of reminders (implemented by the generated class)
    fun queryUnfiltered(): Cursor
    suspend fun deleteSoundBySerial(serial: String)
    suspend fun deleteSounds()
    suspend fun count(): Int
    suspend fun count(query: SupportSQLiteQuery): Int?
    suspend fun updateVibration(vibration: Vibration)
    suspend fun runRawQuery(query: SupportSQLiteQuery): Int?

    /** Ids of the stored alerts of this building (serial) whose sound is the SMS-accessible one. */
    @Query("SELECT alert.id FROM alert INNER JOIN sound ON sound.alertId = alert.id WHERE alert.serial = :serial AND sound.name = 'sms_accesible'")
    suspend fun getSMSAccessibleAlertIds(serial: String): List<String>
}
