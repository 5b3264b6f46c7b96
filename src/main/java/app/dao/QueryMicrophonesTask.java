package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanritia.visualfy.models.Microphone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a caller-built query, so its columns need not match the table, and readMicrophone leaves
 * any missing column null. No rows gives an empty list, and the cursor is closed on every path.
 */
public final class QueryMicrophonesTask implements Callable<List<Microphone>> {
    public final MicrophoneDaoImpl dao;
    public final SupportSQLiteQuery query;

    public QueryMicrophonesTask(MicrophoneDaoImpl microphoneDaoImpl, o1.a_2 query) {
        this.dao = microphoneDaoImpl;
        this.query = query;
    }

    @Override
    public final List<Microphone> call() {
        Cursor cursor = df.g_2.i0(this.dao.database, this.query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(MicrophoneDaoImpl.readMicrophone(this.dao, cursor));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
