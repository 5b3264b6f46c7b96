/*
 * Room data access for the invitation table, whose queries bind the user id to the id column and
 * the invitation id to id_invitation.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Invitation
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class InvitationDao: BaseDao("invitation") {
    /**
     * Both columns must match; the result is null when no row does.
     */
    @Query("select * from invitation where id = :userId and id_invitation = :invitationId")
    abstract suspend fun getInvitation(userId: String, invitationId: String): Invitation?

    @Query("delete from invitation where id = :userId and id_invitation = :invitationId")
    abstract suspend fun deleteInvitation(userId: String?, invitationId: String?)

    /**
     * Same SQL as getInvitationsByUser; both return an empty list for a user with no invitations.
     */
    @Query("select * from invitation where id = :userId")
    abstract suspend fun getInvitations(userId: String): List<Invitation>

    /**
     * Returns every invitation regardless of user.
     */
    @Query("select * from invitation")
    abstract suspend fun getAllInvitations(): List<Invitation>

    @Query("select * from invitation where id = :userId")
    abstract suspend fun getInvitationsByUser(userId: String): List<Invitation>

    // Implemented by the generated class under these names
    abstract suspend fun getInvitations(query: SupportSQLiteQuery): Int?
    abstract suspend fun getInvitationsByQuery(query: SupportSQLiteQuery): List<Invitation>
    abstract suspend fun insert(entity: Any?)
    abstract suspend fun insertAll(invitations: List<@JvmWildcard Invitation>)
}
