/*
 * Implements Hue bridge data access on a Room database. Each call is turned into a Callable that
 * Room's coroutine helper runs before it resumes the caller. Caller-supplied queries are mapped
 * row by row with the tolerant readBridge helper. The fixed single-row query uses strict column
 * lookups and a pooled query that it releases afterwards. Writes run inside an explicit
 * transaction and bind their values into shared compiled statements, which are handed back after
 * each use. The insert adapter and the username statement built in the constructor are kept as
 * fields so the save task and updateHueBridge can reuse them.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueBridge;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class HueBridgeDao2 extends HueBridgeDao {
   /**
    * Shared by every callable in this class and by the separate query and save tasks, which reach
    * it through the dao reference they hold.
    */
   public final RoomDatabase database;
   /**
    * Used by HueBridgeSaveTask, which wraps its insert in a transaction.
    */
   public final HueBridgeInsertAdapter insertAdapter;
   /**
    * Compiled once and reused by updateHueBridge; each use must acquire it and then release it.
    */
   public final HueBridgeUsernameUpdate usernameUpdate;

   public HueBridgeDao2(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new HueBridgeInsertAdapter(database);
      new HueBridgeDeleteAdapter(database);
      new HueBridgeUpdateAdapter(database);
      this.usernameUpdate = new HueBridgeUsernameUpdate(database);
   }

   // A column index of -1 means the cursor does not contain that column.
   public static final HueBridge readBridge(HueBridgeDao2 dao, Cursor cursor) {
      // Columns are found by name rather than position, so any caller query that selects some or
      // all of the bridge columns still maps; a column the query leaves out becomes null, or 0 for
      // the port.
      int ipIndex = CursorUtil.getColumnIndex(cursor, "ip");
      int idIndex = CursorUtil.getColumnIndex(cursor, "id");
      int portIndex = CursorUtil.getColumnIndex(cursor, "port");
      int usernameIndex = CursorUtil.getColumnIndex(cursor, "username");
      String ip;
      // Both checks are needed: a missing column skips the read, and a SQL NULL stays null instead
      // of being read as a string.
      if (ipIndex != -1 && !cursor.isNull(ipIndex)) {
         ip = cursor.getString(ipIndex);
      } else {
         ip = null;
      }

      String id;
      if (idIndex != -1 && !cursor.isNull(idIndex)) {
         id = cursor.getString(idIndex);
      } else {
         id = null;
      }

      int port;
      // Only the missing-column case is tested here, so a port column that is present is read with
      // getInt without a null check.
      if (portIndex == -1) {
         port = 0;
      } else {
         port = cursor.getInt(portIndex);
      }

      String username;
      if (usernameIndex != -1 && !cursor.isNull(usernameIndex)) {
         username = cursor.getString(usernameIndex);
      } else {
         username = null;
      }

      return new HueBridge(ip, id, port, username);
   }

   @Override
   public final Object queryBridgeInt(SupportSQLiteQuery query, Continuation continuation) {
      // Runs the caller's query off the calling thread and yields the first column of the first
      // row as an Integer, or null; the false flag means no transaction is opened for this read.
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new HueBridgeScalarIntQuery(this, query), continuation);
   }

   @Override
   public final Object queryBridges(SupportSQLiteQuery query, Continuation continuation) {
      // Same pattern as queryBridgeInt, but every row is mapped through readBridge into a list.
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new HueBridgeListQuery(this, query), continuation);
   }

   @Override
   public final Object saveBridge(Object entity, Continuation continuation) {
      HueBridge bridge = (HueBridge) entity;
      // The true flag marks this as a write for Room; HueBridgeSaveTask opens its own transaction
      // around the insert.
      return CoroutinesRoom.execute(this.database, true, new HueBridgeSaveTask(this, bridge), continuation);
   }

   @Override
   public final Object getHueBridge(Continuation<? super HueBridge> continuation) {
      // The query is taken from Room's pool and has to be released after use, which the finally
      // block below does.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hue_bridge LIMIT 1", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<HueBridge>() {
         @Override
         public final HueBridge call() {
            Cursor c = DBUtil.query(HueBridgeDao2.this.database, query, false, null);

            HueBridge result = null;
            try {
                // Unlike readBridge, these lookups throw if a column is absent, because this fixed
                // SELECT * is expected to return all four columns.
                int ipColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "ip");
                int idColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
                int portColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "port");
                int usernameColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "username");
                
                // An empty table leaves moveToFirst false, so the caller is resumed with null;
                // with LIMIT 1, at most one row is ever read.
                if (c.moveToFirst()) {
                    String ip;
                    if (c.isNull(ipColumnIndex)) {
                        ip = null;
                    } else {
                        ip = c.getString(ipColumnIndex);
                    }
                  
                    String id;
                    if (c.isNull(idColumnIndex)) {
                        id = null;
                    } else {
                        id = c.getString(idColumnIndex);
                    }
                  
                    // The port is read without a null check; the other three columns keep SQL NULL
                    // as null.
                    int port = c.getInt(portColumnIndex);
                    String username;

                    if (c.isNull(usernameColumnIndex)) {
                        username = null;
                    } else {
                        username = c.getString(usernameColumnIndex);
                    }
                      
                    result = new HueBridge(ip, id, port, username);
                }
            } finally {
                // Runs whether the mapping succeeded or threw, so neither the cursor nor the
                // pooled query is left open.
                c.close();
                query.release();
            }
            return result;
         }
      }, continuation);
   }

   @Override
   public final Object updateHueBridge(final String id, final String username, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // This call gets the shared compiled statement here, and the finally block hands it
            // back with release.
            SupportSQLiteStatement statement = HueBridgeDao2.this.usernameUpdate.acquire();
            // The new username goes into the SET clause, the bridge id into the WHERE clause.
            String value = username;
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            // A null id binds SQL NULL, and because id = NULL is never true in SQL, the update
            // then changes no rows.
            value = id;
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back.
            HueBridgeDao2.this.database.beginTransaction();
            try {
               // The count of changed rows is not used, so an id that matches no bridge completes
               // without error.
               statement.executeUpdateDelete();
               HueBridgeDao2.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               HueBridgeDao2.this.database.endTransaction();
               HueBridgeDao2.this.usernameUpdate.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public final Object deleteBridge(Continuation<? super Unit> continuation) {
      // The statement has no WHERE clause, so it removes every stored bridge, not only the one
      // getHueBridge returns; a new shared statement is built on each call.
      final SharedSQLiteStatement deleteAll = new SharedSQLiteStatement(this.database) {
         @Override
         public String createQuery() {
            return "delete from hue_bridge";
         }
      };
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            final SupportSQLiteStatement statement = deleteAll.acquire();
            // Same pattern as updateHueBridge: success is marked only after the delete runs, and
            // the statement is released in finally even on failure.
            HueBridgeDao2.this.database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               HueBridgeDao2.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               HueBridgeDao2.this.database.endTransaction();
               deleteAll.release(statement);
            }
         }
      }, continuation);
   }
}
