/*
 * Implements sound data access on a Room database by wrapping each operation in a Callable that
 * Room's coroutine helper runs before resuming the caller. Caller-supplied queries go to separate
 * callables, and the list one maps rows with the tolerant readSound helper. The fixed queries here
 * build pooled RoomSQLiteQuery objects, bind their arguments and release them in finally blocks.
 * Saving hands the entity to InsertSoundCallable as a write. Sound rows store the trained flag as
 * an integer that reads back as true for any nonzero value.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.lanritia.visualfy.models.Sound;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class SoundDao2 extends SoundDao {
   /**
    * Used by every callable in this class and by SoundListQuery through its dao reference.
    */
   public final RoomDatabase database;
   /**
    * Public, like database, so callables that hold a reference to this dao can use it.
    */
   public final SoundInsertAdapter insertAdapter;

   public SoundDao2(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new SoundInsertAdapter(database);
      new SoundDeleteAdapter(database);
      new SoundUpdateAdapter(database);
   }

   // A column index of -1 means the cursor does not contain that column.
   public static final Sound readSound(SoundDao2 dao, Cursor cursor) {
      // Columns are found by name, so a caller query that selects a subset of sound columns still
      // maps; absent text columns become null, absent samples becomes 0 and absent trained becomes
      // false.
      int alertIdIndex = CursorUtil.getColumnIndex(cursor, "alertId");
      int serialIndex = CursorUtil.getColumnIndex(cursor, "serial");
      int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
      int samplesIndex = CursorUtil.getColumnIndex(cursor, "samples");
      int trainedIndex = CursorUtil.getColumnIndex(cursor, "trained");
      int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
      String alertId;
      if (alertIdIndex != -1 && !cursor.isNull(alertIdIndex)) {
         alertId = cursor.getString(alertIdIndex);
      } else {
         alertId = null;
      }

      String serial;
      if (serialIndex != -1 && !cursor.isNull(serialIndex)) {
         serial = cursor.getString(serialIndex);
      } else {
         serial = null;
      }

      String name;
      if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
         name = cursor.getString(nameIndex);
      } else {
         name = null;
      }

      int samples;
      if (samplesIndex == -1) {
         samples = 0;
      } else {
         samples = cursor.getInt(samplesIndex);
      }

      boolean trained;
      // trained is stored as an integer: any nonzero value, such as 1, reads as true, while 0 or a
      // missing column reads as false.
      if (trainedIndex != -1 && cursor.getInt(trainedIndex) != 0) {
         trained = true;
      } else {
         trained = false;
      }

      String status;
      if (statusIndex != -1 && !cursor.isNull(statusIndex)) {
         status = cursor.getString(statusIndex);
      } else {
         status = null;
      }

      return new Sound(alertId, serial, name, samples, trained, status);
   }

   @Override
   public final Object querySoundRows(SupportSQLiteQuery query, Continuation continuation) {
      // Runs the caller's query as a read with no transaction; NullableIntQueryCallable receives
      // this dao and the query.
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new NullableIntQueryCallable(this, query), continuation);
   }

   @Override
   public final Object querySoundList(SupportSQLiteQuery query, Continuation continuation) {
      // Every row of the caller's query is mapped into a Sound list through SoundListQuery and
      // readSound.
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new SoundListQuery(this, query), continuation);
   }

   @Override
   public final Object saveSound(Object entity, Continuation continuation) {
      Sound sound = (Sound) entity;
      // The true flag marks this as a write for Room; InsertSoundCallable receives this dao and
      // the sound.
      return CoroutinesRoom.execute(this.database, true, new InsertSoundCallable(this, sound), continuation);
   }

   @Override
   public final Object getSound(String alertId, Continuation<? super Sound> continuation) {
      // A pooled query with one placeholder; a null alertId binds SQL NULL, which matches no row,
      // so the result is then null.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sound WHERE `alertId` = ?", 1);
      if (alertId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, alertId);
      }

      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<Sound>() {
         @Override
         public final Sound call() {
            Cursor c = DBUtil.query(SoundDao2.this.database, query, false, null);
			
			Sound result = null;
            try {
                // Unlike readSound, these lookups throw if a column is missing, because SELECT *
                // over sound is expected to include all six.
                int alertIdColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "alertId");
                int serialColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "serial");
                int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "name");
                int samplesColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "samples");
                int trainedColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "trained");
                int statusColumnIndex = CursorUtil.getColumnIndexOrThrow(c, "status");
               
                // Only the first matching row is mapped; no match leaves result null.
                if (c.moveToFirst()) {
                    String alertIdValue;

                    if (c.isNull(alertIdColumnIndex)) {
                        alertIdValue = null;
                    } else {
                        alertIdValue = c.getString(alertIdColumnIndex);
                    }

                    String serial;
                    if (c.isNull(serialColumnIndex)) {
                        serial = null;
                    } else {
                        serial = c.getString(serialColumnIndex);
                    }

                    String name;
                    if (c.isNull(nameColumnIndex)) {
                        name = null;
                    } else {
                        name = c.getString(nameColumnIndex);
                    }
                  
                    // samples and trained are read without null checks, and trained becomes true
                    // for any nonzero stored value.
                    int samples = c.getInt(samplesColumnIndex);
                    boolean trained =  false;

                    if (c.getInt(trainedColumnIndex) != 0) {
                        trained =  true;
                    } 

                    String status;

                    if (c.isNull(statusColumnIndex)) {
                        status = null;
                    } else {
                        status = c.getString(statusColumnIndex);
                    }
                    result = new Sound(alertIdValue, serial, name, samples, trained, status);
                }
			}
			finally {
				// Runs after the mapping or after a failure, closing the cursor and returning the
				// query to Room's pool.
				c.close();
				query.release();
			}
			return result;
         }
      }, continuation);
   }

   @Override
   public final Object getSoundNames(Continuation<? super List<String>> continuation) {
      // Selects only the serial column of rows whose name equals the fixed literal, so column 0
      // below is serial.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT serial FROM sound WHERE `name` = 'sms_accesible'", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<String>>() {
         @Override
         public final List<String> call() {
            Cursor c = DBUtil.query(SoundDao2.this.database, query, false, null);
            ArrayList<String> result = null;
            try {
                // Presized to the row count; with no matching rows, the caller gets an empty list.
                ArrayList<String> list = new ArrayList<>(c.getCount());
                while(c.moveToNext()) {
                    String serial;
                    // A NULL serial is kept as a null element rather than skipped.
                    if (c.isNull(0)) {
                    serial = null;
                    } else {
                    serial = c.getString(0);
                    }
                    list.add(serial);
                }
                result = list;
            } finally {
                c.close();
                query.release();
            }
            return result;
         }
      }, continuation);
   }
}
