/*
 * Runs a caller-built query on TimerDaoImpl's database and returns the first column of the first
 * row as an Integer, serving queryCount.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.concurrent.Callable;

public final class TimerCountQuery implements Callable {
  public final TimerDaoImpl dao;

  public final SupportSQLiteQuery query;

  public TimerCountQuery(TimerDaoImpl dao, SimpleSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      // A result of 3 gives Integer 3; an empty result or a NULL first column gives null rather
      // than 0.
      return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
    } finally {
      cursor.close();
    }
  }
}
