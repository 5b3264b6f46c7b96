/*
 * Room data access for buildings, spread over a building table and a user_building table, with
 * "building" passed to BaseDao. Clearing and deleting are split by table, so removing rows from
 * one table leaves the matching rows in the other untouched.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.UserBuilding
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
abstract class BuildingDao: BaseDao("building") {
    /**
     * REPLACE overwrites any stored user_building row with the same primary key, so saving a list
     * again updates rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveUserBuildings(buildings: List<UserBuilding>)

    /**
     * Empties user_building only; building rows stay until clearAll.
     */
    @Query("delete from user_building")
    abstract suspend fun clearBuildings()

    @Query("select * from building where id = :id")
    abstract suspend fun getBuilding(id: String): Building

    @Query("select count(*) from building where id = :id")
    abstract suspend fun getBuildingCount(id: String): Int

    @Query("select count(distinct id) from building")
    abstract suspend fun getTotalCount(): Int?

    @Query("select count(id) from user_building where id = :id")
    abstract suspend fun getCountByUser(id: String): Int? // null without a row (BuildingDaoImpl); Int threw on it

    @Query("select * from user_building where 1 order by id desc")
    abstract suspend fun getAllBuildings(): MutableList<Building>

    /**
     * where 1 is always true, so every user_building id is returned.
     */
    @Query("select id from user_building where 1")
    abstract suspend fun getBuildingIds(): MutableList<String>

    @Query("delete from building where id = :id")
    abstract suspend fun deleteBuilding(id: String)

    /**
     * Writes the status column of the user_building row with this id; an unknown id changes
     * nothing.
     */
    @Query("update user_building set status = :status where id = :id")
    abstract suspend fun updateLevel(id: String, status: Int)

    /**
     * There is no id filter: every building row whose status is 2 receives this same id.
     */
    @Query("update building set id = :id where status = 2")
    abstract suspend fun updateBuilding(id: String)

    @Query("delete from building")
    abstract suspend fun clearAll()

    // Implemented by the generated class under these names
    abstract suspend fun queryRaw(query: SimpleSQLiteQuery): Int
    abstract suspend fun queryRawList(query: SimpleSQLiteQuery): List<Building>
    abstract suspend fun insertBuilding(entity: Any?)
}
