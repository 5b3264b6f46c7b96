/*
 * Reads a count for AlertDaoImpl.exists from a pooled RoomSQLiteQuery and returns it as an
 * Integer. It is null when there is no row or the cell is NULL.
 */
package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CountByIdCallable implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final AlertDaoImpl dao;

    public CountByIdCallable(AlertDaoImpl dao, RoomSQLiteQuery q) {
        this.dao = dao;
        this.query = q;
    }

    @Override
    public Integer call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            Integer result;
            if (cursor.moveToFirst()) {
                result = cursor.isNull(0) ? null : cursor.getInt(0);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            // This callable owns the pooled query. It is released only here, after the cursor
            // closes, so exists must not reuse the statement once it has submitted it.
            query.release();
        }
    }
}
