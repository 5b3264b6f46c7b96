/*
 * Room data access for the user table: reads take the first row, and updates carry no where
 * clause.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.User

@Dao
abstract class UserDao: BaseDao("user") {
    /**
     * IGNORE skips any user whose key is already stored and keeps the stored row, whereas
     * insertUser replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun saveUsers(users: ArrayList<User>)

    /**
     * Only the first row's id is returned.
     */
    @Query("select id from user")
    abstract suspend fun getUserId(): String

    @Query("select count(*) from user")
    abstract suspend fun getUserCount(): Int

    /**
     * With no where clause, every user row gets this id.
     */
    @Query("update user set id = :userId")
    abstract suspend fun updateUserId(userId: String)

    /** The stored unread-notification count (0 without a user row). */
    @Query("select totalUnreadNotification from user limit 1")
    abstract suspend fun getTotalUnreadNotification(): Int

    /**
     * Likewise, every user row gets this status.
     */
    @Query("update user set status = :status")
    abstract suspend fun updateUserStatus(status: Int)

    @Query("select * from user limit 1;")
    abstract suspend fun getUser(): User

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUser(user: User)

    @Query("delete from user")
    abstract suspend fun deleteUsers()
}
