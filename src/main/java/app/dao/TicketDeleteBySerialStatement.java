/*
 * Shared delete that removes every ticket with one serial; deleteTickets binds position 1 before
 * each run.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TicketDeleteBySerialStatement extends SharedSQLiteStatement {
    public TicketDeleteBySerialStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ticket WHERE `serial` = ?";
    }
}
