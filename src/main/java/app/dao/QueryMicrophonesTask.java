/*
 * Callable that runs a caller-supplied raw query against the microphone DAO's database and turns
 * every row into a Microphone through readMicrophone. Because of that, the query may select any
 * subset of the microphone columns, and an empty result gives an empty list.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanritia.visualfy.models.Microphone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class QueryMicrophonesTask implements Callable<List<Microphone>> {
    public final MicrophoneDaoImpl dao;
    public final SupportSQLiteQuery query;

    public QueryMicrophonesTask(MicrophoneDaoImpl microphoneDaoImpl, SupportSQLiteQuery query) {
        this.dao = microphoneDaoImpl;
        this.query = query;
    }

    @Override
    public final List<Microphone> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(MicrophoneDaoImpl.readMicrophone(this.dao, cursor));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; the query object stays with the caller.
            cursor.close();
        }
    }
}
