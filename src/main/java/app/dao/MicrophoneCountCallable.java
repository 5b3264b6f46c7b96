/*
 * Runs a caller-supplied query on IncidenceDao2's database and returns the first column of the
 * first row as an Integer. It is null when there is no row or that cell is NULL.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;

public final class MicrophoneCountCallable implements java.util.concurrent.Callable<Integer> {
    public final SupportSQLiteQuery query;
    public final IncidenceDao2 dao;

    public MicrophoneCountCallable(IncidenceDao2 dao, SupportSQLiteQuery q) {
        this.dao = dao;
        this.query = q;
    }

    @Override
    public Integer call() throws Exception {
        android.database.Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            Integer result;
            if (cursor.moveToFirst()) {
                result = cursor.isNull(0) ? null : cursor.getInt(0);
            } else {
                result = null;
            }
            return result;
        } finally {
            // The cursor is closed whether reading succeeds or throws.
            cursor.close();
        }
    }
}
