/*
 * Does the same first-column read as the alert count callables, against TicketDao_Impl's database.
 * It returns the first row's value, or null when the query returns no row or a NULL there.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class TicketCountCallable implements Callable<Integer> {
    public final SupportSQLiteQuery query;
    public final TicketDao_Impl dao;

    public TicketCountCallable(TicketDao_Impl dao, SupportSQLiteQuery q) {
        this.dao = dao;
        this.query = q;
    }

    @Override
    public Integer call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            Integer result;
            if (cursor.moveToFirst()) {
                result = cursor.isNull(0) ? null : cursor.getInt(0);
            } else {
                result = null;
            }
            return result;
        } finally {
            // Closing the cursor in finally frees it even if getInt throws.
            cursor.close();
        }
    }
}
