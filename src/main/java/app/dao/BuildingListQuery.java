/*
 * Runs a caller-built query on the building DAO's database and maps every result row through the
 * DAO's cursor converter, returning the entities as a list.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BuildingListQuery implements Callable {
  public final BuildingDaoImpl dao;

  public final SupportSQLiteQuery query;

  public BuildingListQuery(BuildingDaoImpl dao, SimpleSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
    try {
      // Pre-sized to the row count; moveToNext starts before the first row, so each row is read
      // once and an empty result gives an empty list.
      ArrayList list = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        list.add(BuildingDaoImpl.__entityCursorConverter_appDaoBuilding(this.dao, cursor));
      }
      return list;
    } finally {
      cursor.close();
    }
  }
}
