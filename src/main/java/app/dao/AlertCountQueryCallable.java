/*
 * Runs a caller-supplied query on the AlertDaoImpl's database and returns the first column of the
 * first row as an Integer. AlertDaoImpl.count(SupportSQLiteQuery) submits it through
 * CoroutinesRoom.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class AlertCountQueryCallable implements Callable<Integer> {
    public final SupportSQLiteQuery query;
    public final AlertDaoImpl dao;

    public AlertCountQueryCallable(AlertDaoImpl dao, SupportSQLiteQuery q) {
        this.dao = dao;
        this.query = q;
    }

    @Override
    public Integer call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            Integer result;
            // If there is no row, or the first cell is NULL, the result is null. An empty result
            // does not become 0.
            if (cursor.moveToFirst()) {
                result = cursor.isNull(0) ? null : cursor.getInt(0);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
