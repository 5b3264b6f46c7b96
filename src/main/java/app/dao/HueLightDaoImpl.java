package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLight;
import com.lanritia.visualfy.models.HueLightAlert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Delete and update adapters are built with the same handle as the kept fields.
 */
public final class HueLightDaoImpl extends HueLightDao {
  public final j1.t_2 database;

  public final HueLightInsertAdapter insertAdapter;

  public final HueLightAlertInsertAdapter insertAlertAdapter;

  public final HueLightAlertDeleteAdapter deleteAlertAdapter;

  public final DeleteHueLightBySerialQuery deleteBySerialStatement;

  public final ClearZalveMexQuery clearStatement;

  public HueLightDaoImpl(final j1.t_2 __db) {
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
  public Object queryFirstInt(final o1.a_2 query,
      final we.d_2 p1) {
    final CancellationSignal cancellationSignal = new CancellationSignal();
    // Each call gets its own CancellationSignal. The result is null when there is no row or the
    // first column is NULL.
    return df.r_2.u(database, cancellationSignal, new IntQueryCallable(this, query), p1);
  }

  @Override
  public Object queryAllLights(final o1.a_2 query,
      final we.d_2 p1) {
    final CancellationSignal cancellationSignal = new CancellationSignal();
    // Rows are mapped through readLight, so a query that projects only some columns still yields
    // lights.
    return df.r_2.u(database, cancellationSignal, new HueLightListQueryCallable(this, query), p1);
  }

  @Override
  public Object insertLight(final Object o, final we.d_2 p1) {
    final HueLight light = (HueLight) o;
    // The cast fails if anything other than a HueLight is passed.
    return df.r_2.v(database, new InsertHueLightCallable(this, light), p1);
  }

  @Override
  public Object deleteHueLight(final String serial, final we.d_2<? super se.k_2> p1) {
    return df.r_2.v(database, new Callable<se.k_2>() {
      @Override
      public se.k_2 call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteBySerialStatement.a();
        int _argIndex = 1;
        // With a null serial, `serial = NULL` is never true in SQL, so no row is deleted.
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        database.c();
        try {
          _stmt.executeUpdateDelete();
          // o() is reached only when the delete did not throw. k() runs in finally either way.
          database.o();
          return se.k_2.a;
        } finally {
          database.k();
          // The statement goes back to its holder only after k(), even when the delete throws.
          deleteBySerialStatement.c(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object saveHueLightAlerts(final HueLightAlert[] alerts,
      final we.d_2<? super se.k_2> p1) {
    return df.r_2.v(database, new Callable<se.k_2>() {
      @Override
      public se.k_2 call() throws Exception {
        database.c();
        try {
          // One statement is bound and run for each alert, then released.
          final SupportSQLiteStatement _stmt = deleteAlertAdapter.a();
          try {
            for (HueLightAlert alert : alerts) {
              deleteAlertAdapter.d(_stmt, alert);
              _stmt.executeUpdateDelete();
            }
          } finally {
            // This inner finally runs before the outer one, so the statement is handed back before
            // k().
            deleteAlertAdapter.c(_stmt);
          }
          database.o();
          return se.k_2.a;
        } finally {
          database.k();
        }
      }
    }, p1);
  }

  @Override
  public Object clearZalveMex(final we.d_2<? super se.k_2> p1) {
    return df.r_2.v(database, new Callable<se.k_2>() {
      @Override
      public se.k_2 call() throws Exception {
        final SupportSQLiteStatement _stmt = clearStatement.a();
        database.c();
        try {
          // Only rows whose serial is the empty string go. Rows with a NULL serial stay.
          _stmt.executeUpdateDelete();
          database.o();
          return se.k_2.a;
        } finally {
          database.k();
          clearStatement.c(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object getHueLight(final String _capitizedId_,
      final we.d_2<? super HueLight> p1) {
    // The id is bound here, when the method is called, not when the callable runs.
    final j1.v_2 _statement = j1.v_2.d(1, "SELECT * FROM hue_light WHERE `id` = ?");
    int _argIndex = 1;
    // A null id compares `id = NULL`, which matches no row, so the result is null.
    if (_capitizedId_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _capitizedId_);
    }
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return df.r_2.u(database, cancellationSignal, new Callable<HueLight>() {
      @Override
      public HueLight call() throws Exception {
        final Cursor _cursor = df.g_2.i0(database, _statement);
        try {
          final int _cursorIndexOfId = i8.a_2.P(_cursor, "id");
          final int _cursorIndexOfSerial = i8.a_2.P(_cursor, "serial");
          final int _cursorIndexOfCapitizedName = i8.a_2.P(_cursor, "name");
          final int _cursorIndexOfIsColor = i8.a_2.P(_cursor, "isColor");
          final HueLight _result;
          // Only the first row is read if several share the id. No row gives null.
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
            // isColor is stored as an integer, and any nonzero value reads as true.
            _tmpIsColor = _tmp != 0;
            _result = new HueLight(_tmpId,_tmpSerial,_tmpCapitizedName,_tmpIsColor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // f() runs in finally, after the cursor is closed, even if reading a row throws.
          _statement.f();
        }
      }
    }, p1);
  }

  @Override
  public Object getZalveMex(final String serial, final we.d_2<? super List<HueLight>> p1) {
    final j1.v_2 _statement = j1.v_2.d(1, "SELECT * FROM hue_light WHERE `serial` = ?");
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal cancellationSignal = new CancellationSignal();
    return df.r_2.u(database, cancellationSignal, new Callable<List<HueLight>>() {
      @Override
      public List<HueLight> call() throws Exception {
        final Cursor _cursor = df.g_2.i0(database, _statement);
        try {
          final int _cursorIndexOfId = i8.a_2.P(_cursor, "id");
          final int _cursorIndexOfSerial = i8.a_2.P(_cursor, "serial");
          final int _cursorIndexOfCapitizedName = i8.a_2.P(_cursor, "name");
          final int _cursorIndexOfIsColor = i8.a_2.P(_cursor, "isColor");
          // The list is sized to the row count. No match gives an empty list, never null.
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
          _statement.f();
        }
      }
    }, p1);
  }

  @Override
  public Object saveHueLightAlertList(final List<HueLightAlert> alerts,
      final we.d_2<? super se.k_2> p1) {
    return df.r_2.v(database, new Callable<se.k_2>() {
      @Override
      public se.k_2 call() throws Exception {
        database.c();
        try {
          // Alerts go through INSERT OR REPLACE, so an alert whose key already exists overwrites
          // that row instead of failing.
          insertAlertAdapter.g(alerts);
          database.o();
          return se.k_2.a;
        } finally {
          database.k();
        }
      }
    }, p1);
  }

  public static HueLight readLight(HueLightDaoImpl thisDIYRequiredHueLightDao,
      final Cursor cursor) {
    // Columns missing from the cursor read as null or false.
    final int columnIndexForIdField = i8.a_2.O(cursor, "id");
    final int columnIndexForSerialField = i8.a_2.O(cursor, "serial");
    final int columnIndexForNameField = i8.a_2.O(cursor, "name");
    final int columnIndexForColorField = i8.a_2.O(cursor, "isColor");
    final String localId = (columnIndexForIdField == -1 || cursor.isNull(columnIndexForIdField)) ? null : cursor.getString(columnIndexForIdField);
    final String localSerial = (columnIndexForSerialField == -1 || cursor.isNull(columnIndexForSerialField)) ? null : cursor.getString(columnIndexForSerialField);
    final String localName = (columnIndexForNameField == -1 || cursor.isNull(columnIndexForNameField)) ? null : cursor.getString(columnIndexForNameField);
    // Only a missing column is checked here, not a NULL value.
    final boolean localIsColor = (columnIndexForColorField == -1) ? false : (cursor.getInt(columnIndexForColorField) != 0);
    return new HueLight(localId, localSerial, localName, localIsColor);
  }
}
