/*
 * Deletes one ticket row, matched by its number, date and serial together.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Ticket;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TicketDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TicketDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Binds the three key fields in WHERE order; the status does not take part in matching.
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
    }

    @Override
    public final String createQuery() {
        // A null number or serial binds NULL, and `=` never matches NULL, so such an entity
        // deletes nothing.
        return "DELETE FROM `ticket` WHERE `number` = ? AND `date` = ? AND `serial` = ?";
    }
}
