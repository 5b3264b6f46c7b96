/*
 * Implements DeviceDao over a RoomDatabase for the device, device_user and user_device tables, and
 * also reads the building and user tables in one query each. Each DAO operation runs its work as a
 * Callable through CoroutinesRoom.execute. Writes pass true and wrap their statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, while reads pass false together
 * with a CancellationSignal. Entity adapters bind an entity's fields in the column order of their
 * SQL, and shared statements are acquired, bound, run and released in a finally. Every
 * RoomSQLiteQuery the DAO acquires itself is bound before execute and released after its cursor
 * closes. Enum columns hold constant names, written and read through converter pairs that throw on
 * anything they do not recognise.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.hue.alert.AccountType;
import app.hue.alert.ConnectionState;
import app.hue.alert.MemberRole;
import app.drataro.Helpers;

import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.DeviceUser;
import com.lanritia.visualfy.models.UserDevice;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The DAO methods return Object because they are the Java form of Kotlin suspend functions. The
 * value handed back is either the result or the coroutine suspension marker, and the continuation
 * receives the result later.
 */
public final class DeviceDaoImpl extends DeviceDao {
  /**
   * Every adapter and statement below is built on this database, and every DAO operation runs its
   * work through it.
   */
  public final RoomDatabase database;

  /**
   * Used only by insertDevice. INSERT OR REPLACE means a row that conflicts on a unique key is
   * removed and the new one written, so inserting a known device again overwrites it.
   */
  public final EntityInsertionAdapter deviceInsertAdapter;

  /**
   * Used only by saveDeviceUsers, and it writes with replace-on-conflict.
   */
  public final EntityInsertionAdapter deviceUserInsertAdapter;

  /**
   * Used only by saveUserDevices, and it writes with replace-on-conflict.
   */
  public final EntityInsertionAdapter userDeviceInsertAdapter;

  /**
   * Used only by deleteDevices, which reuses this adapter's one statement for every Device in the
   * list.
   */
  public final DeleteDeviceById deviceDeleteAdapter;

  /**
   * Used only by updateDevice(Device), which matches rows on the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter deviceUpdateAdapter;

  /**
   * Used only by saveUserDevice, which matches rows on serial.
   */
  public final EntityDeletionOrUpdateAdapter userDeviceUpdateAdapter;

  /**
   * Run by deleteDevice, which binds a serial into this LOADING update.
   */
  public final SetDeviceLoading setDeviceLoadingStatement;

  /**
   * Run by clearDevices, which binds nothing.
   */
  public final SetAllDevicesLoading setAllDevicesLoadingStatement;

  /**
   * Run by updateDevice(String), which binds the serial.
   */
  public final DeleteDeviceBySerial deleteDeviceBySerialStatement;

  /**
   * Shared by deleteDeviceUser and updateDeviceName. Both must release it after use, because a
   * later acquire can reuse the compiled statement only once it has been released, and otherwise
   * compiles a new one.
   */
  public final DeleteDeviceUser deleteDeviceUserStatement;

  /**
   * Run by markDeviceOnline.
   */
  public final DeleteUserDevicesBySerial deleteUserDevicesBySerialStatement;

  /**
   * Run by deleteAllDevices.
   */
  public final DeleteAllUserDevices deleteAllUserDevicesStatement;

