/*
 * Implements invitation storage on a Room database. The query and write methods each wrap their
 * SQL work in a task and pass it to CoroutinesRoom.execute, which runs it for the calling
 * coroutine and resumes that coroutine through the Continuation with the result. Invitation rows
 * have five text columns: id, serial, firstName, email and status. Writes bind them in that order
 * as parameters 1 to 5, and reads map them back into Invitation objects. Status is stored as the
 * ApprovalStatus name: fromStatus converts it on the way in and toStatus on the way out. The reads
 * written out here bind a pooled RoomSQLiteQuery on the calling thread, then close the cursor and
 * release the query once the rows are read.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Invitation;

import app.hue.alert.ApprovalStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The three fields are set once in the constructor and shared by every task this class builds,
 * including tasks running on Room's executor threads.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class InvitationDaoImpl extends InvitationDao {
    // Every statement, cursor query and transaction in this class runs against this database.
    public final RoomDatabase __db;

    // Used by insertAll. Its INSERT OR REPLACE makes SQLite delete a row that conflicts on a
    // unique constraint and insert the new one, instead of failing the statement.
    public final InvitationInsertAdapter __insertionAdapterOfInvitation;

    // A shared compiled DELETE statement. Each use must call acquire and then release, as
    // deleteInvitation does.
    public final InvitationDeleteBySerialAndEmail __deleteBySerialAndEmailStatement;

    // Builds each statement adapter once for the given database. The SQL from each createQuery is
    // compiled by Room when a statement is acquired, not here.
    public InvitationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInvitation = new InvitationInsertAdapter(__db);
        new InvitationDeleter(__db);
        new InvitationUpdateAdapter(__db);
        this.__deleteBySerialAndEmailStatement = new InvitationDeleteBySerialAndEmail(__db);
    }

    // Binds one Invitation to the five placeholders of its INSERT, in column order. Each null
    // field is bound with bindNull, because bindString does not take null.
    public final class InvitationInsertAdapter extends androidx.room.EntityInsertionAdapter {
        public InvitationInsertAdapter(final RoomDatabase __db) {
            super(__db);
        }

        @Override
        public final void bind(final SupportSQLiteStatement stmt, final Object obj) {
            final Invitation value = (Invitation) obj;
            if (value.getId() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, value.getId());
            }
            if (value.getSerial() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getSerial());
            }
            if (value.getFirstName() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getFirstName());
            }
            if (value.getEmail() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, value.getEmail());
            }
            if (value.getStatus() == null) {
                stmt.bindNull(5);
            } else {
                // Status is stored as its name. For example, ApprovalStatus.APPROVED is written as
                // the string "APPROVED", which is the only form toStatus reads back.
                stmt.bindString(5, fromStatus(InvitationDaoImpl.this, value.getStatus()));
            }
        }

        @Override
        public final String createQuery() {
            // The column list and the parameter indexes in bind must stay in the same order.
            // Reordering one without the other would store values in the wrong columns.
            return "INSERT OR REPLACE INTO `invitation` (`id`,`serial`,`firstName`,`email`,`status`) VALUES (?,?,?,?,?)";
        }
    }

    // Parameters 1 to 5 follow the SET list in the same order the insert adapter uses, and
    // parameter 6 serves the WHERE clause.
    private final class InvitationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
        InvitationUpdateAdapter(final RoomDatabase __db) {
            super(__db);
        }

        @Override
        public final void bind(final SupportSQLiteStatement stmt, final Object obj) {
            final Invitation value = (Invitation) obj;
            if (value.getId() == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, value.getId());
            }
            if (value.getSerial() == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.getSerial());
            }
            if (value.getFirstName() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.getFirstName());
            }
            if (value.getEmail() == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, value.getEmail());
            }
            if (value.getStatus() == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindString(5, fromStatus(InvitationDaoImpl.this, value.getStatus()));
            }
            // The id is bound again for the WHERE clause.
            if (value.getId() == null) {
                stmt.bindNull(6);
            } else {
                stmt.bindString(6, value.getId());
            }
        }

        @Override
        public final String createQuery() {
            // OR ABORT makes a constraint conflict abort this statement and undo its changes
            // rather than replace a row. Because id = NULL is never true in SQL, an Invitation
            // with a null id updates nothing.
            return "UPDATE OR ABORT `invitation` SET `id` = ?,`serial` = ?,`firstName` = ?,`email` = ?,`status` = ? WHERE `id` = ?";
        }
    }

    // Reverses fromStatus and keeps null as null. Matching is exact and case sensitive, so
    // "pending" or any other unknown string throws IllegalArgumentException. That exception ends
    // the whole read that met the row.
    public static ApprovalStatus toStatus(final String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "PENDING":
                return ApprovalStatus.PENDING;
            case "REJECTED":
                return ApprovalStatus.REJECTED;
            case "APPROVED":
                return ApprovalStatus.APPROVED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    // Produces exactly the three strings toStatus accepts, so a status survives a round trip
    // through the database. A null status becomes null, which the adapters bind as NULL.
    public static String fromStatus(final InvitationDaoImpl dao, final ApprovalStatus status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case PENDING:
                return "PENDING";
            case APPROVED:
                return "APPROVED";
            case REJECTED:
                return "REJECTED";
            // Reached only by an ApprovalStatus constant other than the three listed above.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
    }

    // Reads the current row; columns the cursor does not contain are read as null.
    public static Invitation invitationFromCursor(final InvitationDaoImpl dao, final Cursor cursor) {
        // Uses getColumnIndex, which returns -1 for a missing column, instead of the OrThrow form
        // used by the fixed queries, because a caller's cursor may project only some of the
        // columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(cursor, "serial");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(cursor, "firstName");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
        final String _tmpId = _cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)
                ? null : cursor.getString(_cursorIndexOfId);
        final String _tmpSerial = _cursorIndexOfSerial == -1 || cursor.isNull(_cursorIndexOfSerial)
                ? null : cursor.getString(_cursorIndexOfSerial);
        final String _tmpFirstName = _cursorIndexOfFirstName == -1 || cursor.isNull(_cursorIndexOfFirstName)
                ? null : cursor.getString(_cursorIndexOfFirstName);
        final String _tmpEmail = _cursorIndexOfEmail == -1 || cursor.isNull(_cursorIndexOfEmail)
                ? null : cursor.getString(_cursorIndexOfEmail);
        // Status has no isNull check, unlike the text fields. The raw string goes straight to
        // toStatus, which maps null to null and throws on an unrecognised name.
        final ApprovalStatus _tmpStatus = _cursorIndexOfStatus != -1
                ? toStatus(cursor.getString(_cursorIndexOfStatus)) : null;
        // Reads only the cursor's current position, so the caller must already have moved the
        // cursor onto a row.
        return new Invitation(_tmpId, _tmpSerial, _tmpFirstName, _tmpEmail, _tmpStatus);
    }

    // Runs a query built by the caller as a read outside a transaction (the false argument). The
    // CancellationSignal is handed to Room so the query can be stopped if the coroutine is
    // cancelled.
    @Override
    public Object getInvitations(final SupportSQLiteQuery queryParam, final Continuation p1) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new InvitationCountQuery(this, queryParam), p1);
    }

    // The same execution path as the method above, but with a different task wrapped around the
    // caller's query.
    @Override
    public Object getInvitationsByQuery(final SupportSQLiteQuery queryParam, final Continuation p1) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new InvitationListQuery(this, queryParam), p1);
    }

    // The true argument makes CoroutinesRoom run the task on Room's transaction executor. No
    // cancellation signal is passed for this write.
    @Override
    public Object insert(final Object obj, final Continuation p1) {
        // The parameter arrives as Object, so anything other than an Invitation fails here with
        // ClassCastException before any database work starts.
        final Invitation invitation = (Invitation) obj;
        return CoroutinesRoom.execute(__db, true, new InvitationInsertTask(this, invitation), p1);
    }

    @Override
    public Object insertAll(final List<? extends Invitation> invitations,
            final Continuation<? super Unit> p1) {
        // Writes the whole list in one transaction, so either every row is stored or, if any
        // insert throws, none are. An empty list commits an empty transaction and changes nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfInvitation.insert(invitations);
                    // Reached only when every insert returned. If an insert throws, this line is
                    // skipped and endTransaction rolls back all rows written so far.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure, so the transaction opened above is always
                    // closed.
                    __db.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object deleteInvitation(final String serial, final String email,
            final Continuation<? super Unit> p2) {
        // Removes every row whose serial and email both match. A null argument is bound as NULL,
        // and because a comparison with NULL is never true, such a call deletes nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction begins. The finally
                // block hands it back with release so it can be reused.
                final SupportSQLiteStatement _stmt = __deleteBySerialAndEmailStatement.acquire();
                int _argIndex = 1;
                if (serial == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, serial);
                }
                _argIndex = 2;
                if (email == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, email);
                }
                __db.beginTransaction();
                try {
                    // The returned count of deleted rows is discarded, so deleting an invitation
                    // that does not exist still completes normally with Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction, inside finally, so the statement is returned
                    // even when the delete throws.
                    __deleteBySerialAndEmailStatement.release(_stmt);
                }
            }
        }, p2);
    }

    // Returns every invitation with the given serial, whatever its status, in the order SQLite
    // yields them. No match gives an empty list, not null.
    @Override
    public Object getInvitations(final String serial,
            final Continuation<? super List<Invitation>> p1) {
        final String _sql = "SELECT * FROM invitation WHERE `serial` = ?";
        // RoomSQLiteQuery.acquire takes a query object from Room's pool, sized for one argument.
        // It is bound now and released only after call has read the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Invitation>>() {
            @Override
            public List<Invitation> call() {
                // The false argument asks for no copy of the cursor. The null means the cursor
                // query itself is not given a cancellation signal; the signal above goes only to
                // execute.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                    // so a table that lacks one of the five columns fails here instead of yielding
                    // half-filled objects.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    // Sized to the row count up front, so the list does not regrow while rows are
                    // added.
                    final List<Invitation> _result = new ArrayList<Invitation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Invitation _item;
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
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final ApprovalStatus _tmpStatus;
                        // Read without an isNull check. A null string becomes a null status
                        // through toStatus, and an unknown name throws, which abandons the partly
                        // built list.
                        final String _tmp = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = toStatus(_tmp);
                        _item = new Invitation(_tmpId,_tmpSerial,_tmpFirstName,_tmpEmail,_tmpStatus);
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

    // Resumes with the first matching row, or with null when nothing matches or either argument is
    // null. LIMIT 1 keeps at most one row even if several share the same serial and email.
    @Override
    public Object getInvitation(final String serial, final String email,
            final Continuation<? super Invitation> p2) {
        final String _sql = "SELECT * FROM invitation WHERE `serial` = ? AND `email`= ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        _argIndex = 2;
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Invitation>() {
            @Override
            public Invitation call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final Invitation _result;
                    // moveToFirst returns false on an empty cursor, and that is the case that
                    // yields null.
                    if(_cursor.moveToFirst()) {
                        final Invitation _item;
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
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final ApprovalStatus _tmpStatus;
                        final String _tmp = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = toStatus(_tmp);
                        _item = new Invitation(_tmpId,_tmpSerial,_tmpFirstName,_tmpEmail,_tmpStatus);
                        _result = _item;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p2);
    }

    // Returns the PENDING invitations sent to the email from one row of the user table. If that
    // table is empty, the subquery gives NULL, no email equals it, and the list is empty.
    @Override
    public Object getAllInvitations(final Continuation<? super List<Invitation>> p0) {
        final String _sql = "SELECT * FROM invitation WHERE `email`= (SELECT email FROM user LIMIT 1) AND status = 'PENDING'";
        // Acquired with zero arguments because the statement has no placeholders. The status
        // filter is the literal 'PENDING', which must match what fromStatus writes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Invitation>>() {
            @Override
            public List<Invitation> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final List<Invitation> _result = new ArrayList<Invitation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Invitation _item;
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
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final ApprovalStatus _tmpStatus;
                        final String _tmp = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = toStatus(_tmp);
                        _item = new Invitation(_tmpId,_tmpSerial,_tmpFirstName,_tmpEmail,_tmpStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p0);
    }

    // Like the serial lookup above, but keeps only rows whose status is 'PENDING', the exact
    // string fromStatus stores for ApprovalStatus.PENDING.
    @Override
    public Object getInvitationsByUser(final String serial,
            final Continuation<? super List<Invitation>> p1) {
        final String _sql = "SELECT * FROM invitation WHERE `serial` = ? AND status = 'PENDING'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Invitation>>() {
            @Override
            public List<Invitation> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final List<Invitation> _result = new ArrayList<Invitation>(_cursor.getCount());
                    // Each pass turns the current row into one Invitation. An unknown status
                    // string throws from toStatus, and the finally block below still closes the
                    // cursor.
                    while (_cursor.moveToNext()) {
                        final Invitation _item;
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
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final ApprovalStatus _tmpStatus;
                        final String _tmp = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = toStatus(_tmp);
                        _item = new Invitation(_tmpId,_tmpSerial,_tmpFirstName,_tmpEmail,_tmpStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Returns the query to Room's pool. After this call the statement must not be
                    // used again.
                    _statement.release();
                }
            }
        }, p1);
    }
}
