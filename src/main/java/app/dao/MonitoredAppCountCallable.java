/*
 * Runs a caller-supplied SQL query against the database held by a DeviceDaoImpl and reads one
 * integer from the result, wrapped as a Callable for count-style queries.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class MonitoredAppCountCallable implements Callable {
   public final DeviceDaoImpl dao;
   public final SupportSQLiteQuery query;

   public MonitoredAppCountCallable(DeviceDaoImpl dao, SimpleSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public Object call() {
      Cursor cursor = DBUtil.query(this.dao.database, query, false, null);

      Integer count;
      try {
         count = null;
         // Only column 0 of the first row is read. An empty result, or a NULL in that cell, leaves
         // count null; for example SELECT MAX(x) over no rows yields one NULL cell.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            count = cursor.getInt(0);
         }
      } finally {
         cursor.close();
      }

      return count;
   }
}
