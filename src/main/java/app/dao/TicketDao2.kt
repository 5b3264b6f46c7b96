/*
 * Room data access for the ticket table, in which rows are addressed either by id or by ticket_id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Ticket
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class TicketDao2 : BaseDao("ticket") {
    /**
     * where 1 is always true, so every ticket is returned.
     */
    @Query("select * from ticket where 1")
    abstract suspend fun getAllTickets(): List<Ticket>

    /**
     * Returns every row sharing this id, or an empty list.
     */
    @Query("select * from ticket where id = :id")
    abstract suspend fun getTickets(id: String): List<Ticket>

    /**
     * Deletes every row with this id.
     */
    @Query("delete from ticket where id = :id")
    abstract suspend fun deleteTicket(id: String)

    /**
     * Matches ticket_id rather than id and writes date and status in one statement; the caller
     * supplies the timestamp.
     */
    @Query("update ticket set date = :currentTimeMillis, status = :status where ticket_id = :ticketId")
    abstract suspend fun updateTicket(ticketId: String, currentTimeMillis: Long, status: String)

    @Query("delete from ticket")
    abstract suspend fun deleteAll()

    // Implemented by the generated class under these names
    abstract suspend fun rawQuery(query: SupportSQLiteQuery): Int
    abstract suspend fun rawQueryList(query: SupportSQLiteQuery): List<Ticket>
    abstract suspend fun insert(entity: Any?)
    abstract suspend fun insertAll(tickets: List<@JvmWildcard Ticket>)
    abstract suspend fun deleteTickets(serial: String)
    abstract suspend fun deleteTicket(number: String, date: Long, serial: String)
}
