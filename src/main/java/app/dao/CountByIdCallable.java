package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Same reading as the other count callables, but f() is also called on the query after the cursor
 * closes, even when reading throws.
 */
public final class CountByIdCallable implements Callable<Integer> {
    public final j1.v_2 query;
    public final AlertDaoImpl dao;

    public CountByIdCallable(AlertDaoImpl dao, j1.v_2 q) {
        this.dao = dao;
        this.query = q;
    }

    @Override
    public Integer call() throws Exception {
        Cursor cursor = df.g_2.i0(this.dao.__db, this.query);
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
            query.f();
        }
    }
}
