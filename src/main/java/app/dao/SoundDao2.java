package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.lanritia.visualfy.models.Sound;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database access for the sound table. The delete and update statements key rows by alertId.
 */
public final class SoundDao2 extends SoundDao {
   public final j1.t_2 database;
   public final SoundInsertAdapter insertAdapter;

   public SoundDao2(j1.t_2 database) {
      this.database = database;
      this.insertAdapter = new SoundInsertAdapter(database);
      new SoundDeleteAdapter(database);
      new SoundUpdateAdapter(database);
   }

   // A column index of -1 means the cursor does not contain that column.
   public static final Sound readSound(SoundDao2 dao, Cursor cursor) {
      // Maps the row the cursor is already on and never moves the cursor. A missing text column
      // gives null, a missing samples column gives 0, and a missing trained column gives false.
      int alertIdIndex = i8.a_2.O(cursor, "alertId");
      int serialIndex = i8.a_2.O(cursor, "serial");
      int nameIndex = i8.a_2.O(cursor, "name");
      int samplesIndex = i8.a_2.O(cursor, "samples");
      int trainedIndex = i8.a_2.O(cursor, "trained");
      int statusIndex = i8.a_2.O(cursor, "status");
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
      // trained is stored as an integer. Any nonzero value reads as true, so both 1 and 2 give
      // true, and only 0 gives false.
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
   public final Object querySoundRows(o1.a_2 query, we.d_2 continuation) {
      CancellationSignal signal = new CancellationSignal();
      return df.r_2.u(this.database, signal, new SoundScalarRowsQuery(this, query), continuation);
   }

   @Override
   public final Object querySoundList(o1.a_2 query, we.d_2 continuation) {
      CancellationSignal signal = new CancellationSignal();
      return df.r_2.u(this.database, signal, new SoundListQuery(this, query), continuation);
   }

   @Override
   public final Object saveSound(Object entity, we.d_2 continuation) {
      Sound sound = (Sound) entity;
      return df.r_2.v(this.database, new InsertSoundCallable(this, sound), continuation);
   }

   @Override
   public final Object getSound(String alertId, we.d_2<? super Sound> continuation) {
      // The single placeholder is bound here, once, before the Callable is built.
      final j1.v_2 query = j1.v_2.d(1, "SELECT * FROM sound WHERE `alertId` = ?");
      // A null alertId binds NULL, and `alertId` = NULL is never true, so the result is then null.
      if (alertId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, alertId);
      }

      CancellationSignal signal = new CancellationSignal();
      return df.r_2.u(this.database, signal, new Callable<Sound>() {
         @Override
         public final Sound call() {
            Cursor c = df.g_2.i0(SoundDao2.this.database, query);
			
			Sound result = null;
            try {
                // These indices are not checked for -1, so the SELECT * result must contain all
                // six columns.
                int alertIdColumnIndex = i8.a_2.P(c, "alertId");
                int serialColumnIndex = i8.a_2.P(c, "serial");
                int nameColumnIndex = i8.a_2.P(c, "name");
                int samplesColumnIndex = i8.a_2.P(c, "samples");
                int trainedColumnIndex = i8.a_2.P(c, "trained");
                int statusColumnIndex = i8.a_2.P(c, "status");
               
                // Only the first matching row is read. No match gives null.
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
                  
                    int samples = c.getInt(samplesColumnIndex);
                    boolean trained =  false;

                    // Same rule as readSound: any nonzero trained value is true.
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
				// Runs whether or not reading throws. The cursor is closed before query.f() is
				// called.
				c.close();
				query.f();
			}
			return result;
         }
      }, continuation);
   }

   @Override
   public final Object getSoundNames(we.d_2<? super List<String>> continuation) {
      // Selects the serial column, not name, of rows whose name equals this fixed literal. There
      // is nothing to bind.
      final j1.v_2 query = j1.v_2.d(0, "SELECT serial FROM sound WHERE `name` = 'sms_accesible'");
      CancellationSignal signal = new CancellationSignal();
      return df.r_2.u(this.database, signal, new Callable<List<String>>() {
         @Override
         public final List<String> call() {
            Cursor c = df.g_2.i0(SoundDao2.this.database, query);
            ArrayList<String> result = null;
            try {
                // An empty result gives an empty list. A NULL serial is kept as a null entry, so
                // the list may contain nulls.
                ArrayList<String> list = new ArrayList<>(c.getCount());
                while(c.moveToNext()) {
                    String serial;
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
                query.f();
            }
            return result;
         }
      }, continuation);
   }
}
