/*
 * Runs a caller-supplied raw query on the monitored-app database and maps each row to a
 * MonitoredApp. It serves queries whose column set is only known at run time.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import com.lanritia.visualfy.models.MonitoredApp;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MonitoredAppListQueryCallable implements Callable {
   public final MonitoredAppDaoImpl dao;
   public final SupportSQLiteQuery query;

   public MonitoredAppListQueryCallable(MonitoredAppDaoImpl dao, SimpleSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public Object call() {
      Cursor cursor = DBUtil.query(this.dao.database, query, false, null);

      ArrayList list;
      try {
         list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // getColumnIndex returns -1 for an absent column instead of throwing. A projection
            // such as SELECT appName therefore yields objects whose packageName is null. The
            // lookup is repeated for every row.
            int packageNameIndex = CursorUtil.getColumnIndex(cursor, "packageName");
            int appNameIndex = CursorUtil.getColumnIndex(cursor, "appName");
            String packageName;
            if (packageNameIndex != -1 && !cursor.isNull(packageNameIndex)) {
               packageName = cursor.getString(packageNameIndex);
            } else {
               packageName = null;
            }

            String appName;
            if (appNameIndex != -1 && !cursor.isNull(appNameIndex)) {
               appName = cursor.getString(appNameIndex);
            } else {
               appName = null;
            }

            // Rows are added in cursor order, so any ORDER BY in the query is kept.
            list.add(new MonitoredApp(packageName, appName));
         }
      } finally {
         cursor.close();
      }

      return list;
   }
}
