/*
 * Implements monitored-app data access on Room. Each public method packs its SQL work into a
 * Callable and hands it to CoroutinesRoom.execute, which runs it off the caller's thread and
 * resumes the given Continuation with the result. Saving goes through a separate task with the
 * transaction flag set, while reads pass false plus a CancellationSignal. Every callable reaches
 * the same RoomDatabase through the public database field.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lanritia.visualfy.models.MonitoredApp;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MonitoredAppDaoImpl extends MonitoredAppDao {
   /**
    * Shared with the callables built here, which open their cursors through it.
    */
   public final RoomDatabase database;
   public final MonitoredAppInsertAdapter insertAdapter;

   public MonitoredAppDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new MonitoredAppInsertAdapter(__db);
      new MonitoredAppDeleteAdapter(__db);
      new MonitoredAppUpdateAdapter(__db);
   }

   @Override
   public Object save(Object obj, Continuation continuation) {
      MonitoredApp app = (MonitoredApp) obj;
      // Passing true asks Room to run the save task in its transaction context.
      return CoroutinesRoom.execute(this.database, true, new MonitoredAppSaveTask(this, app), continuation);
   }

   @Override
   public Object queryCount(SimpleSQLiteQuery query, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MonitoredAppScalarIntQuery(this, query), continuation);
   }

   @Override
   public Object queryList(SimpleSQLiteQuery query, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MonitoredAppListQueryCallable(this, query), continuation);
   }

   @Override
   public Object getMonitoredApp(String packageName, Continuation<? super MonitoredApp> $completion) {
      // Borrows a pooled statement with one placeholder. The callable's finally block releases it,
      // so it lives for one query run.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM monitored_app WHERE `packageName` = ?", 1);
      int _argIndex = 1;
      // A null name binds SQL NULL, which `=` never matches, so the lookup then finds no row and
      // yields null.
      if (packageName == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, packageName);
      }

      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
         @Override
         public final Object call() {
            Cursor cursor = DBUtil.query(MonitoredAppDaoImpl.this.database, _statement, false, null);
            MonitoredApp result;
            try {
               // The OrThrow lookups throw IllegalArgumentException if the result lacks either
               // column.
               int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
               int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
               result = null;
               // Only the first row is read. When nothing matches, result stays null, and that
               // null is what the Continuation resumes with.
               if (cursor.moveToFirst()) {
                  String appPackageName;
                  if (cursor.isNull(packageNameIndex)) {
                     appPackageName = null;
                  } else {
                     appPackageName = cursor.getString(packageNameIndex);
                  }

                  String appName;
                  if (cursor.isNull(appNameIndex)) {
                     appName = null;
                  } else {
                     appName = cursor.getString(appNameIndex);
                  }

                  result = new MonitoredApp(appPackageName, appName);
               }
            } finally {
               cursor.close();
               _statement.release();
            }

            return result;
         }
      }, $completion);
   }
}
