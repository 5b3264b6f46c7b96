/*
 * Updates one ticket, located by its current number, date and serial, with all four of its fields.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Ticket;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TicketUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    private final TicketDao_Impl dao;

    public TicketUpdateAdapter(RoomDatabase database, TicketDao_Impl dao) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Positions 1 to 4 are the SET values and positions 5 to 7 repeat number, date and serial
        // for the WHERE clause.
        Ticket entity = (Ticket) o;
        if (entity.getNumber() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getNumber());
        }
        statement.bindLong(2, entity.getDate());
        if (entity.getSerial() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getSerial());
        }
        if (entity.getStatus() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, TicketDao_Impl.statusToString(dao, entity.getStatus()));
        }
        // The WHERE key is read from the same entity as the SET values, so this update can change
        // only the status; changing a key field makes it match no row.
        if (entity.getNumber() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getNumber());
        }
        statement.bindLong(6, entity.getDate());
        if (entity.getSerial() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getSerial());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation undo just this statement and raise an error.
        return "UPDATE OR ABORT `ticket` SET `number` = ?,`date` = ?,`serial` = ?,`status` = ? WHERE `number` = ? AND `date` = ? AND `serial` = ?";
    }
}
