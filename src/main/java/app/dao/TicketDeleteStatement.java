/*
 * Shared delete that removes one ticket by number, date and serial; deleteTicket binds all three
 * positions.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TicketDeleteStatement extends SharedSQLiteStatement {
    public TicketDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ticket WHERE `number` = ? AND date = ? AND serial = ?";
    }
}
