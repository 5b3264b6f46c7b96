/*
 * Stores and loads Timer records in the `timer` table of a RoomDatabase, flattening each Timer's
 * Recurrence into the recurrence_* columns of the same row. Inserts go from insertTimer to a
 * TimerInsertTask, which hands the Timer to insertionAdapter; its bind method maps fields onto
 * fifteen positional parameters. Reads take three forms: queryCount and queryTimers wrap a
 * caller-built query in TimerCountQuery or TimerListQuery, the latter mapping rows with readTimer,
 * while getTimer runs a fixed lookup by id. The static enum converters are shared by the write and
 * read paths so AlarmKind and RepeatInterval values round-trip as their constant names.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.hue.alert.AlarmKind;
import app.hue.alert.RepeatInterval;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import app.drataro.Helpers;

import com.lanritia.visualfy.models.Recurrence;
import com.lanritia.visualfy.models.Timer;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.concurrent.Callable;
import androidx.room.EntityDeletionOrUpdateAdapter;

@SuppressWarnings("unchecked")
public final class TimerDaoImpl extends TimerDao {
  /**
   * Shared with the Callable helper classes, which open cursors and transactions on it directly.
   */
  public final RoomDatabase database;

  /**
   * Used by TimerInsertTask; it prepares the statement from createQuery and calls bind once per
   * inserted Timer.
   */
  public final EntityInsertionAdapter insertionAdapter;

  public TimerDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one under the table's constraints
        // replaces it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `timer` (`id`,`name`,`tag`,`dueDate`,`alarmDate`,`offsetDate`,`requestCode`,`isCompleted`,`recurrence_id`,`recurrence_period`,`recurrence_interval`,`recurrence_repetition`,`recurrence_recurrenceEnd`,`recurrence_custom`,`recurrence_weekDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Object item) {
        // Parameter indexes follow the column list in createQuery: 1 id, 2 name, 3 tag, 4 to 7 the
        // three dates and requestCode, 8 isCompleted, 9 to 15 the recurrence fields; reordering
        // either side silently stores values in the wrong columns.
        final Timer value = (Timer) item;
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          // The AlarmKind is stored as its constant name, e.g. REMINDER as the text "REMINDER", so
          // getTimer and readTimer can map it back.
          stmt.bindString(2, __AlarmKind_enumToString(TimerDaoImpl.this, value.getName()));
        }
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        stmt.bindLong(4, value.getDueDate());
        stmt.bindLong(5, value.getAlarmDate());
        stmt.bindLong(6, value.getOffsetDate());
        stmt.bindLong(7, value.getRequestCode());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers treat any
        // nonzero value as true.
        _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The Recurrence is embedded: its fields occupy columns 9 to 15 of the timer row rather
        // than a separate table.
        final Recurrence _tmpRecurrence = value.getRecurrence();
        if (_tmpRecurrence != null) {
          if (_tmpRecurrence.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpRecurrence.getId());
          }
          if (_tmpRecurrence.getPeriod() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, __RepeatInterval_enumToString(TimerDaoImpl.this, _tmpRecurrence.getPeriod()));
          }
          stmt.bindLong(11, _tmpRecurrence.getInterval());
          stmt.bindLong(12, _tmpRecurrence.getRepetition());
          stmt.bindLong(13, _tmpRecurrence.getRecurrenceEnd());
          final int _tmp_1;
          _tmp_1 = _tmpRecurrence.getCustom() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          // The byte is widened to a long with its sign, so a value of -56 is stored as -56; the
          // readers narrow it back with a byte cast.
          stmt.bindLong(15, _tmpRecurrence.getWeekDays());
        } else {
          // Without a Recurrence every embedded column is NULL; the readers still build a
          // Recurrence object from such a row, so a Timer saved without one does not come back
          // with a null recurrence.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    new TimerDeleteStatement(database);
    new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Parameters 1 to 15 are the new values in the same order as the insert; parameter 16 is
        // the id in the WHERE clause. OR ABORT stops the statement on a constraint conflict and
        // leaves the row unchanged.
        return "UPDATE OR ABORT `timer` SET `id` = ?,`name` = ?,`tag` = ?,`dueDate` = ?,`alarmDate` = ?,`offsetDate` = ?,`requestCode` = ?,`isCompleted` = ?,`recurrence_id` = ?,`recurrence_period` = ?,`recurrence_interval` = ?,`recurrence_repetition` = ?,`recurrence_recurrenceEnd` = ?,`recurrence_custom` = ?,`recurrence_weekDays` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Object item) {
        final Timer value = (Timer) item;
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __AlarmKind_enumToString(TimerDaoImpl.this, value.getName()));
        }
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        stmt.bindLong(4, value.getDueDate());
        stmt.bindLong(5, value.getAlarmDate());
        stmt.bindLong(6, value.getOffsetDate());
        stmt.bindLong(7, value.getRequestCode());
        final int _tmp;
        _tmp = value.isCompleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final Recurrence _tmpRecurrence = value.getRecurrence();
        if (_tmpRecurrence != null) {
          if (_tmpRecurrence.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpRecurrence.getId());
          }
          if (_tmpRecurrence.getPeriod() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, __RepeatInterval_enumToString(TimerDaoImpl.this, _tmpRecurrence.getPeriod()));
          }
          stmt.bindLong(11, _tmpRecurrence.getInterval());
          stmt.bindLong(12, _tmpRecurrence.getRepetition());
          stmt.bindLong(13, _tmpRecurrence.getRecurrenceEnd());
          final int _tmp_1;
          _tmp_1 = _tmpRecurrence.getCustom() ? 1 : 0;
          stmt.bindLong(14, _tmp_1);
          stmt.bindLong(15, _tmpRecurrence.getWeekDays());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Parameters 1 and 16 both carry the Timer's id, so the row is found by its current id and
        // the id column is rewritten with the same value.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
  }

  /**
   * Suspends through CoroutinesRoom.execute with inTransaction set to true, running a
   * TimerInsertTask for the given Timer; the value delivered to the continuation is Unit.
   */
  @Override
  public Object insertTimer(final Object item, final Continuation continuation) {
    final Timer timer = (Timer) item;
    return CoroutinesRoom.execute(this.database, true,
        new TimerInsertTask(this, timer),
        continuation);
  }

  /**
   * The caller supplies the full SQL; TimerCountQuery returns the first column of the first row as
   * an Integer, or null for no rows or a NULL value.
   */
  @Override
  public Object queryCount(final SimpleSQLiteQuery query,
      final Continuation continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
        new TimerCountQuery(this, query), continuation);
  }

  /**
   * Looks up a single Timer by id with a fixed query; a null timerId binds NULL, which matches no
   * row under SQL's = comparison, so the result is null.
   */
  @Override
  public Object getTimer(final String timerId, final Continuation<? super Timer> continuation) {
    final String _sql = "SELECT * FROM timer WHERE `id` = ?";
    // acquire takes a pooled query sized for one argument; it must be released after use, which
    // the finally block inside the Callable does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (timerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timerId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Timer>() {
      @Override
      public Timer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when a column is absent from the result, unlike
          // readTimer, which substitutes defaults.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfAlarmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDate");
          final int _cursorIndexOfOffsetDate = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetDate");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_id");
          final int _cursorIndexOfRecurrencePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_period");
          final int _cursorIndexOfRecurrenceInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_interval");
          final int _cursorIndexOfRecurrenceRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_repetition");
          final int _cursorIndexOfRecurrenceRecurrenceEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_recurrenceEnd");
          final int _cursorIndexOfRecurrenceCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_custom");
          final int _cursorIndexOfRecurrenceWeekDays = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_weekDays");
          final Timer _result;
          // Only the first row is read; with no matching row the method yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final AlarmKind _tmpName;
            // The name column is passed to the converter without a NULL check; the converter
            // returns null for a null string and throws for text that is not one of its three
            // names.
            _tmpName = __AlarmKind_stringToEnum(_cursor.getString(_cursorIndexOfName));
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            final long _tmpAlarmDate;
            _tmpAlarmDate = _cursor.getLong(_cursorIndexOfAlarmDate);
            final long _tmpOffsetDate;
            _tmpOffsetDate = _cursor.getLong(_cursorIndexOfOffsetDate);
            final int _tmpRequestCode;
            _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            final boolean _tmpIsCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompleted);
            // Any nonzero stored value counts as completed, so 1 and 2 both give true.
            _tmpIsCompleted = _tmp != 0;
            final String _tmpRecurrenceId;
            if (!_cursor.isNull(_cursorIndexOfRecurrenceId)) {
              _tmpRecurrenceId = _cursor.getString(_cursorIndexOfRecurrenceId);
            } else {
              _tmpRecurrenceId = null;
            }
            final RepeatInterval _tmpRecurrencePeriod;
            // Like name, the period text goes straight to the converter, so stored text outside
            // the five RepeatInterval names makes the whole lookup throw.
            _tmpRecurrencePeriod = __RepeatInterval_stringToEnum(_cursor.getString(_cursorIndexOfRecurrencePeriod));
            final int _tmpRecurrenceInterval;
            _tmpRecurrenceInterval = _cursor.getInt(_cursorIndexOfRecurrenceInterval);
            final int _tmpRecurrenceRepetition;
            _tmpRecurrenceRepetition = _cursor.getInt(_cursorIndexOfRecurrenceRepetition);
            final long _tmpRecurrenceRecurrenceEnd;
            _tmpRecurrenceRecurrenceEnd = _cursor.getLong(_cursorIndexOfRecurrenceRecurrenceEnd);
            final boolean _tmpRecurrenceCustom;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecurrenceCustom);
            _tmpRecurrenceCustom = _tmp_1 != 0;
            final byte _tmpRecurrenceWeekDays;
            // Read as a short and cast to byte, keeping only the low eight bits: -56 stays -56,
            // while 300 written by other code would read back as 44.
            _tmpRecurrenceWeekDays = (byte) _cursor.getShort(_cursorIndexOfRecurrenceWeekDays);
            // A Recurrence is built even when every recurrence column is NULL, so this method
            // never returns a Timer with a null recurrence.
            final Recurrence _tmpRecurrence = new Recurrence(_tmpRecurrenceId, _tmpRecurrencePeriod, _tmpRecurrenceInterval, _tmpRecurrenceRepetition, _tmpRecurrenceRecurrenceEnd, _tmpRecurrenceCustom, _tmpRecurrenceWeekDays);
            _result = new Timer(_tmpId, _tmpName, _tmpTag, _tmpDueDate, _tmpAlarmDate, _tmpOffsetDate, _tmpRequestCode, _tmpIsCompleted, _tmpRecurrence);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released, and both run even when
          // reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs a caller-built query and returns a list of Timers; rows are mapped by readTimer, so the
   * query may select only some columns.
   */
  @Override
  public Object queryTimers(final SimpleSQLiteQuery query,
      final Continuation continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
        new TimerListQuery(this, query), continuation);
  }

  /**
   * Maps each AlarmKind to its constant name for storage; null returns null, though both bind
   * methods check for null before calling.
   */
  public static String __AlarmKind_enumToString(final TimerDaoImpl dao, final AlarmKind _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case COUNTDOWN: return "COUNTDOWN";
      case ALARM_CLOCK: return "ALARM_CLOCK";
      case REMINDER: return "REMINDER";
      // Any AlarmKind value without a case here throws IllegalArgumentException, which aborts the
      // write.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the converter above; the match is exact and case-sensitive, so "reminder" is
   * rejected.
   */
  public static AlarmKind __AlarmKind_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "COUNTDOWN": return AlarmKind.COUNTDOWN;
      case "ALARM_CLOCK": return AlarmKind.ALARM_CLOCK;
      case "REMINDER": return AlarmKind.REMINDER;
      // Unknown stored text throws IllegalArgumentException, failing the whole read, including a
      // list read, rather than skipping the row.
      default: throw new IllegalArgumentException(Helpers.concatStrings("Can't convert value to enum, unknown value: ", _value));
    }
  }

  /**
   * Stores RepeatInterval constants by name in recurrence_period; null returns null, and any value
   * without a case throws.
   */
  public static String __RepeatInterval_enumToString(final TimerDaoImpl dao, final RepeatInterval _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case NEVER: return "NEVER";
      case DAILY: return "DAILY";
      case WEEKLY: return "WEEKLY";
      case MONTHLY: return "MONTHLY";
      case YEARLY: return "YEARLY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reads recurrence_period text back into RepeatInterval by exact, case-sensitive name; null
   * gives null, and any other text throws.
   */
  public static RepeatInterval __RepeatInterval_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "NEVER": return RepeatInterval.NEVER;
      case "DAILY": return RepeatInterval.DAILY;
      case "WEEKLY": return RepeatInterval.WEEKLY;
      case "MONTHLY": return RepeatInterval.MONTHLY;
      case "YEARLY": return RepeatInterval.YEARLY;
      default: throw new IllegalArgumentException(Helpers.concatStrings("Can't convert value to enum, unknown value: ", _value));
    }
  }

  // Columns missing from the result (index -1) fall back to null, zero or false.
  public static Timer readTimer(final TimerDaoImpl dao, final Cursor cursor) {
    // getColumnIndex returns -1 for a column missing from the result, which lets a caller-built
    // query select a subset of columns; these lookups repeat for every row because TimerListQuery
    // calls readTimer once per row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndex(cursor, "tag");
    final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(cursor, "dueDate");
    final int _cursorIndexOfAlarmDate = CursorUtil.getColumnIndex(cursor, "alarmDate");
    final int _cursorIndexOfOffsetDate = CursorUtil.getColumnIndex(cursor, "offsetDate");
    final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndex(cursor, "requestCode");
    final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndex(cursor, "isCompleted");
    final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndex(cursor, "recurrence_id");
    final int _cursorIndexOfRecurrencePeriod = CursorUtil.getColumnIndex(cursor, "recurrence_period");
    final int _cursorIndexOfRecurrenceInterval = CursorUtil.getColumnIndex(cursor, "recurrence_interval");
    final int _cursorIndexOfRecurrenceRepetition = CursorUtil.getColumnIndex(cursor, "recurrence_repetition");
    final int _cursorIndexOfRecurrenceRecurrenceEnd = CursorUtil.getColumnIndex(cursor, "recurrence_recurrenceEnd");
    final int _cursorIndexOfRecurrenceCustom = CursorUtil.getColumnIndex(cursor, "recurrence_custom");
    final int _cursorIndexOfRecurrenceWeekDays = CursorUtil.getColumnIndex(cursor, "recurrence_weekDays");
    final String _tmpId;
    // The -1 check comes first so isNull is never called with an invalid index.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final AlarmKind _tmpName;
    // A present name column is converted without a NULL check, so text outside the three AlarmKind
    // names throws.
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = __AlarmKind_stringToEnum(cursor.getString(_cursorIndexOfName));
    }
    final String _tmpTag;
    if (_cursorIndexOfTag == -1 || cursor.isNull(_cursorIndexOfTag)) {
      _tmpTag = null;
    } else {
      _tmpTag = cursor.getString(_cursorIndexOfTag);
    }
    final long _tmpDueDate;
    // For example, a query selecting only id and name gives dueDate, alarmDate and offsetDate of 0
    // and a requestCode of 0.
    if (_cursorIndexOfDueDate == -1) {
      _tmpDueDate = 0L;
    } else {
      _tmpDueDate = cursor.getLong(_cursorIndexOfDueDate);
    }
    final long _tmpAlarmDate;
    if (_cursorIndexOfAlarmDate == -1) {
      _tmpAlarmDate = 0L;
    } else {
      _tmpAlarmDate = cursor.getLong(_cursorIndexOfAlarmDate);
    }
    final long _tmpOffsetDate;
    if (_cursorIndexOfOffsetDate == -1) {
      _tmpOffsetDate = 0L;
    } else {
      _tmpOffsetDate = cursor.getLong(_cursorIndexOfOffsetDate);
    }
    final int _tmpRequestCode;
    if (_cursorIndexOfRequestCode == -1) {
      _tmpRequestCode = 0;
    } else {
      _tmpRequestCode = cursor.getInt(_cursorIndexOfRequestCode);
    }
    final boolean _tmpIsCompleted;
    if (_cursorIndexOfIsCompleted == -1) {
      _tmpIsCompleted = false;
    } else {
      // Nonzero means completed; an absent column means not completed.
      _tmpIsCompleted = cursor.getInt(_cursorIndexOfIsCompleted) != 0;
    }
    final String _tmpRecurrenceId;
    if (_cursorIndexOfRecurrenceId == -1 || cursor.isNull(_cursorIndexOfRecurrenceId)) {
      _tmpRecurrenceId = null;
    } else {
      _tmpRecurrenceId = cursor.getString(_cursorIndexOfRecurrenceId);
    }
    final RepeatInterval _tmpRecurrencePeriod;
    if (_cursorIndexOfRecurrencePeriod == -1) {
      _tmpRecurrencePeriod = null;
    } else {
      _tmpRecurrencePeriod = __RepeatInterval_stringToEnum(cursor.getString(_cursorIndexOfRecurrencePeriod));
    }
    final int _tmpRecurrenceInterval;
    if (_cursorIndexOfRecurrenceInterval == -1) {
      _tmpRecurrenceInterval = 0;
    } else {
      _tmpRecurrenceInterval = cursor.getInt(_cursorIndexOfRecurrenceInterval);
    }
    final int _tmpRecurrenceRepetition;
    if (_cursorIndexOfRecurrenceRepetition == -1) {
      _tmpRecurrenceRepetition = 0;
    } else {
      _tmpRecurrenceRepetition = cursor.getInt(_cursorIndexOfRecurrenceRepetition);
    }
    final long _tmpRecurrenceRecurrenceEnd;
    if (_cursorIndexOfRecurrenceRecurrenceEnd == -1) {
      _tmpRecurrenceRecurrenceEnd = 0L;
    } else {
      _tmpRecurrenceRecurrenceEnd = cursor.getLong(_cursorIndexOfRecurrenceRecurrenceEnd);
    }
    final boolean _tmpRecurrenceCustom;
    if (_cursorIndexOfRecurrenceCustom == -1) {
      _tmpRecurrenceCustom = false;
    } else {
      _tmpRecurrenceCustom = cursor.getInt(_cursorIndexOfRecurrenceCustom) != 0;
    }
    final byte _tmpRecurrenceWeekDays;
    if (_cursorIndexOfRecurrenceWeekDays == -1) {
      _tmpRecurrenceWeekDays = 0;
    } else {
      // Same byte narrowing as in getTimer; an absent column gives 0.
      _tmpRecurrenceWeekDays = (byte) cursor.getShort(_cursorIndexOfRecurrenceWeekDays);
    }
    // A Recurrence is always constructed, even when none of its columns were selected, in which
    // case all its fields hold the defaults above.
    final Recurrence _tmpRecurrence = new Recurrence(_tmpRecurrenceId, _tmpRecurrencePeriod, _tmpRecurrenceInterval, _tmpRecurrenceRepetition, _tmpRecurrenceRecurrenceEnd, _tmpRecurrenceCustom, _tmpRecurrenceWeekDays);
    return new Timer(_tmpId, _tmpName, _tmpTag, _tmpDueDate, _tmpAlarmDate, _tmpOffsetDate, _tmpRequestCode, _tmpIsCompleted, _tmpRecurrence);
  }
}
