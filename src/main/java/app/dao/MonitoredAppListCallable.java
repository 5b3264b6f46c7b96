/*
 * Runs a caller-supplied query on a DeviceDaoImpl's database and turns every result row, in cursor
 * order, into a list element through DeviceDaoImpl.cursorToDevice.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MonitoredAppListCallable implements Callable {
   public final DeviceDaoImpl dao;
   public final SupportSQLiteQuery query;

   public MonitoredAppListCallable(DeviceDaoImpl dao, SimpleSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public Object call() {
      Cursor cursor = DBUtil.query(this.dao.database, query, false, null);

      ArrayList list;
      try {
         // Capacity comes from the row count. An empty result gives an empty list, never null.
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            list.add(DeviceDaoImpl.cursorToDevice(this.dao, cursor));
         }
      } finally {
         cursor.close();
      }

      return list;
   }
}