  /**
   * Builds every adapter and shared statement once against __db. Their SQL is compiled when they
   * are first acquired, not here.
   */
  public DeviceDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Binds the nine Device fields to placeholders 1 to 9 in the column order written in
    // createQuery, so changing either list means changing the other to match.
    this.deviceInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device` (`id`,`serial`,`description`,`owner`,`status`,`localIp`,`firmware`,`firmwareUpdate`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final Device entity = (Device) item;
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getSerial() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerial());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getOwner() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwner());
        }
        // Status is stored as its enum constant name: ConnectionState.ACTIVE binds the text
        // ACTIVE, while a null status comes back null from the converter and binds NULL.
        final String _tmp = connectionStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getLocalIp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocalIp());
        }
        if (entity.getFirmware() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFirmware());
        }
        if (entity.getFirmwareUpdate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFirmwareUpdate());
        }
        // Type is handled the same way, through deviceTypeToString.
        final String _tmp_1 = deviceTypeToString(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
      }
    };
    // Writes the four DeviceUser columns, with role stored as its MemberRole name through
    // userRoleToString.
    this.deviceUserInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_user` (`email`,`serial`,`firstName`,`role`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final DeviceUser entity = (DeviceUser) item;
        if (entity.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEmail());
        }
        if (entity.getSerial() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerial());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        // A null role binds NULL, and PENDING, OWNER or USER bind their own names.
        final String _tmp = userRoleToString(entity.getRole());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    // user_device holds only serial and role. For example, a UserDevice with serial S and role
    // OWNER binds S and then OWNER.
    this.userDeviceInsertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_device` (`serial`,`role`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final UserDevice entity = (UserDevice) item;
        if (entity.getSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSerial());
        }
        final String _tmp = userRoleToString(entity.getRole());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    // deleteDevices calls acquire, bind and release on this adapter directly, instead of handle,
    // so that many deletes share one statement.
    this.deviceDeleteAdapter = new DeleteDeviceById(__db);
    // Placeholders 1 to 9 set every column and placeholder 10 is the WHERE key, both taken from
    // getId. The row is therefore found by its current id, and that id is written back unchanged.
    // For example, a Device with id d1 runs SET `id` = 'd1', … WHERE `id` = 'd1'. OR ABORT makes a
    // constraint conflict fail the statement; the exception skips setTransactionSuccessful, so
    // endTransaction rolls back.
    this.deviceUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `device` SET `id` = ?,`serial` = ?,`description` = ?,`owner` = ?,`status` = ?,`localIp` = ?,`firmware` = ?,`firmwareUpdate` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final Device entity = (Device) item;
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getSerial() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSerial());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getOwner() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwner());
        }
        // Status and type go through the same converters as on insert, so both paths store
        // identical text.
        final String _tmp = connectionStatusToString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getLocalIp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocalIp());
        }
        if (entity.getFirmware() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFirmware());
        }
        if (entity.getFirmwareUpdate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFirmwareUpdate());
        }
        final String _tmp_1 = deviceTypeToString(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // This is the second binding of the id, for the WHERE clause. Without it, placeholder 10
        // would stay unbound, which SQLite treats as NULL, and no row would match.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId());
        }
      }
    };
    // Serial is both the new value and the key, so only role actually changes on the matched rows.
    // A null serial binds NULL in the WHERE clause and updates nothing.
    this.userDeviceUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_device` SET `serial` = ?,`role` = ? WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        final UserDevice entity = (UserDevice) item;
        if (entity.getSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSerial());
        }
        final String _tmp = userRoleToString(entity.getRole());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getSerial() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSerial());
        }
      }
    };
    // These statement classes carry only SQL; the methods that acquire them bind the arguments.
    this.setDeviceLoadingStatement = new SetDeviceLoading(__db);
    this.setAllDevicesLoadingStatement = new SetAllDevicesLoading(__db);
    this.deleteDeviceBySerialStatement = new DeleteDeviceBySerial(__db);
    this.deleteDeviceUserStatement = new DeleteDeviceUser(__db);
    this.deleteUserDevicesBySerialStatement = new DeleteUserDevicesBySerial(__db);
    this.deleteAllUserDevicesStatement = new DeleteAllUserDevices(__db);
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * never reached and endTransaction rolls back the rows already written. An empty list commits an
   * empty transaction.
   */
  @Override
  public Object saveDeviceUsers(final List<DeviceUser> devices,
      Continuation<? super Unit> continuation) {
    // Passing true makes execute run this callable on Room's transaction dispatcher; the explicit
    // begin and end calls below form the transaction itself.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction is called before the try, so the endTransaction in finally is only ever
        // paired with a transaction that actually began.
        database.beginTransaction();
        try {
          // insert binds and runs the adapter's statement once per element. Two entries that
          // conflict on a key leave the later one stored, because of OR REPLACE.
          deviceUserInsertAdapter.insert(devices);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same one-transaction insert as saveDeviceUsers, this time for user_device rows with
   * replace-on-conflict.
   */
  @Override
  public Object saveUserDevices(final List<UserDevice> userDevices,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          userDeviceInsertAdapter.insert(userDevices);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Counts device rows selected by the serial and reads the count as a single Integer.
   */
  @Override
  public Object getDeviceCount(final String serial, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) FROM device WHERE `serial` = ? OR serial IN (SELECT serial FROM user_device WHERE role = 'OWNER' AND serial = `serial` = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    // The same serial fills the second placeholder, which sits inside the subquery.
    _argIndex = 2;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    // Created on each call and handed to execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing false means no transaction is opened, and execute uses Room's query dispatcher
    // unless the caller is already inside a Room transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // count(*) without GROUP BY always yields exactly one row, so the result is a number of
          // 0 or more.
          if (_cursor.moveToFirst()) {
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
          // release returns the query to Room's pool for reuse, so it happens only after the
          // cursor made from it is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs SetAllDevicesLoading, so every device row's status becomes LOADING and no rows are
   * removed.
   */
  @Override
  public Object clearDevices(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the finally, so it goes
        // back to the shared slot even when the update throws.
        final SupportSQLiteStatement _stmt = setAllDevicesLoadingStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          setAllDevicesLoadingStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Runs SetDeviceLoading for one serial: that device's status becomes LOADING and the row stays.
   * For example, a row with serial S and status ACTIVE ends with status LOADING.
   */
  @Override
  public Object deleteDevice(final String serial, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = setDeviceLoadingStatement.acquire();
        // Arguments are bound before beginTransaction, since binding touches only the statement
        // and not the database.
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          setDeviceLoadingStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Updates the user_device rows whose serial equals userDevice's serial, setting their role.
   * Unlike saveUserDevices, nothing is inserted when no row matches.
   */
  @Override
  public Object saveUserDevice(final UserDevice userDevice,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of changed rows, and it is discarded here.
          userDeviceUpdateAdapter.handle(userDevice);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All deletes share one transaction, so a failure part-way through rolls back the ones already
   * done. An empty list commits without deleting anything.
   */
  @Override
  public Object deleteDevices(final List<? extends Device> devices,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // one shared delete statement, bound and run once per device
          final SupportSQLiteStatement _stmt = deviceDeleteAdapter.acquire();
          try {
            for (Object _entity : devices) {
              // bind overwrites placeholder 1 on every pass, so no clearBindings call is needed
              // between devices.
              deviceDeleteAdapter.bind(_stmt, _entity);
              _stmt.executeUpdateDelete();
            }
          } finally {
            // The release sits in an inner finally, so the statement goes back to the adapter
            // before endTransaction runs, even if a delete throws.
            deviceDeleteAdapter.release(_stmt);
          }
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs a query built by the caller and maps each row to a Device by column name. A query that
   * selects only some columns still works, because missing columns leave their fields null. For
   * example, SELECT serial, status FROM device yields Devices with only serial and status set.
   */
  @Override
  public Object queryDevices(final SupportSQLiteQuery query,
      Continuation<? super List<Device>> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // The query belongs to the caller, so only the cursor is closed here and nothing is
        // released back to Room's pool.
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // getColumnIndex returns -1 instead of throwing when the query lacks a column, and each
          // read below checks for -1 first.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(_cursor, "serial");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndex(_cursor, "owner");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfLocalIp = CursorUtil.getColumnIndex(_cursor, "localIp");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndex(_cursor, "firmware");
          final int _cursorIndexOfFirmwareUpdate = CursorUtil.getColumnIndex(_cursor, "firmwareUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          // getCount sizes the list to the number of rows, and an empty result gives an empty list
          // rather than null.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
            }
            final String _tmpSerial;
            if (_cursorIndexOfSerial == -1) {
              _tmpSerial = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSerial)) {
                _tmpSerial = null;
              } else {
                _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
              }
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
            }
            final String _tmpOwner;
            if (_cursorIndexOfOwner == -1) {
              _tmpOwner = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfOwner)) {
                _tmpOwner = null;
              } else {
                _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
              }
            }
            final ConnectionState _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = toConnectionStatus(_tmp);
            }
            final String _tmpLocalIp;
            if (_cursorIndexOfLocalIp == -1) {
              _tmpLocalIp = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLocalIp)) {
                _tmpLocalIp = null;
              } else {
                _tmpLocalIp = _cursor.getString(_cursorIndexOfLocalIp);
              }
            }
            final String _tmpFirmware;
            if (_cursorIndexOfFirmware == -1) {
              _tmpFirmware = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFirmware)) {
                _tmpFirmware = null;
              } else {
                _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
              }
            }
            final String _tmpFirmwareUpdate;
            if (_cursorIndexOfFirmwareUpdate == -1) {
              _tmpFirmwareUpdate = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFirmwareUpdate)) {
                _tmpFirmwareUpdate = null;
              } else {
                _tmpFirmwareUpdate = _cursor.getString(_cursorIndexOfFirmwareUpdate);
              }
            }
            final AccountType _tmpType;
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              // Type is read the same way as status and converted by toDeviceType, which accepts
              // only DEMO, CUSTOMER or PUBLIC.
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
              _tmpType = toDeviceType(_tmp_1);
            }
            // The Device comes from its no-argument constructor and is filled by setters, so each
            // column read above needs its setter call here.
            _item = new Device();
            _item.setId(_tmpId);
            _item.setSerial(_tmpSerial);
            _item.setDescription(_tmpDescription);
            _item.setOwner(_tmpOwner);
            _item.setStatus(_tmpStatus);
            _item.setLocalIp(_tmpLocalIp);
            _item.setFirmware(_tmpFirmware);
            _item.setFirmwareUpdate(_tmpFirmwareUpdate);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  /**
   * Maps rows to UserDevice by column name in the same way as queryDevices, so a query lacking
   * serial or role leaves that field null.
   */
  @Override
  public Object queryUserDevices(final SupportSQLiteQuery query,
      Continuation<? super List<UserDevice>> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<UserDevice>>() {
      @Override
      public List<UserDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(_cursor, "serial");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndex(_cursor, "role");
          final List<UserDevice> _result = new ArrayList<UserDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserDevice _item;
            final String _tmpSerial;
            if (_cursorIndexOfSerial == -1) {
              _tmpSerial = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSerial)) {
                _tmpSerial = null;
              } else {
                _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
              }
            }
            final MemberRole _tmpRole;
            if (_cursorIndexOfRole == -1) {
              _tmpRole = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfRole);
              // Role text other than PENDING, OWNER or USER makes toUserRole throw, and the
              // exception ends the whole query instead of skipping the row.
              _tmpRole = toUserRole(_tmp);
            }
            _item = new UserDevice();
            _item.setSerial(_tmpSerial);
            _item.setRole(_tmpRole);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  /**
   * Writes one device with replace-on-conflict inside a transaction and returns the result of
   * insertAndReturnId.
   */
  @Override
  public Object insertDevice(final Device device, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnId returns the rowid SQLite reports for the written row, boxed into the
          // callable's Long result.
          final Long _result = deviceInsertAdapter.insertAndReturnId(device);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes every column of the device row whose id matches the argument's id.
   */
  @Override
  public Object updateDevice(final Device video, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle's count of changed rows is dropped, so a Device with no matching id completes
          // without error and changes nothing.
          deviceUpdateAdapter.handle(video);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs DeleteDeviceBySerial, removing the device rows for this serial. Rows for that serial in
   * user_device and device_user are not touched here.
   */
  @Override
  public Object updateDevice(final String serial, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteDeviceBySerialStatement.acquire();
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteDeviceBySerialStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /** The user's device_user row of the DSS goes: DeleteDeviceUser binds email, then serial. */
  @Override
  public Object deleteDeviceUser(final String email, final String serial,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteDeviceUserStatement.acquire();
        // Unlike the other methods, there is no null branch here, so email and serial must both be
        // non-null for these bindString calls.
        _stmt.bindString(1, email);
        _stmt.bindString(2, serial);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteDeviceUserStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateDeviceName(final String serial, final String description,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteDeviceUserStatement.acquire();
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        _argIndex = 2;
        if (description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, description);
        }
        // As in the other shared-statement writes, the arguments are bound first and the statement
        // then runs inside its own transaction.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Releasing after the transaction ends lets deleteDeviceUser reuse the same compiled
          // statement.
          deleteDeviceUserStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Runs DeleteUserDevicesBySerial, removing the user_device rows for this serial; device rows
   * stay.
   */
  @Override
  public Object markDeviceOnline(final String serial, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteUserDevicesBySerialStatement.acquire();
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serial);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteUserDevicesBySerialStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Runs DeleteAllUserDevices, which empties user_device and leaves the device table as it is.
   */
  @Override
  public Object deleteAllDevices(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllUserDevicesStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllUserDevicesStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Counts the user_device rows for the serial. The LIMIT 1 applies to the single aggregate row,
   * so it does not change the count. For example, two rows for S give 2, and no rows give 0.
   */
  @Override
  public Object getDeviceStatus(final String serial, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) FROM user_device WHERE `serial` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
    }, continuation);
  }

  /**
   * Returns the first device row for the serial, or null when there is none. getColumnIndexOrThrow
   * suits this method because SELECT * returns every device column; a missing column throws
   * IllegalArgumentException.
   */
  @Override
  public Object getDevice(final String serial, Continuation<? super Device> continuation) {
    final String _sql = "SELECT * FROM device WHERE `serial` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLocalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "localIp");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
          final int _cursorIndexOfFirmwareUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareUpdate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final Device _result;
          // Only the first row is read, and any other rows with the same serial are ignored.
          if (_cursor.moveToFirst()) {
            _result = new Device();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            _result.setSerial(_tmpSerial);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            _result.setOwner(_tmpOwner);
            final ConnectionState _tmpStatus;
            final String _tmp;
            // Status and type skip the isNull check and go straight to their converters.
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = toConnectionStatus(_tmp);
            _result.setStatus(_tmpStatus);
            final String _tmpLocalIp;
            if (_cursor.isNull(_cursorIndexOfLocalIp)) {
              _tmpLocalIp = null;
            } else {
              _tmpLocalIp = _cursor.getString(_cursorIndexOfLocalIp);
            }
            _result.setLocalIp(_tmpLocalIp);
            final String _tmpFirmware;
            if (_cursor.isNull(_cursorIndexOfFirmware)) {
              _tmpFirmware = null;
            } else {
              _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            }
            _result.setFirmware(_tmpFirmware);
            final String _tmpFirmwareUpdate;
            if (_cursor.isNull(_cursorIndexOfFirmwareUpdate)) {
              _tmpFirmwareUpdate = null;
            } else {
              _tmpFirmwareUpdate = _cursor.getString(_cursorIndexOfFirmwareUpdate);
            }
            _result.setFirmwareUpdate(_tmpFirmwareUpdate);
            final AccountType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = toDeviceType(_tmp_1);
            _result.setType(_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up the serial in both device and building. UNION drops duplicates, so a serial with the
   * same description in both tables yields one row. Only the first row is read, and with no ORDER
   * BY the query does not fix which table's text comes first when the two differ. No match in
   * either table gives null.
   */
  @Override
  public Object getDeviceName(final String serial, Continuation<? super String> continuation) {
    final String _sql = "SELECT description FROM device WHERE `serial` = ? UNION SELECT description FROM building WHERE `serial` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    // The second placeholder belongs to the building half of the UNION.
    _argIndex = 2;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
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
    }, continuation);
  }

  /**
   * Matches the serial and the email taken from the first row of the user table. If the user table
   * is empty, the subquery is NULL, `email` = NULL is never true, and the result is null.
   */
  @Override
  public Object getDeviceUser(final String serial, Continuation<? super DeviceUser> continuation) {
    final String _sql = "SELECT * FROM device_user WHERE `serial` = ? AND `email` = (SELECT email FROM user LIMIT 1) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DeviceUser>() {
      @Override
      public DeviceUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final DeviceUser _result;
          // LIMIT 1 means at most one row comes back; no row gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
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
            final MemberRole _tmpRole;
            final String _tmp;
            // Role is read without an isNull check and converted by toUserRole.
            _tmp = _cursor.getString(_cursorIndexOfRole);
            _tmpRole = toUserRole(_tmp);
            // DeviceUser is built through its four-argument constructor, in the order email,
            // serial, firstName, role, rather than through setters.
            _result = new DeviceUser(_tmpEmail,_tmpSerial,_tmpFirstName,_tmpRole);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns all device_user rows for the serial in no fixed order, and an empty list rather than
   * null when none match.
   */
  @Override
  public Object getDeviceUsers(final String serial,
      Continuation<? super List<DeviceUser>> continuation) {
    final String _sql = "SELECT * FROM device_user WHERE `serial` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DeviceUser>>() {
      @Override
      public List<DeviceUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final List<DeviceUser> _result = new ArrayList<DeviceUser>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceUser _item;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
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
            final MemberRole _tmpRole;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRole);
            _tmpRole = toUserRole(_tmp);
            _item = new DeviceUser(_tmpEmail,_tmpSerial,_tmpFirstName,_tmpRole);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the user_device row only when a device row with the same serial also exists, and null
   * otherwise. For example, S present in user_device but absent from device gives null.
   */
  @Override
  public Object getUserDevice(final String serial, Continuation<? super UserDevice> continuation) {
    final String _sql = "SELECT * FROM user_device WHERE `serial` = ? AND serial IN (SELECT serial FROM device)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserDevice>() {
      @Override
      public UserDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow suits this query because SELECT * returns both user_device
          // columns.
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final UserDevice _result;
          if (_cursor.moveToFirst()) {
            _result = new UserDevice();
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            _result.setSerial(_tmpSerial);
            final MemberRole _tmpRole;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRole);
            _tmpRole = toUserRole(_tmp);
            _result.setRole(_tmpRole);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the user_device rows that are OWNER, plus rows of any role whose serial has a device
   * row; a row meeting both conditions is counted once. For example, (A, OWNER), (B, USER) with
   * device B, and (C, USER) with no device give 2.
   */
  @Override
  public Object getDeviceTotal(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(*) FROM user_device WHERE role = 'OWNER' OR serial IN (SELECT serial FROM device)";
    // The query has zero arguments, so nothing is bound before execute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
    }, continuation);
  }

  /**
   * Stores a ConnectionState as its constant name and null as null; toConnectionStatus reverses
   * this, so ACTIVE round-trips through the text ACTIVE. A new constant in the enum needs a case
   * here and in toConnectionStatus.
   */
  public String connectionStatusToString(final ConnectionState status) {
    if (status == null) {
      return null;
    } else {
      switch (status) {
        case LOADING:
        return "LOADING";

        case ACTIVE:
        return "ACTIVE";

        case WITH_ERRORS:
        return "WITH_ERRORS";

        case NO_CONNECTION:
        return "NO_CONNECTION";

        default:
        // The exception names the unmapped constant, so the insert or update fails instead of
        // storing NULL.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
      }
    }
  }

  /**
   * Declared static so that the static cursorToDevice can call it. Matching is exact and
   * case-sensitive, so the text active throws.
   */
  public static ConnectionState toConnectionStatus(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "LOADING":
        return ConnectionState.LOADING;

        case "ACTIVE":
        return ConnectionState.ACTIVE;

        case "WITH_ERRORS":
        return ConnectionState.WITH_ERRORS;

        case "NO_CONNECTION":
        return ConnectionState.NO_CONNECTION;

        default:
        // The exception leaves the read callable, so one unknown value fails the whole query.
        throw new IllegalArgumentException(Helpers.concatStrings("Can't convert value to enum, unknown value: ", _value));
      }
    }
  }

  /**
   * Writes a MemberRole by its constant name. The literal 'OWNER' in getDeviceCount,
   * getDeviceTotal and getMainDevices relies on this spelling.
   */
  public String userRoleToString(final MemberRole role) {
    if (role == null) {
      return null;
    } else {
      switch (role) {
        case PENDING:
        return "PENDING";

        case OWNER:
        return "OWNER";

        case USER:
        return "USER";

        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + role);
      }
    }
  }

  /**
   * An instance method, unlike toConnectionStatus and toDeviceType. It accepts exact names only,
   * and null maps to null.
   */
  public MemberRole toUserRole(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "PENDING":
        return MemberRole.PENDING;

        case "OWNER":
        return MemberRole.OWNER;

        case "USER":
        return MemberRole.USER;

        default:
        throw new IllegalArgumentException(Helpers.concatStrings("Can't convert value to enum, unknown value: ", _value));
      }
    }
  }

  /**
   * Stores an AccountType in the device type column by its constant name, and null as null.
   */
  public String deviceTypeToString(final AccountType type) {
    if (type == null) {
      return null;
    } else {
      switch (type) {
        case DEMO:
        return "DEMO";

        case CUSTOMER:
        return "CUSTOMER";

        case PUBLIC:
        return "PUBLIC";

        default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
      }
    }
  }

  /**
   * The reverse of deviceTypeToString, declared static so cursorToDevice can use it.
   */
  public static AccountType toDeviceType(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "DEMO":
        return AccountType.DEMO;

        case "CUSTOMER":
        return AccountType.CUSTOMER;

        case "PUBLIC":
        return AccountType.PUBLIC;

        default:
        throw new IllegalArgumentException(Helpers.concatStrings("Can't convert value to enum, unknown value: ", _value));
      }
    }
  }

  /**
   * Returns every device row. queryDeviceList releases the pooled query after its cursor closes.
   */
  @Override
  public Object getDevices(Continuation<? super List<Device>> continuation) {
    return queryDeviceList(RoomSQLiteQuery.acquire("SELECT * FROM device", 0), continuation);
  }

  /**
   * Returns the devices that have an OWNER row in user_device; a device with no user_device row is
   * left out.
   */
  @Override
  public Object getMainDevices(Continuation<? super List<Device>> continuation) {
    return queryDeviceList(RoomSQLiteQuery.acquire("SELECT * FROM device WHERE serial IN (SELECT serial FROM user_device WHERE role = 'OWNER')", 0), continuation);
  }

  /** Reads every row of a device query, the columns mapped as in getDevice. */
  private Object queryDeviceList(final RoomSQLiteQuery _statement, Continuation<? super List<Device>> continuation) {
    return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<Device>>() {
      @Override
      public List<Device> call() {
        // Columns are read through text, which throws if the query lacks one; both callers select
        // every column with *.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Device> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item = new Device();
            _item.setId(text(_cursor, "id"));
            _item.setSerial(text(_cursor, "serial"));
            _item.setDescription(text(_cursor, "description"));
            _item.setOwner(text(_cursor, "owner"));
            // A NULL column comes back from text as null and the converters keep it null, while
            // unknown text makes them throw.
            _item.setStatus(toConnectionStatus(text(_cursor, "status")));
            _item.setLocalIp(text(_cursor, "localIp"));
            _item.setFirmware(text(_cursor, "firmware"));
            _item.setFirmwareUpdate(text(_cursor, "firmwareUpdate"));
            _item.setType(toDeviceType(text(_cursor, "type")));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * A strict lookup: getColumnIndexOrThrow throws IllegalArgumentException for a column missing
   * from the result, whereas optText returns null.
   */
  private static String text(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * The Device of the cursor's current row, read by column name as in queryDevices: a column the
   * query did not select leaves its field null, and status or type text outside the known names
   * throws.
   */
  public static Device cursorToDevice(final DeviceDaoImpl dao, final Cursor cursor) {
    final Device item = new Device();
    item.setId(optText(cursor, "id"));
    item.setSerial(optText(cursor, "serial"));
    item.setDescription(optText(cursor, "description"));
    item.setOwner(optText(cursor, "owner"));
    final int statusIndex = CursorUtil.getColumnIndex(cursor, "status");
    item.setStatus(statusIndex == -1 ? null : toConnectionStatus(cursor.getString(statusIndex)));
    item.setLocalIp(optText(cursor, "localIp"));
    item.setFirmware(optText(cursor, "firmware"));
    item.setFirmwareUpdate(optText(cursor, "firmwareUpdate"));
    final int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
    item.setType(typeIndex == -1 ? null : toDeviceType(cursor.getString(typeIndex)));
    return item;
  }

  /** The text of column, or null when the column is missing or NULL. */
  private static String optText(final Cursor cursor, final String column) {
    final int index = CursorUtil.getColumnIndex(cursor, column);
    return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
  }
}
