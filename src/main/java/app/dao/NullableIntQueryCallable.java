/*
 * Runs a caller-supplied query against SoundDao2's database and returns the first row's column 0
 * as an Integer, giving null for an empty result or a NULL value.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class NullableIntQueryCallable implements Callable<Integer> {
  public final SoundDao2 dao;
  public final SupportSQLiteQuery query;

  public NullableIntQueryCallable(SoundDao2 dao, SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Integer call() {
    final Cursor cursor2 = DBUtil.query(dao.database, query, false, null);
    try {
      final Integer result;
      // The short-circuit keeps isNull and getInt from touching a cursor with no rows; for
      // example, a count query giving 3 returns 3.
      if (cursor2.moveToFirst() && !cursor2.isNull(0)) {
        result = cursor2.getInt(0);
      } else {
        result = null;
      }

      return result;
    } finally {
      cursor2.close();
    }
  }
}
