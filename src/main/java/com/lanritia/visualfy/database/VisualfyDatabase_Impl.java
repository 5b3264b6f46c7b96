/*
 * Implements the database class on top of Room's runtime. It hands out one lazily built DAO object
 * per accessor, lists the 19 tables for change tracking, and builds the SQLite open helper whose
 * delegate creates, drops, validates and opens the schema at version 9. Several places describe
 * the same tables: the DDL in createAllTables, the expected TableInfo objects in onValidateSchema,
 * the table list in createInvalidationTracker, the DROP statements and the DELETE statements in
 * clearAllTables. A change to one table has to be made in each of them. clearAllTables empties
 * every table in one transaction and then compacts the file.
 */
package com.lanritia.visualfy.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;

import app.dao.AlertDao;
import app.dao.AlertDaoImpl;
import app.dao.BuildingDao;
import app.dao.BuildingDaoImpl;
import app.dao.DeviceDao;
import app.dao.DeviceDaoImpl;
import app.dao.HueBridgeDao;
import app.dao.HueBridgeDao2;
import app.dao.HueLightDao;
import app.dao.HueLightDaoImpl;
import app.dao.IncidenceDao;
import app.dao.IncidenceDao2;
import app.dao.InvitationDao;
import app.dao.InvitationDaoImpl;
import app.dao.MicrophoneDao;
import app.dao.MicrophoneDaoImpl;
import app.dao.MonitoredAppDao;
import app.dao.MonitoredAppDaoImpl;
import app.dao.SoundDao;
import app.dao.SoundDao2;
import app.dao.TicketDao2;
import app.dao.TicketDao_Impl;
import app.dao.TimerDao;
import app.dao.TimerDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;
import app.dao.VideoDao;
import app.dao.VideoDaoImpl;

import androidx.room.util.DBUtil;
import util.HtmlFormatter;
import text.MessageFormatter;

import db.migrations.Migration1To2;
import db.migrations.Migration2To3;
import db.migrations.Migration8To9;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.util.TableInfo;

public final class VisualfyDatabase_Impl extends VisualfyDatabase {
  /**
   * Each DAO field starts null and is set at most once by its accessor below. Being volatile, a
   * DAO assigned under the lock is seen fully constructed by threads that read the field on the
   * unlocked fast path.
   */
  public volatile AlertDaoImpl _alertDao;

  public volatile BuildingDaoImpl _buildingDao;

  public volatile DeviceDaoImpl _deviceDao;

  public volatile HueBridgeDao2 _hueBridgeDao;

  public volatile HueLightDaoImpl _hueLightDao;

  public volatile IncidenceDao2 _incidenceDao;

  public volatile InvitationDaoImpl _invitationDao;

  public volatile MicrophoneDaoImpl _microphoneDao;

  public volatile MonitoredAppDaoImpl _monitoredAppDao;

  public volatile SoundDao2 _soundDao;

  public volatile TicketDao_Impl _ticketDao;

  public volatile TimerDaoImpl _timerDao;

  public volatile UserDaoImpl _userDao;

  public volatile VideoDaoImpl _videoDao;

  /**
   * Every accessor follows the same double-checked pattern. A lock-free read returns an existing
   * DAO; otherwise the lock on this database is taken and the field is checked again. Two threads
   * racing on first use therefore end up sharing one AlertDaoImpl, which is built with this
   * database instance.
   */
  @Override
  public final AlertDao alertDao() {
    // Fast path: once the field is set, later calls return it without taking any lock.
    if (_alertDao != null) {
      return _alertDao;
    } else {
      // Locks on the database object itself, so all fourteen accessors serialise their first-time
      // construction on one monitor, together with any other code that synchronises on this
      // instance.
      synchronized(this) {
        // Second check under the lock: a thread that waited while another thread created the DAO
        // finds the field already set and returns that instance instead of building a second one.
        if(_alertDao == null) {
          _alertDao = new AlertDaoImpl(this);
        }
        return _alertDao;
      }
    }
  }

  @Override
  public final BuildingDao buildingDao() {
    if (_buildingDao != null) {
      return _buildingDao;
    } else {
      synchronized(this) {
        if(_buildingDao == null) {
          _buildingDao = new BuildingDaoImpl(this);
        }
        return _buildingDao;
      }
    }
  }

