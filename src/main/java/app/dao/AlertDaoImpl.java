/*
 * Implements AlertDao over a Room database, mostly on the alert table and its cross-reference
 * tables to hue lights and microphones. Writes go through CoroutinesRoom.execute with its
 * transaction flag set, and each opens its own transaction around one statement. Fixed deletes and
 * the disabled flag reuse five SharedSQLiteStatement holders built in the constructor, while
 * write() builds a holder on each call. Suspending reads hand a pooled RoomSQLiteQuery to a
 * Callable, here or in the small *Callable classes, and that Callable closes the cursor.
 * Cursor-returning methods run synchronously and give the open cursor to the caller, who must
 * close it.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.HueLight;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.models.Vibration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

public final class AlertDaoImpl implements AlertDao {
    /**
     * This is the database every query and statement here runs on. AlertCountQueryCallable,
     * AlertRawCountCallable and CountByIdCallable read it directly through their dao field.
     */
    public final RoomDatabase __db;
    /**
     * Each holder hands out its compiled statement through a() and takes it back through c().
     * Every parameter is bound again on each use, because the statement is shared between calls.
     */
    public final UpdateDisabledStatement __preparedStmtOfUpdateDisabled;
    public final DeleteByIdStatement __preparedStmtOfDeleteById;
    public final DeleteSoundBySerialStatement __preparedStmtOfDeleteSoundBySerial;
    public final DeleteSoundsStatement __preparedStmtOfDeleteSounds;
    public final DeleteAllStatement __preparedStmtOfDeleteAll;
    /**
     * Only creates the holders. No SQL is compiled until a holder's a() is first called.
     */
    public AlertDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfUpdateDisabled = new UpdateDisabledStatement(__db);
        this.__preparedStmtOfDeleteById = new DeleteByIdStatement(__db);
        this.__preparedStmtOfDeleteSoundBySerial = new DeleteSoundBySerialStatement(__db);
        this.__preparedStmtOfDeleteSounds = new DeleteSoundsStatement(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
    }

    @Override
    public Object insert(final Alert<?> alert, final Continuation<? super Unit> $completion) {
        // Delegates to the interface's default implementation.
        return AlertDao.DefaultImpls.insert(this, alert, $completion);
    }

    /**
     * Sets isDisabled for one alert. The flag is bound at index 1 and the id at index 2, matching
     * the order of the two ? in the holder's UPDATE. A null id binds NULL, and since id = NULL is
     * never true in SQL, no row is updated.
     */
    @Override
    public Object updateDisabled(final String id, final int disabled,
            final Continuation<? super Unit> $completion) {
        // The true flag makes CoroutinesRoom run the callable inside its own transaction, so the
        // begin/end pair below is nested in it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisabled.a();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, disabled);
                _argIndex = 2;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                // The transaction is begun outside the try, so endTransaction only runs for a
                // transaction that was opened. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and the change is not committed.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement goes back to its holder after the transaction ends, on success
                    // or failure, so the next caller can reuse it.
                    __preparedStmtOfUpdateDisabled.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the alert with the given id, in the same acquire, bind, transaction, release order
     * as updateDisabled. A null id matches no row.
     */
    @Override
    public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.a();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteById.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes SOUND alerts with the given serial. The type filter is fixed in the holder's SQL, so
     * only the serial is bound.
     */
    @Override
    public Object deleteSoundBySerial(final String serial, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSoundBySerial.a();
                int _argIndex = 1;
                if (serial == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, serial);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteSoundBySerial.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes every SOUND alert. The statement has no parameters, so nothing is bound before it
     * runs.
     */
    @Override
    public Object deleteSounds(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSounds.a();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteSounds.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties the alert table through the shared DELETE statement, in the same transaction pattern
     * as the other writes.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.a();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns alerts whose type is TIMER. The query runs synchronously on the calling thread, and
     * the open cursor belongs to the caller, who must close it.
     */
    @Override
    public Cursor queryActive() {
        final String _sql = "SELECT * FROM alert WHERE type = 'TIMER'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Returns alerts whose type is APP, as an open cursor that the caller closes.
     */
    @Override
    public Cursor queryPending() {
        final String _sql = "SELECT * FROM alert WHERE type = 'APP'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Returns only those TIMER alerts whose id also has a timer row named ALARM_CLOCK. A TIMER
     * alert without such a row is left out.
     */
    @Override
    public Cursor queryAll() {
        final String _sql = "SELECT * FROM alert WHERE type = 'TIMER' AND id IN (SELECT id FROM timer WHERE name = 'ALARM_CLOCK')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Has the same shape as queryAll, but selects TIMER alerts linked to timer rows named
     * REMINDER.
     */
    @Override
    public Cursor queryUnfiltered() {
        final String _sql = "SELECT * FROM alert WHERE type = 'TIMER' AND id IN (SELECT id FROM timer WHERE name = 'REMINDER')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Narrows the REMINDER set to timers with isCompleted = 0, so a reminder whose timer is
     * completed drops out of the cursor.
     */
    @Override
    public Cursor queryPendingAll() {
        final String _sql = "SELECT * FROM alert WHERE type = 'TIMER' AND id IN (SELECT id FROM timer WHERE name = 'REMINDER' AND isCompleted=0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Returns SOUND alerts for one serial. The type is fixed in the SQL and only the serial is
     * bound. A null serial binds NULL, which matches no row.
     */
    @Override
    public Cursor queryByType(final String serial) {
        final String _sql = "SELECT * FROM alert WHERE type = 'SOUND' AND `serial` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Returns every alert row, in no set order, as an open cursor. Compare queryAlerts, which
     * orders by date.
     */
    @Override
    public Cursor getAll() {
        final String _sql = "SELECT * FROM alert";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Filters on the alert id column. A null id binds NULL and gives an empty cursor.
     */
    @Override
    public Cursor queryByUser(final String id) {
        final String _sql = "SELECT * FROM alert WHERE `id` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Yields, through the continuation, the number of alerts with this id. LIMIT 1 caps result
     * rows, and count(*) returns one row anyway, so it does not cap the count: two rows with id
     * "a" give 2. CountByIdCallable reads the value and releases the pooled statement.
     */
    @Override
    public Object exists(final String id, final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT count(*) FROM alert WHERE `id` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The false flag runs the read without a transaction. CoroutinesRoom cancels this signal
        // if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CountByIdCallable(this, _statement), $completion);
    }

    /**
     * Counts APP alerts. count(*) always yields one row, so moveToFirst succeeds and the value is
     * 0 when no APP alert exists. The null branches only apply to a result with no row or a NULL
     * cell.
     */
    @Override
    public Object count(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT count(*) FROM alert WHERE type = 'APP'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The pooled statement is released inside the callable, after the cursor
                    // closes. It must stay acquired until the query has run on Room's executor,
                    // and releasing it earlier would let the pool hand it to another caller.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts alerts with the given serial across all types, unlike deleteSoundBySerial, which only
     * touches SOUND rows. A null serial binds NULL and counts 0.
     */
    @Override
    public Object countById(final String serial, final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT count(*) FROM alert WHERE `serial` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Loads the hue lights linked to one alert. The subquery picks ids from
     * hue_light_alert_cross_ref rows for alertId, and the inner join keeps only ids that exist in
     * hue_light, so a cross-reference to a missing light is dropped.
     */
    @Override
    public Object getZalveMex(final String alertId,
            final Continuation<? super List<HueLight>> $completion) {
        final String _sql = "\n"
                + "            SELECT hue_light.* FROM\n"
                + "            (SELECT id FROM hue_light_alert_cross_ref WHERE `alertId` = ?) AS hue_light_alert\n"
                + "            INNER JOIN hue_light ON hue_light_alert.id == hue_light.id\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (alertId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, alertId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HueLight>>() {
            @Override
            public List<HueLight> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks one of these columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIsColor = CursorUtil.getColumnIndexOrThrow(_cursor, "isColor");
                    // getCount sizes the list up front. The loop then adds one HueLight per row,
                    // in cursor order.
                    final List<HueLight> _result = new ArrayList<HueLight>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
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
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final boolean _tmpIsColor;
                        final int _tmp;
                        // isColor is stored as an integer and has no isNull check, unlike the
                        // string columns. 0 gives false, and 1 or any other non-zero value gives
                        // true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsColor);
                        _tmpIsColor = _tmp != 0;
                        _item = new HueLight(_tmpId,_tmpSerial,_tmpName,_tmpIsColor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * A blocking, non-suspending read of the microphones linked to an alert. The join matches on
     * both nserial and serial, so a cross-reference row matches no microphone unless both fields
     * equal that microphone's.
     */
    @Override
    public ArrayList<Microphone> getIdsByUser(final String alertId) {
        final String _sql = "\n"
                + "            SELECT microphone.* FROM\n"
                + "            (SELECT nserial, serial FROM microphone_alert_cross_ref WHERE `alertId` = ?) AS microphone_alert\n"
                + "            INNER JOIN microphone ON microphone_alert.nserial == microphone.nserial AND microphone_alert.serial == microphone.serial\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (alertId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, alertId);
        }
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking query is not allowed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNserial = CursorUtil.getColumnIndexOrThrow(_cursor, "nserial");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
            final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
            // The result is an ArrayList, as the interface declares. Each column is read as a
            // string, and NULL stays null.
            final ArrayList<Microphone> _result = new ArrayList<Microphone>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Microphone _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNserial;
                if (_cursor.isNull(_cursorIndexOfNserial)) {
                    _tmpNserial = null;
                } else {
                    _tmpNserial = _cursor.getString(_cursorIndexOfNserial);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpSerial;
                if (_cursor.isNull(_cursorIndexOfSerial)) {
                    _tmpSerial = null;
                } else {
                    _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                }
                final String _tmpFirmware;
                if (_cursor.isNull(_cursorIndexOfFirmware)) {
                    _tmpFirmware = null;
                } else {
                    _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
                }
                // Arguments follow the Microphone constructor order: id, name, nserial, status,
                // serial, firmware. All are strings, so swapping nserial and serial would still
                // compile.
                _item = new Microphone(_tmpId,_tmpName,_tmpNserial,_tmpStatus,_tmpSerial,_tmpFirmware);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement in finally also happens when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The reverse of getIdsByUser: returns alerts linked to the microphone given by the nserial
     * and serial pair. nserial binds to index 1 and serial to index 2, in the order the ? appear,
     * and the cursor stays open for the caller to close.
     */
    @Override
    public Cursor queryByUserAndType(final String nserial, final String serial) {
        final String _sql = "\n"
                + "            SELECT alert.* FROM\n"
                + "            (SELECT alertId FROM microphone_alert_cross_ref WHERE `nserial` = ? AND `serial` = ?) AS microphone_alert\n"
                + "            INNER JOIN alert ON microphone_alert.alertId == alert.id\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (nserial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nserial);
        }
        _argIndex = 2;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        final Cursor _cursor =__db.query(_statement, null);
        return _cursor;
    }

    /**
     * Runs any caller-built query without a transaction. AlertCountQueryCallable turns its first
     * column of the first row into an Integer.
     */
    @Override
    public Object count(final SupportSQLiteQuery sqlQuery, final Continuation<? super Integer> $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new AlertCountQueryCallable(this, sqlQuery), $completion);
    }

    @Override
    public Object updateVibration(final Vibration vibration, final Continuation<? super Unit> $completion) {
        // Runs the vibration's update statement as a raw query.
        final Object _result = runRawQuery(new SimpleSQLiteQuery(vibration.getUpdateQuery()), $completion);
        // runRawQuery may suspend. If it does, it returns the COROUTINE_SUSPENDED marker, which is
        // passed back unchanged so the caller suspends. Otherwise its Integer result is replaced
        // by Unit, to match this method's Continuation<Unit>.
        return _result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : _result;
    }

    /**
     * Executes the query outside a transaction through AlertRawCountCallable. That callable reads
     * the first column of the first row and yields null when the statement returns no row.
     */
    public Object runRawQuery(final SupportSQLiteQuery sqlQuery, final Continuation $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new AlertRawCountCallable(this, sqlQuery), $completion);
    }

    /** Runs one write statement (text arguments, a null binds NULL) in a transaction. */
    private Object write(final String sql, final Object[] args, final Continuation<? super Unit> $completion) {
        // A new SharedSQLiteStatement is built on every call, so this compiled statement is not
        // shared between calls, unlike the five holders built in the constructor.
        final SharedSQLiteStatement statement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = statement.acquire();
                // Arguments bind in array order from index 1. A null binds NULL, an Integer binds
                // as a long, and anything else is cast to String, so another type such as Long
                // throws ClassCastException. For example, updateStatus with id "a1" and status 2
                // passes {2, "a1"}, which binds 2 at index 1 and "a1" at index 2.
                for (int i = 0; i < args.length; i++) {
                    if (args[i] == null) {
                        _stmt.bindNull(i + 1);
                    } else if (args[i] instanceof Integer) {
                        _stmt.bindLong(i + 1, (Integer) args[i]);
                    } else {
                        _stmt.bindString(i + 1, (String) args[i]);
                    }
                }
                // This follows the same pattern as the holder-based writes: commit only if
                // executeUpdateDelete returns, end the transaction, then release the statement.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object runQuery(final SimpleSQLiteQuery query, final Continuation<? super Unit> $completion) {
        // The alert's own insert or update statement, run as a raw query.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is opened as a query inside the Room transaction that the true
                // flag starts, and no value is read back.
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    // The returned cursor is lazy, so this moveToFirst is what makes SQLite step
                    // the statement. Closing the cursor without it would leave the statement
                    // unexecuted.
                    _cursor.moveToFirst();
                    return Unit.INSTANCE;
                } finally {
                    _cursor.close();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateStatus(final String id, final int status, final Continuation<? super Unit> $completion) {
        // status is autoboxed to Integer, so write binds it with bindLong. The id is a String or
        // null, and a null id updates no row.
        return write("update alert set status = ? where id = ?", new Object[] {status, id}, $completion);
    }

    @Override
    public Object markRead(final String id, final Continuation<? super Unit> $completion) {
        // is_read is fixed at 1 in the SQL, so only the id is bound.
        return write("update alert set is_read = 1 where id = ?", new Object[] {id}, $completion);
    }

    @Override
    public Object saveVibration(final Vibration vibration, final Continuation<? super Unit> $completion) {
        // The vibration is stored in its alert's vibration_* columns.
        return updateVibration(vibration, $completion);
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> $completion) {
        // Has the same effect on the alert table as deleteAll, but goes through write, which
        // compiles a new statement each call instead of reusing the DeleteAllStatement holder.
        return write("delete from alert", new Object[0], $completion);
    }

    @Override
    public Object count2(final Continuation<? super Integer> $completion) {
        // Counts every alert row. Unlike count, it never yields null: the cell is read without an
        // isNull check, and a result with no row gives 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from alert", 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Cursor queryAlerts() {
        // Returns all alerts, newest date first, synchronously. The caller owns the cursor and
        // must close it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from alert order by date desc", 0);
        return __db.query(_statement, null);
    }
    @Override
    public Object getSMSAccessibleAlertIds(final String serial, final Continuation<? super List<String>> $completion) {
        // Returns ids of alerts with this serial that have a joined sound row named sms_accesible.
        // The inner join repeats an alert's id once for each matching sound row that points at it.
        final String _sql = "SELECT alert.id FROM alert INNER JOIN sound ON sound.alertId = alert.id WHERE alert.serial = ? AND sound.name = 'sms_accesible'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, serial);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Only alert.id is selected, so each row adds one string from column 0.
                        _result.add(_cursor.getString(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
