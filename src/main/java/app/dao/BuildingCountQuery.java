/*
 * Wraps a caller-built SQL query on the building DAO's database as a Callable that yields one
 * integer, such as a count.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.concurrent.Callable;

public final class BuildingCountQuery implements Callable {
  public final BuildingDaoImpl dao;

  public final SupportSQLiteQuery query;

  public BuildingCountQuery(BuildingDaoImpl dao,
      SimpleSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
    try {
      // A first row holding 5 gives Integer 5; no rows, or NULL in the first column, gives null
      // rather than 0.
      return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
    } finally {
      cursor.close();
    }
  }
}
