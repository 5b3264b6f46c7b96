package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueBridge;

import java.util.concurrent.Callable;

/**
 * Database access for the hue_bridge table. Every method hands its work to df.r_2 as a Callable,
 * with the database and the caller's continuation.
 */
public final class HueBridgeDao2 extends HueBridgeDao {
   public final j1.t_2 database;
   public final HueBridgeInsertAdapter insertAdapter;
   public final HueBridgeUsernameUpdate usernameUpdate;

   public HueBridgeDao2(j1.t_2 database) {
      this.database = database;
      this.insertAdapter = new HueBridgeInsertAdapter(database);
      new HueBridgeDeleteAdapter(database);
      new HueBridgeUpdateAdapter(database);
      this.usernameUpdate = new HueBridgeUsernameUpdate(database);
   }

   // A column index of -1 means the cursor does not contain that column.
   public static final HueBridge readBridge(HueBridgeDao2 dao, Cursor cursor) {
      // Maps the row the cursor is already on and never moves the cursor, so callers must position
      // it first. A missing port column gives 0. A missing or NULL text column gives null.
      int ipIndex = i8.a_2.O(cursor, "ip");
      int idIndex = i8.a_2.O(cursor, "id");
      int portIndex = i8.a_2.O(cursor, "port");
      int usernameIndex = i8.a_2.O(cursor, "username");
      String ip;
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
   public final Object queryBridgeInt(o1.a_2 query, we.d_2 continuation) {
      // A new signal is created for each call and never shared between queries.
      CancellationSignal signal = new CancellationSignal();
      return df.r_2.u(this.database, signal, new HueBridgeScalarIntQuery(this, query), continuation);
   }

   @Override
   public final Object queryBridges(o1.a_2 query, we.d_2 continuation) {
      CancellationSignal signal = new CancellationSignal();
      return df.r_2.u(this.database, signal, new HueBridgeListQuery(this, query), continuation);
   }

   @Override
   public final Object saveBridge(Object entity, we.d_2 continuation) {
      HueBridge bridge = (HueBridge) entity;
      return df.r_2.v(this.database, new HueBridgeSaveTask(this, bridge), continuation);
   }

   @Override
   public final Object getHueBridge(we.d_2<? super HueBridge> continuation) {
      // LIMIT 1 means at most one bridge is read, even if the table holds several. An empty table
      // makes the method yield null.
      final j1.v_2 query = j1.v_2.d(0, "SELECT * FROM hue_bridge LIMIT 1");
      CancellationSignal signal = new CancellationSignal();
      return df.r_2.u(this.database, signal, new Callable<HueBridge>() {
         @Override
         public final HueBridge call() {
            Cursor c = df.g_2.i0(HueBridgeDao2.this.database, query);

            HueBridge result = null;
            try {
                // These indices are looked up once per query and are not checked for -1, so the
                // SELECT * result must contain all four columns.
                int ipColumnIndex = i8.a_2.P(c, "ip");
                int idColumnIndex = i8.a_2.P(c, "id");
                int portColumnIndex = i8.a_2.P(c, "port");
                int usernameColumnIndex = i8.a_2.P(c, "username");
                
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
                // Runs whether or not reading throws. The cursor is closed first, then query.f()
                // is called.
                c.close();
                query.f();
            }
            return result;
         }
      }, continuation);
   }

   @Override
   public final Object updateHueBridge(final String id, final String username, we.d_2<? super se.k_2> continuation) {
      return df.r_2.v(this.database, new Callable<se.k_2>() {
         @Override
         public se.k_2 call() {
            // The statement comes from usernameUpdate and goes back through usernameUpdate.c in
            // the finally block, even when the update throws.
            SupportSQLiteStatement statement = HueBridgeDao2.this.usernameUpdate.a();
            // The new username goes into the SET clause, the bridge id into the WHERE clause.
            String value = username;
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            value = id;
            // A null id binds NULL, and `id` = NULL is never true in SQL, so no row changes.
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

            // o() is reached only if the update returns normally. k() always runs afterwards,
            // before the statement is handed back.
            HueBridgeDao2.this.database.c();
            try {
               statement.executeUpdateDelete();
               HueBridgeDao2.this.database.o();
               return se.k_2.a;
            } finally {
               HueBridgeDao2.this.database.k();
               HueBridgeDao2.this.usernameUpdate.c(statement);
            }
         }
      }, continuation);
   }
}