  /**
   * Same pattern as alertDao; the DeviceDaoImpl built here is what every later call returns for
   * the life of this database object.
   */
  @Override
  public final DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }

  /**
   * The declared return type HueBridgeDao hides the concrete HueBridgeDao2 that is cached in the
   * field and returned.
   */
  @Override
  public final HueBridgeDao hueBridgeDao() {
    if (_hueBridgeDao != null) {
      return _hueBridgeDao;
    } else {
      synchronized(this) {
        if(_hueBridgeDao == null) {
          _hueBridgeDao = new HueBridgeDao2(this);
        }
        return _hueBridgeDao;
      }
    }
  }

  @Override
  public final HueLightDao hueLightDao() {
    if (_hueLightDao != null) {
      return _hueLightDao;
    } else {
      synchronized(this) {
        if(_hueLightDao == null) {
          _hueLightDao = new HueLightDaoImpl(this);
        }
        return _hueLightDao;
      }
    }
  }

  /**
   * The declared type IncidenceDao hides the cached IncidenceDao2; callers get the same object on
   * every call after the first.
   */
  @Override
  public final IncidenceDao incidenceDao() {
    if (_incidenceDao != null) {
      return _incidenceDao;
    } else {
      synchronized(this) {
        if(_incidenceDao == null) {
          _incidenceDao = new IncidenceDao2(this);
        }
        return _incidenceDao;
      }
    }
  }

  @Override
  public final InvitationDao invitationDao() {
    if (_invitationDao != null) {
      return _invitationDao;
    } else {
      synchronized(this) {
        if(_invitationDao == null) {
          _invitationDao = new InvitationDaoImpl(this);
        }
        return _invitationDao;
      }
    }
  }

  @Override
  public final MicrophoneDao microphoneDao() {
    if (_microphoneDao != null) {
      return _microphoneDao;
    } else {
      synchronized(this) {
        if(_microphoneDao == null) {
          _microphoneDao = new MicrophoneDaoImpl(this);
        }
        return _microphoneDao;
      }
    }
  }

  @Override
  public final MonitoredAppDao monitoredAppDao() {
    if (_monitoredAppDao != null) {
      return _monitoredAppDao;
    } else {
      synchronized(this) {
        if(_monitoredAppDao == null) {
          _monitoredAppDao = new MonitoredAppDaoImpl(this);
        }
        return _monitoredAppDao;
      }
    }
  }

  @Override
  public final SoundDao soundDao() {
    if (_soundDao != null) {
      return _soundDao;
    } else {
      synchronized(this) {
        if(_soundDao == null) {
          _soundDao = new SoundDao2(this);
        }
        return _soundDao;
      }
    }
  }

  /**
   * Unlike the other accessors, this one is declared to return TicketDao2 rather than a plain Dao
   * type. The same TicketDao2 class is the key used for it in getRequiredTypeConverters.
   */
  @Override
  public final TicketDao2 ticketDao() {
    if (_ticketDao != null) {
      return _ticketDao;
    } else {
      synchronized(this) {
        if(_ticketDao == null) {
          _ticketDao = new TicketDao_Impl(this);
        }
        return _ticketDao;
      }
    }
  }

  @Override
  public final TimerDao timerDao() {
    if (_timerDao != null) {
      return _timerDao;
    } else {
      synchronized(this) {
        if(_timerDao == null) {
          _timerDao = new TimerDaoImpl(this);
        }
        return _timerDao;
      }
    }
  }

  @Override
  public final UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Last of the fourteen accessors; the VideoDaoImpl is created only when first requested, so a
   * database that never touches videos never builds it.
   */
  @Override
  public final VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDaoImpl(this);
        }
        return _videoDao;
      }
    }
  }

  /**
   * Builds the tracker that tells observers when the listed tables change.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Empty map: no table in this schema has a shadow table that changes would need to be mapped
    // from.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty map: the schema declares no views, so no view needs its underlying tables listed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 19 names here must match the tables created in createAllTables. Changes to a table
    // missing from this list cannot be observed through the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alert","building","device","device_user","hue_bridge","hue_light","hue_light_alert_cross_ref","incidence","invitation","microphone","microphone_alert_cross_ref","monitored_app","sound","ticket","timer","user","user_building","user_device","video");
  }

  /**
   * Wraps the schema callbacks in a RoomOpenHelper, then asks the factory from the configuration
   * for the actual SQLite helper. The same config also supplies the context and the file name.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 9 is the schema version this delegate describes. The two strings passed after the
    // anonymous delegate are the identity hash, which must equal the one written into
    // room_master_table below, and a second, legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Creates the tables for a new file. Every statement uses IF NOT EXISTS, so a table
        // already present is left as it is rather than raising an error. The vibration_ columns
        // are stored inline in the alert row. The DEFAULT clause on
        // building.smsAccessibleAlertNumbers is expected verbatim by onValidateSchema.
        HtmlFormatter.execAll(_db, "CREATE TABLE IF NOT EXISTS `alert` (`id` TEXT NOT NULL, `serial` TEXT, `color` TEXT NOT NULL, `duration` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `persistent` INTEGER NOT NULL, `blinkScreen` INTEGER NOT NULL, `colorScreen` INTEGER NOT NULL, `flash` INTEGER NOT NULL, `isRecording` INTEGER NOT NULL, `push` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `type` TEXT NOT NULL, `vibration_id` TEXT NOT NULL, `vibration_type` TEXT NOT NULL, `vibration_name` TEXT NOT NULL, `vibration_pattern` TEXT NOT NULL, `vibration_alertId` TEXT NOT NULL, `vibration_active` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `building` (`id` TEXT NOT NULL, `serial` TEXT NOT NULL, `type` TEXT NOT NULL, `isLoaded` INTEGER NOT NULL, `description` TEXT, `updatedAt` INTEGER, `galdeVoType` TEXT NOT NULL, `smsAccessibleAlertNumbers` TEXT NOT NULL DEFAULT '', `ad_title` TEXT, `ad_image` TEXT, `ad_description` TEXT, `ad_buttonLink` TEXT, `ad_button` TEXT, `ubication_city` TEXT, `ubication_community` TEXT, `ubication_country` TEXT, PRIMARY KEY(`id`))", "CREATE UNIQUE INDEX IF NOT EXISTS `index_building_serial` ON `building` (`serial`)", "CREATE TABLE IF NOT EXISTS `device` (`id` TEXT NOT NULL, `serial` TEXT NOT NULL, `description` TEXT, `owner` TEXT NOT NULL, `status` TEXT NOT NULL, `localIp` TEXT NOT NULL, `firmware` TEXT, `firmwareUpdate` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The unique index on device(serial) is created before device_user, whose foreign key
        // points at device.serial. SQLite needs a foreign key's parent column to be a primary key
        // or to carry a unique index; otherwise writes to the child table fail with a foreign key
        // mismatch.
        HtmlFormatter.execAll(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_device_serial` ON `device` (`serial`)", "CREATE TABLE IF NOT EXISTS `device_user` (`email` TEXT NOT NULL, `serial` TEXT NOT NULL, `firstName` TEXT, `role` TEXT NOT NULL, PRIMARY KEY(`email`, `serial`), FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `hue_bridge` (`ip` TEXT NOT NULL, `id` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `hue_light` (`id` TEXT NOT NULL, `serial` TEXT NOT NULL, `name` TEXT, `isColor` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // hue_light_alert_cross_ref links hue lights to alerts through a two-column primary key.
        // Its link to hue_light is the only foreign key here that cascades on update as well as on
        // delete. incidence, invitation and microphone each hang off device.serial with cascade on
        // delete.
        HtmlFormatter.execAll(_db, "CREATE TABLE IF NOT EXISTS `hue_light_alert_cross_ref` (`id` TEXT NOT NULL, `alertId` TEXT NOT NULL, `serial` TEXT NOT NULL, PRIMARY KEY(`id`, `alertId`), FOREIGN KEY(`id`) REFERENCES `hue_light`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `incidence` (`id` TEXT NOT NULL, `serial` TEXT, `description` TEXT, `incidenceType` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `invitation` (`id` TEXT NOT NULL, `serial` TEXT NOT NULL, `firstName` TEXT, `email` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `microphone` (`id` TEXT NOT NULL, `name` TEXT, `nserial` TEXT NOT NULL, `status` TEXT NOT NULL, `serial` TEXT NOT NULL, `firmware` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index on microphone(nserial, serial) is what lets microphone_alert_cross_ref
        // use that pair as a composite foreign key. monitored_app and sound use their primary key
        // as the foreign key to alert.id. Each alert therefore has at most one row in either
        // table, and loses it when the alert is deleted.
        HtmlFormatter.execAll(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_microphone_nserial_serial` ON `microphone` (`nserial`, `serial`)", "CREATE TABLE IF NOT EXISTS `microphone_alert_cross_ref` (`alertId` TEXT NOT NULL, `nserial` TEXT NOT NULL, `serial` TEXT NOT NULL, PRIMARY KEY(`alertId`, `nserial`, `serial`), FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`nserial`, `serial`) REFERENCES `microphone`(`nserial`, `serial`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `monitored_app` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, PRIMARY KEY(`packageName`), FOREIGN KEY(`packageName`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `sound` (`alertId` TEXT NOT NULL, `serial` TEXT, `name` TEXT NOT NULL, `samples` INTEGER NOT NULL, `trained` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`alertId`), FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // timer follows the same one-row-per-alert shape on alert.id, with the recurrence_ columns
        // stored inline. ticket has a three-column primary key and no foreign key, so no cascade
        // ever removes its rows. user adds a unique index on email alongside its id key.
        HtmlFormatter.execAll(_db, "CREATE TABLE IF NOT EXISTS `ticket` (`number` TEXT NOT NULL, `date` INTEGER NOT NULL, `serial` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`number`, `date`, `serial`))", "CREATE TABLE IF NOT EXISTS `timer` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `tag` TEXT NOT NULL, `dueDate` INTEGER NOT NULL, `alarmDate` INTEGER NOT NULL, `offsetDate` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `recurrence_id` TEXT NOT NULL, `recurrence_period` TEXT NOT NULL, `recurrence_interval` INTEGER NOT NULL, `recurrence_repetition` INTEGER NOT NULL, `recurrence_recurrenceEnd` INTEGER NOT NULL, `recurrence_custom` INTEGER NOT NULL, `recurrence_weekDays` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `nif` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `zipCode` TEXT, `vatAddress` TEXT, `phone` TEXT, `conditions` TEXT, `socialToken` TEXT, `totalUnreadNotification` INTEGER NOT NULL, `socialSource` TEXT, `serialsWithId` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_email` ON `user` (`email`)");
        // user_building and user_device are keyed by serial alone and, like video, reference no
        // other table. room_master_table holds the identity hash that is checked when the file is
        // opened later.
        HtmlFormatter.execAll(_db, "CREATE TABLE IF NOT EXISTS `user_building` (`serial` TEXT NOT NULL, `onlyBuilding` INTEGER NOT NULL, PRIMARY KEY(`serial`))", "CREATE TABLE IF NOT EXISTS `user_device` (`serial` TEXT NOT NULL, `role` TEXT NOT NULL, PRIMARY KEY(`serial`))", "CREATE TABLE IF NOT EXISTS `video` (`key` TEXT NOT NULL, `updatedAt` TEXT, `description` TEXT, `lang` TEXT, `url` TEXT, `path` TEXT, `filename` TEXT, `downloaded` INTEGER NOT NULL, PRIMARY KEY(`key`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so recreating the schema
        // overwrites the stored hash instead of adding a second one. The literal must stay
        // identical to the identity hash passed to RoomOpenHelper at the end of the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5c51ecaa685fab59f9af4d1be44e054')");
      }

      // Drops the schema's tables, each with IF EXISTS, so a table that is already absent does not
      // stop the sequence. room_master_table is not dropped here.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        HtmlFormatter.execAll(_db, "DROP TABLE IF EXISTS `alert`", "DROP TABLE IF EXISTS `building`", "DROP TABLE IF EXISTS `device`", "DROP TABLE IF EXISTS `device_user`");
        HtmlFormatter.execAll(_db, "DROP TABLE IF EXISTS `hue_bridge`", "DROP TABLE IF EXISTS `hue_light`", "DROP TABLE IF EXISTS `hue_light_alert_cross_ref`", "DROP TABLE IF EXISTS `incidence`");
        HtmlFormatter.execAll(_db, "DROP TABLE IF EXISTS `invitation`", "DROP TABLE IF EXISTS `microphone`", "DROP TABLE IF EXISTS `microphone_alert_cross_ref`", "DROP TABLE IF EXISTS `monitored_app`");
        HtmlFormatter.execAll(_db, "DROP TABLE IF EXISTS `sound`", "DROP TABLE IF EXISTS `ticket`", "DROP TABLE IF EXISTS `timer`", "DROP TABLE IF EXISTS `user`");
        // Together with the four batches above, these three single statements cover all 19 tables
        // named in createInvalidationTracker.
        _db.execSQL("DROP TABLE IF EXISTS `user_building`");
        _db.execSQL("DROP TABLE IF EXISTS `user_device`");
        _db.execSQL("DROP TABLE IF EXISTS `video`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_db, "db");
          }
        }
      }

      // Runs on every open, after any creation or migration. It stores the connection, turns on
      // foreign key enforcement, starts change tracking, then passes the opened database to each
      // registered callback.
      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Recorded first, so the steps that follow in onOpen run with the field already pointing
        // at this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Tracking is set up on the same connection before the callbacks run, so their onOpen sees
        // it already in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes Room's FTS content-sync triggers; no FTS tables appear in
      // this schema.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected description of each table with what TableInfo.read finds in the
      // file, one table at a time in a fixed order. It returns at the first mismatch, so a report
      // names only the first table that differs. Only a fully matching schema reaches the final
      // true result.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the 19 columns of alert; at the default load factor that many entries fit
        // without the map resizing.
        final HashMap<String, TableInfo.Column> _columnsAlert = new HashMap<String, TableInfo.Column>(19);
        // Column arguments are name, declared type, NOT NULL, position in the primary key (0 when
        // not part of it), default value and a created-from flag. Here id is NOT NULL and the only
        // key column, so its position is 1.
        _columnsAlert.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // serial is the one nullable column of alert, matching the DDL where it alone lacks NOT
        // NULL.
        _columnsAlert.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, 1));
        _columnsAlert.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsAlert.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("persistent", new TableInfo.Column("persistent", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("blinkScreen", new TableInfo.Column("blinkScreen", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("colorScreen", new TableInfo.Column("colorScreen", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("flash", new TableInfo.Column("flash", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("isRecording", new TableInfo.Column("isRecording", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("push", new TableInfo.Column("push", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("isDisabled", new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, 1));
        _columnsAlert.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAlert.put("vibration_id", new TableInfo.Column("vibration_id", "TEXT", true, 0, null, 1));
        _columnsAlert.put("vibration_type", new TableInfo.Column("vibration_type", "TEXT", true, 0, null, 1));
        _columnsAlert.put("vibration_name", new TableInfo.Column("vibration_name", "TEXT", true, 0, null, 1));
        _columnsAlert.put("vibration_pattern", new TableInfo.Column("vibration_pattern", "TEXT", true, 0, null, 1));
        _columnsAlert.put("vibration_alertId", new TableInfo.Column("vibration_alertId", "TEXT", true, 0, null, 1));
        // puts the last column and returns the foreign key set with the given capacity
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlert = HtmlFormatter.putColumn(_columnsAlert, "vibration_active", new TableInfo.Column("vibration_active", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesAlert = new HashSet<TableInfo.Index>(0);
        // Expected description assembled from the column map, foreign key set and index set built
        // above.
        final TableInfo _infoAlert = new TableInfo("alert", _columnsAlert, _foreignKeysAlert, _indicesAlert);
        // Reads the live table's structure from the open file for comparison.
        final TableInfo _existingAlert = TableInfo.read(_db, "alert");
        // Any difference in columns, foreign keys or indices counts as a mismatch, including a
        // column present in the file but absent from the expected map.
        if (!_infoAlert.equals(_existingAlert)) {
          // Returns a failed result at once; the tables after alert are not checked. The arguments
          // for the message are the table name with its model class, the expected description and
          // the found one.
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("alert(com.lanritia.visualfy.models.Alert).\n Expected:\n", _infoAlert, "\n Found:\n", _existingAlert), false);
        }
        // building has 16 columns. Fifteen are put directly and the last, ubication_country, is
        // added through putColumn just before the index set.
        final HashMap<String, TableInfo.Column> _columnsBuilding = new HashMap<String, TableInfo.Column>(16);
        _columnsBuilding.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBuilding.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, 1));
        _columnsBuilding.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBuilding.put("isLoaded", new TableInfo.Column("isLoaded", "INTEGER", true, 0, null, 1));
        _columnsBuilding.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsBuilding.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        _columnsBuilding.put("galdeVoType", new TableInfo.Column("galdeVoType", "TEXT", true, 0, null, 1));
        // The default is compared as text, quotes included, against the DEFAULT clause read from
        // the file. Any change to that default in the DDL needs the same change here.
        _columnsBuilding.put("smsAccessibleAlertNumbers", new TableInfo.Column("smsAccessibleAlertNumbers", "TEXT", true, 0, "''", 1));
        _columnsBuilding.put("ad_title", new TableInfo.Column("ad_title", "TEXT", false, 0, null, 1));
        _columnsBuilding.put("ad_image", new TableInfo.Column("ad_image", "TEXT", false, 0, null, 1));
        _columnsBuilding.put("ad_description", new TableInfo.Column("ad_description", "TEXT", false, 0, null, 1));
        _columnsBuilding.put("ad_buttonLink", new TableInfo.Column("ad_buttonLink", "TEXT", false, 0, null, 1));
        _columnsBuilding.put("ad_button", new TableInfo.Column("ad_button", "TEXT", false, 0, null, 1));
        _columnsBuilding.put("ubication_city", new TableInfo.Column("ubication_city", "TEXT", false, 0, null, 1));
        _columnsBuilding.put("ubication_community", new TableInfo.Column("ubication_community", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuilding = HtmlFormatter.putColumn(_columnsBuilding, "ubication_country", new TableInfo.Column("ubication_country", "TEXT", false, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesBuilding = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and their sort orders. This must match
        // the CREATE UNIQUE INDEX statement on building(serial), including the ASC order that
        // SQLite reports for an index created without one.
        _indicesBuilding.add(new TableInfo.Index("index_building_serial", true, Arrays.asList("serial"), Arrays.asList("ASC")));
        final TableInfo _infoBuilding = new TableInfo("building", _columnsBuilding, _foreignKeysBuilding, _indicesBuilding);
        final TableInfo _existingBuilding = TableInfo.read(_db, "building");
        if (!_infoBuilding.equals(_existingBuilding)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("building(com.lanritia.visualfy.models.Building).\n Expected:\n", _infoBuilding, "\n Found:\n", _existingBuilding), false);
        }
        // device has 9 columns; id is the key while serial, though not the key, carries the unique
        // index checked below.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(9);
        _columnsDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDevice.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, 1));
        _columnsDevice.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDevice.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, 1));
        _columnsDevice.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsDevice.put("localIp", new TableInfo.Column("localIp", "TEXT", true, 0, null, 1));
        _columnsDevice.put("firmware", new TableInfo.Column("firmware", "TEXT", false, 0, null, 1));
        _columnsDevice.put("firmwareUpdate", new TableInfo.Column("firmwareUpdate", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = HtmlFormatter.putColumn(_columnsDevice, "type", new TableInfo.Column("type", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(1);
        // This unique index on device(serial) is the parent key that the foreign keys of
        // device_user, incidence, invitation and microphone all point to.
        _indicesDevice.add(new TableInfo.Index("index_device_serial", true, Arrays.asList("serial"), Arrays.asList("ASC")));
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("device(com.lanritia.visualfy.models.Device).\n Expected:\n", _infoDevice, "\n Found:\n", _existingDevice), false);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceuser = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceuser.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        // Composite key positions follow the PRIMARY KEY clause: email is 1 and serial is 2,
        // matching PRIMARY KEY(email, serial). Swapping the two numbers would fail validation even
        // with identical columns.
        _columnsDeviceuser.put("serial", new TableInfo.Column("serial", "TEXT", true, 2, null, 1));
        _columnsDeviceuser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceuser = HtmlFormatter.putColumn(_columnsDeviceuser, "role", new TableInfo.Column("role", "TEXT", true, 0, null, 1), 1);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns. Traced against the DDL, ON UPDATE NO ACTION ON DELETE
        // CASCADE becomes CASCADE followed by NO ACTION.
        _foreignKeysDeviceuser.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION", Arrays.asList("serial"), Arrays.asList("serial")));
        final HashSet<TableInfo.Index> _indicesDeviceuser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceuser = new TableInfo("device_user", _columnsDeviceuser, _foreignKeysDeviceuser, _indicesDeviceuser);
        final TableInfo _existingDeviceuser = TableInfo.read(_db, "device_user");
        if (!_infoDeviceuser.equals(_existingDeviceuser)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("device_user(com.lanritia.visualfy.models.DeviceUser).\n Expected:\n", _infoDeviceuser, "\n Found:\n", _existingDeviceuser), false);
        }
        // id, not ip, is the key: ip has key position 0 and id has 1, matching PRIMARY KEY(id)
        // even though ip is declared first.
        final HashMap<String, TableInfo.Column> _columnsHuebridge = new HashMap<String, TableInfo.Column>(4);
        _columnsHuebridge.put("ip", new TableInfo.Column("ip", "TEXT", true, 0, null, 1));
        _columnsHuebridge.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHuebridge.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHuebridge = HtmlFormatter.putColumn(_columnsHuebridge, "username", new TableInfo.Column("username", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHuebridge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHuebridge = new TableInfo("hue_bridge", _columnsHuebridge, _foreignKeysHuebridge, _indicesHuebridge);
        final TableInfo _existingHuebridge = TableInfo.read(_db, "hue_bridge");
        if (!_infoHuebridge.equals(_existingHuebridge)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("hue_bridge(com.lanritia.visualfy.models.HueBridge).\n Expected:\n", _infoHuebridge, "\n Found:\n", _existingHuebridge), false);
        }
        final HashMap<String, TableInfo.Column> _columnsHuelight = new HashMap<String, TableInfo.Column>(4);
        _columnsHuelight.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHuelight.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, 1));
        _columnsHuelight.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHuelight = HtmlFormatter.putColumn(_columnsHuelight, "isColor", new TableInfo.Column("isColor", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesHuelight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHuelight = new TableInfo("hue_light", _columnsHuelight, _foreignKeysHuelight, _indicesHuelight);
        final TableInfo _existingHuelight = TableInfo.read(_db, "hue_light");
        if (!_infoHuelight.equals(_existingHuelight)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("hue_light(com.lanritia.visualfy.models.HueLight).\n Expected:\n", _infoHuelight, "\n Found:\n", _existingHuelight), false);
        }
        // Capacity 3 covers id and alertId, which form the two-column key, plus serial, added
        // through putColumn below.
        final HashMap<String, TableInfo.Column> _columnsHuelightalert = new HashMap<String, TableInfo.Column>(3);
        _columnsHuelightalert.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHuelightalert.put("alertId", new TableInfo.Column("alertId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHuelightalert = HtmlFormatter.putColumn(_columnsHuelightalert, "serial", new TableInfo.Column("serial", "TEXT", true, 0, null, 1), 2);
        // The only foreign key with CASCADE in both action slots, matching ON UPDATE CASCADE ON
        // DELETE CASCADE on the hue_light link.
        _foreignKeysHuelightalert.add(new TableInfo.ForeignKey("hue_light", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        _foreignKeysHuelightalert.add(new TableInfo.ForeignKey("alert", "CASCADE", "NO ACTION", Arrays.asList("alertId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHuelightalert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHuelightalert = new TableInfo("hue_light_alert_cross_ref", _columnsHuelightalert, _foreignKeysHuelightalert, _indicesHuelightalert);
        final TableInfo _existingHuelightalert = TableInfo.read(_db, "hue_light_alert_cross_ref");
        if (!_infoHuelightalert.equals(_existingHuelightalert)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("hue_light_alert_cross_ref(com.lanritia.visualfy.models.HueLightAlert).\n Expected:\n", _infoHuelightalert, "\n Found:\n", _existingHuelightalert), false);
        }
        // incidence is the one device child whose serial may be NULL; the other three declare it
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsIncidence = new HashMap<String, TableInfo.Column>(4);
        _columnsIncidence.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // serial is nullable while also being a foreign key. SQLite skips the check for a NULL
        // child value, so an incidence row can exist without any device.
        _columnsIncidence.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, 1));
        _columnsIncidence.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncidence = HtmlFormatter.putColumn(_columnsIncidence, "incidenceType", new TableInfo.Column("incidenceType", "TEXT", false, 0, null, 1), 1);
        _foreignKeysIncidence.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION", Arrays.asList("serial"), Arrays.asList("serial")));
        final HashSet<TableInfo.Index> _indicesIncidence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncidence = new TableInfo("incidence", _columnsIncidence, _foreignKeysIncidence, _indicesIncidence);
        final TableInfo _existingIncidence = TableInfo.read(_db, "incidence");
        if (!_infoIncidence.equals(_existingIncidence)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("incidence(com.lanritia.visualfy.models.Incidence).\n Expected:\n", _infoIncidence, "\n Found:\n", _existingIncidence), false);
        }
        // invitation keys on its own id, not on email, so the same email can appear in several
        // invitations for different devices.
        final HashMap<String, TableInfo.Column> _columnsInvitation = new HashMap<String, TableInfo.Column>(5);
        _columnsInvitation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInvitation.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, 1));
        _columnsInvitation.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsInvitation.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvitation = HtmlFormatter.putColumn(_columnsInvitation, "status", new TableInfo.Column("status", "TEXT", true, 0, null, 1), 1);
        _foreignKeysInvitation.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION", Arrays.asList("serial"), Arrays.asList("serial")));
        final HashSet<TableInfo.Index> _indicesInvitation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvitation = new TableInfo("invitation", _columnsInvitation, _foreignKeysInvitation, _indicesInvitation);
        final TableInfo _existingInvitation = TableInfo.read(_db, "invitation");
        if (!_infoInvitation.equals(_existingInvitation)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("invitation(com.lanritia.visualfy.models.Invitation).\n Expected:\n", _infoInvitation, "\n Found:\n", _existingInvitation), false);
        }
        // microphone has its own id as primary key, while the unique pair (nserial, serial) is
        // what other tables reference.
        final HashMap<String, TableInfo.Column> _columnsMicrophone = new HashMap<String, TableInfo.Column>(6);
        _columnsMicrophone.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMicrophone.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMicrophone.put("nserial", new TableInfo.Column("nserial", "TEXT", true, 0, null, 1));
        _columnsMicrophone.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsMicrophone.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMicrophone = HtmlFormatter.putColumn(_columnsMicrophone, "firmware", new TableInfo.Column("firmware", "TEXT", false, 0, null, 1), 1);
        _foreignKeysMicrophone.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION", Arrays.asList("serial"), Arrays.asList("serial")));
        final HashSet<TableInfo.Index> _indicesMicrophone = new HashSet<TableInfo.Index>(1);
        // Two-column unique index. Its column list and order, nserial then serial, must match both
        // the DDL and the composite foreign key checked in microphone_alert_cross_ref.
        _indicesMicrophone.add(new TableInfo.Index("index_microphone_nserial_serial", true, Arrays.asList("nserial", "serial"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMicrophone = new TableInfo("microphone", _columnsMicrophone, _foreignKeysMicrophone, _indicesMicrophone);
        final TableInfo _existingMicrophone = TableInfo.read(_db, "microphone");
        if (!_infoMicrophone.equals(_existingMicrophone)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("microphone(com.lanritia.visualfy.models.Microphone).\n Expected:\n", _infoMicrophone, "\n Found:\n", _existingMicrophone), false);
        }
        final HashMap<String, TableInfo.Column> _columnsMicrophonealert = new HashMap<String, TableInfo.Column>(3);
        _columnsMicrophonealert.put("alertId", new TableInfo.Column("alertId", "TEXT", true, 1, null, 1));
        _columnsMicrophonealert.put("nserial", new TableInfo.Column("nserial", "TEXT", true, 2, null, 1));
        // serial takes key position 3, after alertId at 1 and nserial at 2. The 2 passed last
        // matches the two foreign keys added next.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMicrophonealert = HtmlFormatter.putColumn(_columnsMicrophonealert, "serial", new TableInfo.Column("serial", "TEXT", true, 3, null, 1), 2);
        _foreignKeysMicrophonealert.add(new TableInfo.ForeignKey("alert", "CASCADE", "NO ACTION", Arrays.asList("alertId"), Arrays.asList("id")));
        // A composite foreign key is one entry with paired lists, matched by position: nserial
        // maps to nserial and serial to serial.
        _foreignKeysMicrophonealert.add(new TableInfo.ForeignKey("microphone", "CASCADE", "NO ACTION", Arrays.asList("nserial", "serial"), Arrays.asList("nserial", "serial")));
        final HashSet<TableInfo.Index> _indicesMicrophonealert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMicrophonealert = new TableInfo("microphone_alert_cross_ref", _columnsMicrophonealert, _foreignKeysMicrophonealert, _indicesMicrophonealert);
        final TableInfo _existingMicrophonealert = TableInfo.read(_db, "microphone_alert_cross_ref");
        if (!_infoMicrophonealert.equals(_existingMicrophonealert)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("microphone_alert_cross_ref(com.lanritia.visualfy.models.MicrophoneAlert).\n Expected:\n", _infoMicrophonealert, "\n Found:\n", _existingMicrophonealert), false);
        }
        final HashMap<String, TableInfo.Column> _columnsMonitoredapp = new HashMap<String, TableInfo.Column>(2);
        _columnsMonitoredapp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonitoredapp = HtmlFormatter.putColumn(_columnsMonitoredapp, "appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1), 1);
        // packageName is both the primary key and the child column of this foreign key to
        // alert.id, mirroring the DDL.
        _foreignKeysMonitoredapp.add(new TableInfo.ForeignKey("alert", "CASCADE", "NO ACTION", Arrays.asList("packageName"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMonitoredapp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonitoredapp = new TableInfo("monitored_app", _columnsMonitoredapp, _foreignKeysMonitoredapp, _indicesMonitoredapp);
        final TableInfo _existingMonitoredapp = TableInfo.read(_db, "monitored_app");
        if (!_infoMonitoredapp.equals(_existingMonitoredapp)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("monitored_app(com.lanritia.visualfy.models.MonitoredApp).\n Expected:\n", _infoMonitoredapp, "\n Found:\n", _existingMonitoredapp), false);
        }
        // In sound, alertId is both key and foreign key, while serial is nullable, unlike most
        // serial columns in this schema.
        final HashMap<String, TableInfo.Column> _columnsSound = new HashMap<String, TableInfo.Column>(6);
        _columnsSound.put("alertId", new TableInfo.Column("alertId", "TEXT", true, 1, null, 1));
        _columnsSound.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, 1));
        _columnsSound.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSound.put("samples", new TableInfo.Column("samples", "INTEGER", true, 0, null, 1));
        _columnsSound.put("trained", new TableInfo.Column("trained", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSound = HtmlFormatter.putColumn(_columnsSound, "status", new TableInfo.Column("status", "TEXT", true, 0, null, 1), 1);
        _foreignKeysSound.add(new TableInfo.ForeignKey("alert", "CASCADE", "NO ACTION", Arrays.asList("alertId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSound = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSound = new TableInfo("sound", _columnsSound, _foreignKeysSound, _indicesSound);
        final TableInfo _existingSound = TableInfo.read(_db, "sound");
        if (!_infoSound.equals(_existingSound)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("sound(com.lanritia.visualfy.models.Sound).\n Expected:\n", _infoSound, "\n Found:\n", _existingSound), false);
        }
        // The ticket key spans three columns with positions 1 to 3. No foreign key is added
        // afterwards, which matches the 0 passed to putColumn.
        final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(4);
        _columnsTicket.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsTicket.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, 1));
        _columnsTicket.put("serial", new TableInfo.Column("serial", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = HtmlFormatter.putColumn(_columnsTicket, "status", new TableInfo.Column("status", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicket = new TableInfo("ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
        final TableInfo _existingTicket = TableInfo.read(_db, "ticket");
        if (!_infoTicket.equals(_existingTicket)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("ticket(com.lanritia.visualfy.models.Ticket).\n Expected:\n", _infoTicket, "\n Found:\n", _existingTicket), false);
        }
        // Sized for timer's 15 columns; the recurrence_ fields share the row with the timer's own
        // fields, as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsTimer = new HashMap<String, TableInfo.Column>(15);
        _columnsTimer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTimer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTimer.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsTimer.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("alarmDate", new TableInfo.Column("alarmDate", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("offsetDate", new TableInfo.Column("offsetDate", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("recurrence_id", new TableInfo.Column("recurrence_id", "TEXT", true, 0, null, 1));
        _columnsTimer.put("recurrence_period", new TableInfo.Column("recurrence_period", "TEXT", true, 0, null, 1));
        _columnsTimer.put("recurrence_interval", new TableInfo.Column("recurrence_interval", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("recurrence_repetition", new TableInfo.Column("recurrence_repetition", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("recurrence_recurrenceEnd", new TableInfo.Column("recurrence_recurrenceEnd", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("recurrence_custom", new TableInfo.Column("recurrence_custom", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimer = HtmlFormatter.putColumn(_columnsTimer, "recurrence_weekDays", new TableInfo.Column("recurrence_weekDays", "INTEGER", true, 0, null, 1), 1);
        // timer.id references alert.id with cascade on delete, the same one-row-per-alert shape as
        // sound and monitored_app.
        _foreignKeysTimer.add(new TableInfo.ForeignKey("alert", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTimer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimer = new TableInfo("timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
        final TableInfo _existingTimer = TableInfo.read(_db, "timer");
        if (!_infoTimer.equals(_existingTimer)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("timer(com.lanritia.visualfy.models.Timer).\n Expected:\n", _infoTimer, "\n Found:\n", _existingTimer), false);
        }
        // Sized for the user table's 17 columns, most of them nullable text; email,
        // totalUnreadNotification and serialsWithId are the NOT NULL ones besides id.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(17);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsUser.put("nif", new TableInfo.Column("nif", "TEXT", false, 0, null, 1));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsUser.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
        _columnsUser.put("vatAddress", new TableInfo.Column("vatAddress", "TEXT", false, 0, null, 1));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUser.put("conditions", new TableInfo.Column("conditions", "TEXT", false, 0, null, 1));
        _columnsUser.put("socialToken", new TableInfo.Column("socialToken", "TEXT", false, 0, null, 1));
        _columnsUser.put("totalUnreadNotification", new TableInfo.Column("totalUnreadNotification", "INTEGER", true, 0, null, 1));
        _columnsUser.put("socialSource", new TableInfo.Column("socialSource", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = HtmlFormatter.putColumn(_columnsUser, "serialsWithId", new TableInfo.Column("serialsWithId", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // Unique index on email, so two user rows with different ids but the same email are
        // rejected by the file itself.
        _indicesUser.add(new TableInfo.Index("index_user_email", true, Arrays.asList("email"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("user(com.lanritia.visualfy.models.User).\n Expected:\n", _infoUser, "\n Found:\n", _existingUser), false);
        }
        final HashMap<String, TableInfo.Column> _columnsUserbuilding = new HashMap<String, TableInfo.Column>(2);
        _columnsUserbuilding.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserbuilding = HtmlFormatter.putColumn(_columnsUserbuilding, "onlyBuilding", new TableInfo.Column("onlyBuilding", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesUserbuilding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserbuilding = new TableInfo("user_building", _columnsUserbuilding, _foreignKeysUserbuilding, _indicesUserbuilding);
        final TableInfo _existingUserbuilding = TableInfo.read(_db, "user_building");
        if (!_infoUserbuilding.equals(_existingUserbuilding)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("user_building(com.lanritia.visualfy.models.UserBuilding).\n Expected:\n", _infoUserbuilding, "\n Found:\n", _existingUserbuilding), false);
        }
        // user_device has the same two-column, serial-keyed shape as user_building, with role in
        // place of onlyBuilding and no foreign key.
        final HashMap<String, TableInfo.Column> _columnsUserdevice = new HashMap<String, TableInfo.Column>(2);
        _columnsUserdevice.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserdevice = HtmlFormatter.putColumn(_columnsUserdevice, "role", new TableInfo.Column("role", "TEXT", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesUserdevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserdevice = new TableInfo("user_device", _columnsUserdevice, _foreignKeysUserdevice, _indicesUserdevice);
        final TableInfo _existingUserdevice = TableInfo.read(_db, "user_device");
        if (!_infoUserdevice.equals(_existingUserdevice)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("user_device(com.lanritia.visualfy.models.UserDevice).\n Expected:\n", _infoUserdevice, "\n Found:\n", _existingUserdevice), false);
        }
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(8);
        // video is keyed by the text column key. Its updatedAt is TEXT, unlike building.updatedAt,
        // which is INTEGER; the types here must follow each table's own DDL.
        _columnsVideo.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsVideo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsVideo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsVideo.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
        _columnsVideo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsVideo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsVideo.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = HtmlFormatter.putColumn(_columnsVideo, "downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, 1), 0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "video");
        if (!_infoVideo.equals(_existingVideo)) {
          return new RoomOpenHelper.ValidationResult(MessageFormatter.concat("video(com.lanritia.visualfy.models.Video).\n Expected:\n", _infoVideo, "\n Found:\n", _existingVideo), false);
        }
        // Reached only when all 19 tables matched; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "f5c51ecaa685fab59f9af4d1be44e054", "71a56a91cab5da768bc4bb6d5335082c");
    // The two false arguments are the configuration's useNoBackupDirectory and
    // allowDataLossOnRecovery options, both left off.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory comes from the database configuration, so the SQLite implementation is chosen
    // where that configuration was built, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns a new list of three Migration objects on each call. Room uses them as upgrade steps
   * alongside any migrations given to its builder.
   */
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration1To2(),new Migration2To3(),new Migration8To9());
  }

  /**
   * An empty set: none of the automatic migrations above needs an AutoMigrationSpec supplied at
   * build time.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _types = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _types;
  }

  /**
   * Each of the 14 DAO types maps to an empty list, so no DAO needs a type converter class
   * provided when the database is built.
   */
  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlertDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BuildingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeviceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HueBridgeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HueLightDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(IncidenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(InvitationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MicrophoneDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MonitoredAppDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SoundDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TicketDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TimerDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VideoDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Deletes every row of the 19 tables in one transaction, with foreign key checks deferred to its
   * end, then checkpoints the write-ahead log and vacuums the file. Not on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign key checks are used from API 21 onwards; older releases fall back to
    // switching enforcement off entirely.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores changes to foreign_keys inside a transaction, so this has to run before
        // beginTransaction below.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys resets at the end of every transaction, so it is set after the
        // transaction starts. Constraint checks then wait until commit, by which time every table
        // is empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred, parent tables such as alert and device can be emptied before their
      // children. Cascades still fire for child rows, and the later DELETE statements clear
      // whatever remains.
      _db.execSQL("DELETE FROM `alert`");
      _db.execSQL("DELETE FROM `building`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `device_user`");
      _db.execSQL("DELETE FROM `hue_bridge`");
      _db.execSQL("DELETE FROM `hue_light`");
      _db.execSQL("DELETE FROM `hue_light_alert_cross_ref`");
      _db.execSQL("DELETE FROM `incidence`");
      _db.execSQL("DELETE FROM `invitation`");
      _db.execSQL("DELETE FROM `microphone`");
      _db.execSQL("DELETE FROM `microphone_alert_cross_ref`");
      _db.execSQL("DELETE FROM `monitored_app`");
      _db.execSQL("DELETE FROM `sound`");
      _db.execSQL("DELETE FROM `ticket`");
      _db.execSQL("DELETE FROM `timer`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_building`");
      _db.execSQL("DELETE FROM `user_device`");
      _db.execSQL("DELETE FROM `video`");
      // Marks the transaction for commit. If any DELETE throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older releases, whether or not the deletes succeeded.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint writes the write-ahead log's pages back into the database file; the
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had one open around this call, the
      // vacuum is skipped and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
