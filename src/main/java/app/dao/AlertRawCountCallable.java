/*
 * Reads the first column of the first row of a query run on AlertDaoImpl's database, as an
 * Integer. AlertDaoImpl.runRawQuery submits it, including for write statements such as the
 * vibration update.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class AlertRawCountCallable implements Callable<Integer> {
    public final SupportSQLiteQuery query;
    public final AlertDaoImpl dao;


    public AlertRawCountCallable(AlertDaoImpl alertDaoImpl, SupportSQLiteQuery sqlQuery) {
        this.dao = alertDaoImpl;
        this.query = sqlQuery;
    }

    @Override
    public Integer call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            Integer result;
            // If there is no result row, or the cell is NULL, the result is null rather than 0.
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
