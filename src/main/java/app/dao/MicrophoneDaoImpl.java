/*
 * Room data access for microphones. Each overridden operation wraps its SQL in a Callable and
 * passes it to CoroutinesRoom.execute, which runs it off the calling thread and resumes the
 * continuation with the result. Insert, delete and save calls pass true, so Room runs them on its
 * transaction executor; reads pass false together with a CancellationSignal. Fixed-query reads
 * bind a pooled RoomSQLiteQuery before the callable is built, and the callable releases it once
 * its cursor is closed. Raw-query reads map their rows through readMicrophone, which tolerates
 * missing columns.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Microphone;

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

public final class MicrophoneDaoImpl extends MicrophoneDao {
    public final RoomDatabase database;

    public final InsertMicrophone insertMicrophoneAdapter;

    public final InsertMicrophoneAlert insertMicrophoneAlertAdapter;

    /**
     * Pooled statement: each use must be bracketed by acquire and release, as deleteMicrophone
     * does.
     */
    public final DeleteBySerialNserial deleteBySerialNserialStatement;

    /**
     * Room's shared statements compile their SQL on first use, so the constructor only creates the
     * adapters and ties them to the database.
     */
    public MicrophoneDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertMicrophoneAdapter = new InsertMicrophone(database);
        this.insertMicrophoneAlertAdapter = new InsertMicrophoneAlert(database);
        // The delete and update adapters are created but not kept.
        new DeleteMicrophone(database);
        new UpdateMicrophone(database);
        this.deleteBySerialNserialStatement = new DeleteBySerialNserial(database);
    }

    @Override
    public final Object insertMicrophone(final Object obj, final Continuation continuation) {
        Microphone microphone = (Microphone) obj;
        // The insertion itself is performed by MicrophoneInsertCallable; passing true runs it on
        // Room's transaction executor.
        return CoroutinesRoom.execute(this.database, true, new MicrophoneInsertCallable(this, microphone), continuation);
    }

    @Override
    public final Object insertMicrophones(final List<? extends Microphone> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // One transaction covers the whole list, so either every microphone is written or,
                // if any insert throws, none is; an empty list writes nothing.
                MicrophoneDaoImpl.this.database.beginTransaction();
                try {
                    MicrophoneDaoImpl.this.insertMicrophoneAdapter.insert(list);
                    // This is reached only after every insert has succeeded; without it,
                    // endTransaction would roll the batch back.
                    MicrophoneDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MicrophoneDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteMicrophone(final String serial, final String nserial, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // acquire hands out the shared compiled statement. It is handed back in the
                // finally block after the transaction ends, so it returns to the pool even when
                // the delete throws.
                SupportSQLiteStatement statement = MicrophoneDaoImpl.this.deleteBySerialNserialStatement.acquire();
                String serialValue = serial;
                // Null binds SQL NULL, and `serial` = NULL is never true in SQL, so a null serial
                // or nserial deletes nothing.
                if (serialValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serialValue);
                }
                String nserialValue = nserial;
                if (nserialValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, nserialValue);
                }
                MicrophoneDaoImpl.this.database.beginTransaction();
                try {
                    // Both columns must match. Deleting serial "S1" with nserial "N2" leaves a row
                    // stored as S1/N1 untouched.
                    statement.executeUpdateDelete();
                    MicrophoneDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MicrophoneDaoImpl.this.database.endTransaction();
                    MicrophoneDaoImpl.this.deleteBySerialNserialStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object observeMicrophones(SupportSQLiteQuery query, Continuation continuation) {
        // false runs the read outside a transaction, and the signal lets Room cancel the query
        // when the calling coroutine is cancelled; the rows are produced by
        // MicrophoneCountCallable2 from the caller's query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new MicrophoneCountCallable2(this, query), continuation);
    }

    @Override
    public final Object queryMicrophones(SupportSQLiteQuery query, Continuation continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        // QueryMicrophonesTask runs the caller's raw query and maps each row with readMicrophone,
        // so any columns the query leaves out come back as null fields.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new QueryMicrophonesTask(this, query), continuation);
    }

    /**
     * Builds one Microphone from the cursor's current row without moving the cursor; the caller
     * positions it. For example, if a query selects only id and serial, the other four indexes are
     * -1 and those fields become null.
     */
    public static Microphone readMicrophone(MicrophoneDaoImpl dao, Cursor cursor) {
        String id;
        // Dereferences dao, so a null dao throws NullPointerException before the cursor is read.
        dao.getClass();
        // Columns may be missing from a raw query, so each index is checked.
        int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
        int columnIndex2 = CursorUtil.getColumnIndex(cursor, "name");
        int columnIndex3 = CursorUtil.getColumnIndex(cursor, "nserial");
        int columnIndex4 = CursorUtil.getColumnIndex(cursor, "status");
        int columnIndex5 = CursorUtil.getColumnIndex(cursor, "serial");
        int columnIndex6 = CursorUtil.getColumnIndex(cursor, "firmware");
        // -1 marks an absent column; testing it first keeps isNull from being called with an
        // invalid index.
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            id = null;
        } else {
            id = cursor.getString(columnIndex);
        }
        String name = (columnIndex2 == -1 || cursor.isNull(columnIndex2)) ? null : cursor.getString(columnIndex2);
        String nserial = (columnIndex3 == -1 || cursor.isNull(columnIndex3)) ? null : cursor.getString(columnIndex3);
        String status = (columnIndex4 == -1 || cursor.isNull(columnIndex4)) ? null : cursor.getString(columnIndex4);
        String serial = (columnIndex5 == -1 || cursor.isNull(columnIndex5)) ? null : cursor.getString(columnIndex5);
        String firmware = (columnIndex6 == -1 || cursor.isNull(columnIndex6)) ? null : cursor.getString(columnIndex6);
        return new Microphone(id, name, nserial, status, serial, firmware);
    }

    @Override
    public final Object getMicrophones(String serial, Continuation<? super List<Microphone>> continuation) {
        // Pooled query with one argument. It is bound here on the calling thread and released by
        // the callable once its cursor is closed, so each call builds a fresh callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM microphone WHERE `serial` = ?", 1);
        // A null serial binds NULL, which no row's serial equals in SQL, so the result is an empty
        // list.
        if (serial == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serial);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        final RoomDatabase appDatabase = this.database;
        Callable<List<Microphone>> callable = new Callable<List<Microphone>>() {
            @Override
            public final List<Microphone> call() {
                Cursor cursor = DBUtil.query(MicrophoneDaoImpl.this.database, query, false, null);
                try {
                    // The OrThrow variants throw if a column is missing; SELECT * on the
                    // microphone table returns all six named columns.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "nserial");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "firmware");
                    // Sized from getCount so the list does not need to grow; a result with zero
                    // rows yields an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String name = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String nserial = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String status = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String serialValue = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        arrayList.add(new Microphone(id, name, nserial, status, serialValue, cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // Runs in finally, so the cursor is closed and the pooled query is released
                    // even when reading a row throws.
                    cursor.close();
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(appDatabase, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object getMicrophone(String serial, String nserial, Continuation<? super Microphone> continuation) {
        // LIMIT 1 returns at most one row, even if several rows share the serial/nserial pair.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM microphone WHERE `serial` = ? AND `nserial` = ? LIMIT 1", 2);
        if (serial == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serial);
        }
        if (nserial == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, nserial);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        final RoomDatabase appDatabase = this.database;
        Callable<Microphone> callable = new Callable<Microphone>() {
            @Override
            public final Microphone call() {
                Microphone microphone;
                Cursor cursor = DBUtil.query(MicrophoneDaoImpl.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "nserial");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "firmware");
                    // moveToFirst is false for an empty result, so the method resumes with null
                    // when no microphone matches, for example serial "S1" with an nserial "N9"
                    // that is not stored.
                    if (cursor.moveToFirst()) {
                        microphone = new Microphone(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                    } else {
                        microphone = null;
                    }
                    return microphone;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(appDatabase, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object saveMicrophones(ArrayList list, Continuation continuation) {
        // The work for the whole list is done by MicrophoneListDeleteCallable, run with
        // inTransaction set to true.
        return CoroutinesRoom.execute(this.database, true, new MicrophoneListDeleteCallable(this, list), continuation);
    }
}
