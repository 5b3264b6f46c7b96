/*
 * Room data access for microphones, addressed by user_id together with microphone_id, with
 * "microphone" passed to BaseDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.models.MicrophoneAlert
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class MicrophoneDao: BaseDao("microphone") {
    /**
     * Stores MicrophoneAlert rows, not Microphone rows; REPLACE overwrites any stored row with the
     * same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveMicrophones(microphones: ArrayList<MicrophoneAlert>)

    /**
     * Returns every microphone of this user, or an empty list.
     */
    @Query("select * from microphone where user_id = :userId")
    abstract suspend fun getMicrophones(userId: String): List<Microphone>

    /**
     * Both values must match, and a null argument never satisfies SQL equality, so a null in
     * either one yields null.
     */
    @Query("select * from microphone where user_id = :userId and microphone_id = :microphoneId")
    abstract suspend fun getMicrophone(userId: String?, microphoneId: String?): Microphone?

    @Query("delete from microphone where user_id = :userId and microphone_id = :microphoneId")
    abstract suspend fun deleteMicrophone(userId: String, microphoneId: String)

    // Implemented by the generated class under these names
    abstract suspend fun insertMicrophone(entity: Any?)
    abstract suspend fun insertMicrophones(list: List<@JvmWildcard Microphone>)
    abstract suspend fun observeMicrophones(query: SupportSQLiteQuery): Int?
    abstract suspend fun queryMicrophones(query: SupportSQLiteQuery): List<Microphone>
}
