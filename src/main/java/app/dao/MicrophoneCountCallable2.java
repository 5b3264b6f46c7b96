package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads column 0 of the first row of a raw microphone query as an Integer; an empty result or a
 * NULL value gives null.
 */
public final class MicrophoneCountCallable2 implements Callable<Integer> {
    public final MicrophoneDaoImpl dao;
    public final SupportSQLiteQuery query;

    public MicrophoneCountCallable2(MicrophoneDaoImpl dao, SupportSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Integer call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getInt(0);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
