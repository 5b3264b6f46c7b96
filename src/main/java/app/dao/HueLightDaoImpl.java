/*
 * Implements the hue light DAO for Room: each method wraps its SQL work in a Callable and hands it
 * to CoroutinesRoom.execute, which runs it as a suspending call against the shared database.
 * Writes use the adapters and shared statements built once in the constructor. Reads either
 * acquire a pooled RoomSQLiteQuery or take a caller-supplied SupportSQLiteQuery and delegate to
 * the callable classes. Acquired statements are released and cursors closed in finally blocks, so
 * pooled objects go back even when a query throws. Rows become HueLight objects built from the id,
 * serial, name and isColor columns.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLight;
import com.lanritia.visualfy.models.HueLightAlert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class HueLightDaoImpl extends HueLightDao {
  /**
   * Public so that the callables in this package can reach database and insertAdapter directly.
   */
  public final RoomDatabase database;

  public final HueLightInsertAdapter insertAdapter;

  public final HueLightAlertInsertAdapter insertAlertAdapter;

  public final HueLightAlertDeleteAdapter deleteAlertAdapter;

  public final DeleteHueLightBySerialQuery deleteBySerialStatement;

  public final ClearZalveMexQuery clearStatement;

  /**
   * Builds each adapter and shared statement once against __db; Room compiles a shared statement
   * on first use and reuses it across calls.
   */
  public HueLightDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new HueLightInsertAdapter(__db);
    this.insertAlertAdapter = new HueLightAlertInsertAdapter(__db);
    new HueLightDeleteAdapter(__db);
    this.deleteAlertAdapter = new HueLightAlertDeleteAdapter(__db);
    new HueLightUpdateAdapter(__db);
    this.deleteBySerialStatement = new DeleteHueLightBySerialQuery(__db);
    this.clearStatement = new ClearZalveMexQuery(__db);
  }

  @Override
  public Object queryFirstInt(final SupportSQLiteQuery query,
      final Continuation p1) {
    // The cancellation signal lets Room stop the query if the calling coroutine is cancelled;
    // false means execute does not wrap the read in a transaction.
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal, new IntQueryCallable(this, query), p1);
  }

  @Override
  public Object queryAllLights(final SupportSQLiteQuery query,
      final Continuation p1) {
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal, new HueLightListQueryCallable(this, query), p1);
  }

  @Override
  public Object insertLight(final Object o, final Continuation p1) {
    final HueLight light = (HueLight) o;
    // Passing true makes execute run the callable as a write on Room's transaction executor; the
    // callable still begins and ends its own transaction.
    return CoroutinesRoom.execute(database, true, new InsertHueLightCallable(this, light), p1);
  }

  @Override
  public Object deleteHueLight(final String serial, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired for each call and released in the finally block; while it is
        // held, another caller gets a separate statement instead of this one.
        final SupportSQLiteStatement _stmt = deleteBySerialStatement.acquire();
        int _argIndex = 1;
        // A null serial is bound as NULL and so matches no row.
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteBySerialStatement.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object saveHueLightAlerts(final HueLightAlert[] alerts,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All alerts share one transaction, so a failure on any of them rolls back every delete
        // made earlier in the loop.
        database.beginTransaction();
        try {
          // One statement is bound and run for each alert, then released.
          final SupportSQLiteStatement _stmt = deleteAlertAdapter.a();
          try {
            // Each pass rebinds both parameters and overwrites the previous alert's values; an
            // empty array runs no delete but still commits. For example, alerts (id a, alertId x)
            // and (id b, alertId y) run the delete twice, removing cross-ref rows (a, x) and (b,
            // y).
            for (HueLightAlert alert : alerts) {
              deleteAlertAdapter.bind(_stmt, alert);
              _stmt.executeUpdateDelete();
            }
          } finally {
            deleteAlertAdapter.c(_stmt);
          }
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object clearZalveMex(final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There are no parameters to bind; the statement removes rows whose serial is the empty
        // string.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object getHueLight(final String _capitizedId_,
      final Continuation<? super HueLight> p1) {
    // The pooled query has one argument slot; it is bound here, before the callable runs, and
    // released in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hue_light WHERE `id` = ?", 1);
    int _argIndex = 1;
    if (_capitizedId_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _capitizedId_);
    }
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<HueLight>() {
      @Override
      public HueLight call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is absent, unlike readLight, which tolerates
          // missing columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfCapitizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
          final HueLight _result;
          // Only the first row is read: with no match the result is null, and any further rows
          // with the same id are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpCapitizedName;
            if (_cursor.isNull(_cursorIndexOfCapitizedName)) {
              _tmpCapitizedName = null;
            } else {
              _tmpCapitizedName = _cursor.getString(_cursorIndexOfCapitizedName);
            }
            final boolean _tmpIsColor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsColor);
            // The flag is stored as an integer: 0 gives false, and any other value, such as 1,
            // gives true.
            _tmpIsColor = _tmp != 0;
            _result = new HueLight(_tmpId,_tmpSerial,_tmpCapitizedName,_tmpIsColor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object getZalveMex(final String serial, final Continuation<? super List<HueLight>> p1) {
    // Binds like getHueLight but keys on serial and returns every matching row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM hue_light WHERE `serial` = ?", 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<HueLight>>() {
      @Override
      public List<HueLight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfCapitizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
          // getCount sizes the list up front; no matches give an empty list, never null.
          final List<HueLight> _result = new ArrayList<HueLight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HueLight _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpCapitizedName;
            if (_cursor.isNull(_cursorIndexOfCapitizedName)) {
              _tmpCapitizedName = null;
            } else {
              _tmpCapitizedName = _cursor.getString(_cursorIndexOfCapitizedName);
            }
            final boolean _tmpIsColor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsColor);
            _tmpIsColor = _tmp != 0;
            _item = new HueLight(_tmpId,_tmpSerial,_tmpCapitizedName,_tmpIsColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object saveHueLightAlertList(final List<HueLightAlert> alerts,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // insert binds and runs the OR REPLACE insert once for each list element inside this
          // transaction, so one failing element rolls back the whole list.
          insertAlertAdapter.insert(alerts);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Builds a HueLight from the cursor's current row without moving the cursor, so the caller must
   * position it first, as HueLightListQueryCallable does with moveToNext.
   */
  public static HueLight readLight(HueLightDaoImpl thisDIYRequiredHueLightDao,
      final Cursor cursor) {
    // Columns missing from the cursor read as null or false.
    final int columnIndexForIdField = CursorUtil.getColumnIndex(cursor, "id");
    final int columnIndexForSerialField = CursorUtil.getColumnIndex(cursor, "serial");
    final int columnIndexForNameField = CursorUtil.getColumnIndex(cursor, "name");
    final int columnIndexForColorField = CursorUtil.getColumnIndex(cursor, "isColor");
    final String localId = (columnIndexForIdField == -1 || cursor.isNull(columnIndexForIdField)) ? null : cursor.getString(columnIndexForIdField);
    final String localSerial = (columnIndexForSerialField == -1 || cursor.isNull(columnIndexForSerialField)) ? null : cursor.getString(columnIndexForSerialField);
    final String localName = (columnIndexForNameField == -1 || cursor.isNull(columnIndexForNameField)) ? null : cursor.getString(columnIndexForNameField);
    // isColor gets no null check: when the column is present, its integer is read and any nonzero
    // value maps to true.
    final boolean localIsColor = (columnIndexForColorField == -1) ? false : (cursor.getInt(columnIndexForColorField) != 0);
    return new HueLight(localId, localSerial, localName, localIsColor);
  }
}
