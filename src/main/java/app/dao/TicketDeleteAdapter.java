package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Ticket;

/**
 * Deletes by the full number, date and serial key. A null number or serial binds NULL, and "=
 * NULL" never matches, so that entity deletes nothing.
 */
public final class TicketDeleteAdapter extends j1.g_2 {
    public TicketDeleteAdapter(j1.t_2 database) {
        super(database, 0);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object o) {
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
    public final String b() {
        return "DELETE FROM `ticket` WHERE `number` = ? AND `date` = ? AND `serial` = ?";
    }
}
