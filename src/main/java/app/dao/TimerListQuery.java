/*
 * Runs a caller-built query on TimerDaoImpl's database and turns each result row into a Timer with
 * readTimer, serving queryTimers.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TimerListQuery implements Callable {
  public final TimerDaoImpl dao;

  public final SupportSQLiteQuery query;

  public TimerListQuery(TimerDaoImpl dao, SimpleSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      // Pre-sized from getCount; moveToNext walks every row from the first, so an empty result
      // returns an empty list, never null.
      ArrayList list = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        list.add(TimerDaoImpl.readTimer(this.dao, cursor));
      }
      return list;
    } finally {
      cursor.close();
    }
  }
}
