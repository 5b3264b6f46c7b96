/*
 * Runs a caller-supplied query on IncidenceDao2's database and turns each row into an object
 * through IncidenceDao2.readIncidence. It returns the objects in cursor order, and the list is
 * empty when no row matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class AlertListQueryCallable implements Callable<List<Object>> {
    public final SupportSQLiteQuery query;
    public final IncidenceDao2 dao;

    public AlertListQueryCallable(IncidenceDao2 dao, SupportSQLiteQuery sqlQuery) {
        this.dao = dao;
        query = sqlQuery;
    }

    @Override
    public List<Object> call() throws Exception {
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        try {
            // The list is presized from getCount. The cursor is closed in finally, even if reading
            // a row throws.
            List<Object> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(IncidenceDao2.readIncidence(dao, cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
