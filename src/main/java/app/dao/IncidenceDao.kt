/*
 * Room data access for the incidence table, with one typed read per user and "incidence" passed to
 * BaseDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import androidx.sqlite.db.SupportSQLiteQuery
import com.lanritia.visualfy.models.Incidence

@Dao
abstract class IncidenceDao: BaseDao("incidence") {
    /**
     * Reads only these five columns, filtered by user_id, so the other columns of the table are
     * not selected.
     */
    @Query("select id_incidence, subject, status, incidence_id, user_id from incidence where user_id = :userId")
    abstract suspend fun getIncidences(userId: String): List<com.lanritia.visualfy.models.Incidence>

    // Implemented by the generated class under these names
    abstract suspend fun rawQuery(query: SupportSQLiteQuery): Int
    abstract suspend fun rawQueryList(query: SupportSQLiteQuery): List<Incidence>
    abstract suspend fun insertAll(incidences: List<@JvmWildcard Incidence>)
}
