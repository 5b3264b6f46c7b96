/*
 * Inserts ticket rows; position 4 stores the status as its text name through
 * TicketDao_Impl.statusToString, the form every reader parses back.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Ticket;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class TicketInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Passed only so the status conversion can be called with it.
     */
    private final TicketDao_Impl dao;

    public TicketInsertionAdapter(RoomDatabase database, TicketDao_Impl dao) {
        super(database);
        this.dao = dao;
    }
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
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
            // A null status binds NULL; any other value becomes its name, such as APPROVED written
            // as "APPROVED".
            statement.bindString(4, TicketDao_Impl.statusToString(dao, entity.getStatus()));
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a ticket that collides with an existing row on a uniqueness constraint
        // replace that row instead of failing the batch.
        return "INSERT OR REPLACE INTO `ticket` (`number`,`date`,`serial`,`status`) VALUES (?,?,?,?)";
    }
}
