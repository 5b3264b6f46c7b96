/*
 * Runs a caller-supplied query and maps each result row to a HueLight through
 * HueLightDaoImpl.readLight. Because readLight tolerates missing columns, partial projections
 * still load. The cursor is closed in finally, and the list is empty when no rows match.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanritia.visualfy.models.HueLight;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class HueLightListQueryCallable implements Callable<List<HueLight>> {
  public final HueLightDaoImpl dao;
  public final SupportSQLiteQuery query;

  public HueLightListQueryCallable(HueLightDaoImpl dao, SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<HueLight> call() {
    final Cursor cursor2 = DBUtil.query(dao.database, query, false, null);
    try {

      final List<HueLight> lights = new ArrayList<HueLight>(cursor2.getCount());
      while (cursor2.moveToNext()) {
        lights.add(
          HueLightDaoImpl.readLight(dao, cursor2)
        );
      }

      return lights;
    } finally {
      cursor2.close();
    }
  }
}
