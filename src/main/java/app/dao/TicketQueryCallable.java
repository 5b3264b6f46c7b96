/*
 * Runs a caller-supplied query for rawQueryList and maps every row with readTicket. Columns the
 * query leaves out come back as null, or 0 for the date.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanritia.visualfy.models.Ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class TicketQueryCallable implements Callable {
    public final TicketDao_Impl dao;
    public final SupportSQLiteQuery query;

    public TicketQueryCallable(TicketDao_Impl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The query is not released here because it belongs to the caller.
        Cursor cursor = DBUtil.query(dao.db, query, false, null);

        try {
            List<Ticket> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Ticket ticket = TicketDao_Impl.readTicket(dao, cursor);
                result.add(ticket);
            }
            return result;
        } finally {
            // Closing in finally frees the cursor even when readTicket throws on an unknown status
            // value.
            cursor.close();
        }
    }
}
