/*
 * Defines the app's encrypted Room database: the DAO accessors, one lazily built shared instance,
 * and the chain of schema migrations from version 3 to version 8. Callers reach the single
 * instance through getDatabase, or through the nested Companion.getInstance, which forwards to it.
 * The first call builds the database with a SQLCipher open helper keyed by a secret from
 * SecurePreferences and registers every migration. When an older database file is opened, Room
 * runs the registered migrations in ascending version order, so each migration assumes the schema
 * its predecessor left behind. Several migrations rebuild whole tables because SQLite cannot add
 * foreign keys to an existing table.
 */
package com.lanritia.visualfy.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson as AppConfig
import app.dao.AlertDao
import app.dao.DeviceDao
import app.dao.BuildingDao
import app.dao.HueBridgeDao
import app.dao.HueLightDao
import app.dao.IncidenceDao
import app.dao.InvitationDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TicketDao2
import app.dao.TimerDao
import app.dao.UserDao
import app.dao.VideoDao
import net.sqlcipher.database.SupportFactory
import app.hue.alert.SecurePreferences

/**
 * Abstract so that the implementation Room builds supplies each abstract DAO accessor. The
 * non-abstract accessors only delegate to abstract ones under a second name.
 */
abstract class VisualfyDatabase : RoomDatabase() {

    abstract fun alertDao(): AlertDao
    abstract fun soundDao(): SoundDao
    abstract fun timerDao(): TimerDao
    /**
     * Returns whatever hueLightDao() returns, so both names reach the same HueLightDao type and
     * its tables. microphoneAlertDao does the same with microphoneDao.
     */
    fun hueLightAlertDao(): HueLightDao = hueLightDao()
    fun microphoneAlertDao(): MicrophoneDao = microphoneDao()
    abstract fun monitoredAppDao(): MonitoredAppDao
    abstract fun deviceDao(): DeviceDao
    abstract fun userDao(): UserDao
    /**
     * userBuildingDao and userDeviceDao hand back the plain BuildingDao and DeviceDao types rather
     * than a DAO type of their own.
     */
    fun userBuildingDao(): BuildingDao = buildingDao()
    fun userDeviceDao(): DeviceDao = deviceDao()
    abstract fun incidenceDao(): IncidenceDao
    abstract fun invitationDao(): InvitationDao
    abstract fun microphoneDao(): MicrophoneDao
    abstract fun ticketDao(): TicketDao2
    abstract fun buildingDao(): BuildingDao
    abstract fun hueBridgeDao(): HueBridgeDao
    abstract fun hueLightDao(): HueLightDao
    abstract fun videoDao(): VideoDao

    companion object DatabaseProvider {
        /**
         * Marked volatile so that an instance assigned inside the lock is visible to other
         * threads. This matters because they read the field on the first, unlocked check in
         * getDatabase.
         */
        @Volatile
        private var instance: VisualfyDatabase? = null

        /**
         * Uses double-checked locking. The first read returns the existing instance without
         * locking. Otherwise the class object is locked and the field is read again, so two
         * threads that both saw null still build only one database; the second thread finds the
         * first one's instance.
         */
        fun getDatabase(context: Context): VisualfyDatabase {
            return instance ?: synchronized(VisualfyDatabase::class) {
                // Uses the application context so the long-lived singleton keeps no Activity
                // alive. Every migration is registered here; a file at a version with no chain of
                // registered steps to the current version cannot be upgraded by these migrations.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    VisualfyDatabase::class.java,
                    "visualfy.db"
                )
                    // SQLCipher-encrypted database keyed with the stored secret
                    .openHelperFactory(
                        SupportFactory(
                            SecurePreferences(context, AppConfig()).getOrCreateDatabaseSecret()
                        )
                    )
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .build()
                    .also { instance = it }
            }
        }

        /**
         * Introduces the alert table and rebuilds five existing tables so each gains a foreign key
         * to alert(id) with ON DELETE CASCADE. Deleting an alert then also deletes its hue-light
         * links, microphone links, monitored app, sound and timer rows.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // The vibration_ prefixed columns keep the vibration fields inside the alert row
                // itself. serial is the only column here that may be NULL.
                val sql1 = """
                    CREATE TABLE IF NOT EXISTS `alert` (
                    `id` TEXT NOT NULL, 
                    `serial` TEXT, 
                    `color` TEXT NOT NULL, 
                    `duration` INTEGER NOT NULL, 
                    `hide` INTEGER NOT NULL, 
                    `persistent` INTEGER NOT NULL, 
                    `blinkScreen` INTEGER NOT NULL, 
                    `colorScreen` INTEGER NOT NULL, 
                    `flash` INTEGER NOT NULL, 
                    `isRecording` INTEGER NOT NULL, 
                    `push` INTEGER NOT NULL, 
                    `isDisabled` INTEGER NOT NULL, 
                    `type` TEXT NOT NULL, 
                    `vibration_id` TEXT NOT NULL, 
                    `vibration_type` TEXT NOT NULL, 
                    `vibration_name` TEXT NOT NULL, 
                    `vibration_pattern` TEXT NOT NULL, 
                    `vibration_alertId` TEXT NOT NULL, 
                    `vibration_active` INTEGER NOT NULL, 
                    PRIMARY KEY(`id`)
                    )
                """.trimIndent()
                // Created before the rebuilds so that every later REFERENCES `alert`(`id`) in this
                // migration names a table that already exists.
                database.execSQL(sql1)

                // SQLite cannot add a constraint to an existing table. Each rebuild therefore
                // creates a new_ copy with the constraint, copies the rows, drops the old table
                // and renames the copy into its place.
                val sql2 = """
                    CREATE TABLE IF NOT EXISTS `new_hue_light_alert_cross_ref` (
                    `id` TEXT NOT NULL, 
                    `alertId` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    PRIMARY KEY(`id`, `alertId`), 
                    FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql2)
                // SELECT * copies by column position, so the old table must hold exactly three
                // columns in the order id, alertId, serial. If it held four, the INSERT would fail
                // with a mismatch between the column count and the number of values supplied.
                database.execSQL("INSERT INTO new_hue_light_alert_cross_ref SELECT * FROM hue_light_alert_cross_ref")
                // The old table is dropped before the rename because the rename needs the original
                // name to be free.
                database.execSQL("DROP TABLE hue_light_alert_cross_ref")
                database.execSQL("ALTER TABLE new_hue_light_alert_cross_ref RENAME TO hue_light_alert_cross_ref")

                // The three-column key lets one alert link to many microphones, each identified by
                // the pair nserial and serial.
                val sql3 = """
                    CREATE TABLE IF NOT EXISTS `new_microphone_alert_cross_ref` (
                    `alertId` TEXT NOT NULL, 
                    `nserial` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    PRIMARY KEY(`alertId`, `nserial`, `serial`), 
                    FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql3)
                database.execSQL("INSERT INTO new_microphone_alert_cross_ref SELECT * FROM microphone_alert_cross_ref")
                database.execSQL("DROP TABLE microphone_alert_cross_ref")
                database.execSQL("ALTER TABLE new_microphone_alert_cross_ref RENAME TO microphone_alert_cross_ref")

                // The foreign key ties packageName to alert(id), so each monitored app's package
                // name must also be an alert id. Deleting that alert removes the app row.
                val sql4 = """
                    CREATE TABLE IF NOT EXISTS `new_monitored_app` (
                    `packageName` TEXT NOT NULL, 
                    `appName` TEXT NOT NULL, 
                    PRIMARY KEY(`packageName`), 
                    FOREIGN KEY(`packageName`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql4)
                database.execSQL("INSERT INTO new_monitored_app SELECT * FROM monitored_app")
                database.execSQL("DROP TABLE monitored_app")
                database.execSQL("ALTER TABLE new_monitored_app RENAME TO monitored_app")

                // alertId is the whole primary key, so an alert has at most one sound row.
                val sql5 = """
                    CREATE TABLE IF NOT EXISTS `new_sound` (
                    `alertId` TEXT NOT NULL, 
                    `serial` TEXT, 
                    `name` TEXT NOT NULL, 
                    `samples` INTEGER NOT NULL, 
                    `trained` INTEGER NOT NULL, 
                    `status` TEXT NOT NULL, 
                    PRIMARY KEY(`alertId`), 
                    FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql5)
                database.execSQL("INSERT INTO new_sound SELECT * FROM sound")
                database.execSQL("DROP TABLE sound")
                database.execSQL("ALTER TABLE new_sound RENAME TO sound")

                // id is both the primary key and the foreign key to alert, so a timer shares its
                // id with exactly one alert. The recurrence_ columns keep recurrence fields in the
                // timer row.
                val sql6 = """
                    CREATE TABLE IF NOT EXISTS `new_timer` (
                    `id` TEXT NOT NULL,
                    `name` TEXT NOT NULL,
                    `tag` TEXT NOT NULL,
                    `dueDate` INTEGER NOT NULL,
                    `alarmDate` INTEGER NOT NULL,
                    `offsetDate` INTEGER NOT NULL,
                    `requestCode` INTEGER NOT NULL,
                    `isCompleted` INTEGER NOT NULL,
                    `recurrence_id` TEXT NOT NULL,
                    `recurrence_period` TEXT NOT NULL,
                    `recurrence_interval` INTEGER NOT NULL,
                    `recurrence_repetition` INTEGER NOT NULL,
                    `recurrence_recurrenceEnd` INTEGER NOT NULL,
                    `recurrence_custom` INTEGER NOT NULL,
                    `recurrence_weekDays` INTEGER NOT NULL,
                    PRIMARY KEY(`id`),
                    FOREIGN KEY(`id`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
                    )
                """.trimIndent()
                database.execSQL(sql6)
                database.execSQL("INSERT INTO new_timer SELECT * FROM timer")
                database.execSQL("DROP TABLE timer")
                database.execSQL("ALTER TABLE new_timer RENAME TO timer")
            }
        }

        /**
         * Adds the device table and the tables that hang off a device serial. It then rebuilds
         * both cross-reference tables again so they also point at their device-side parents.
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Added without NOT NULL, so existing building rows get NULL in updatedAt.
                database.execSQL("ALTER TABLE building ADD updatedAt INTEGER")
                var sql = """
                    CREATE TABLE IF NOT EXISTS `device` (
                    `id` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    `description` TEXT, 
                    `owner` TEXT NOT NULL, 
                    `status` TEXT NOT NULL, 
                    `localIp` TEXT NOT NULL, 
                    `firmware` TEXT, 
                    `firmwareUpdate` TEXT, 
                    `type` TEXT NOT NULL, 
                    PRIMARY KEY(`id`)
                    )
                """.trimIndent()
                database.execSQL(sql)
                // SQLite requires a foreign key's parent columns to be the primary key or uniquely
                // indexed. This index is what lets incidence, invitation, microphone and
                // device_user reference device(serial). It also rejects two devices with the same
                // serial.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_serial` ON `device` (`serial`)")

                sql = """
                    CREATE TABLE IF NOT EXISTS `incidence` (
                    `id` TEXT NOT NULL, 
                    `serial` TEXT, 
                    `description` TEXT, 
                    `incidenceType` TEXT, 
                    PRIMARY KEY(`id`), 
                    FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql)

                sql = """
                    CREATE TABLE IF NOT EXISTS `invitation` (
                    `id` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    `firstName` TEXT, 
                    `email` TEXT NOT NULL, 
                    `status` TEXT NOT NULL, 
                    PRIMARY KEY(`id`), 
                    FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql)

                sql = """
                    CREATE TABLE IF NOT EXISTS `microphone` (
                    `id` TEXT NOT NULL, 
                    `name` TEXT, 
                    `nserial` TEXT NOT NULL, 
                    `status` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    `firmware` TEXT, 
                    PRIMARY KEY(`id`), 
                    FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql)

                // Provides the unique parent key that the composite foreign key on (nserial,
                // serial) in the rebuilt microphone_alert_cross_ref needs.
                sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_microphone_nserial_serial` ON `microphone` (`nserial`, `serial`)"
                database.execSQL(sql)

                // Same layout as the MIGRATION_3_4 version plus a second foreign key, so deleting
                // a microphone now also deletes its alert links.
                sql = """
                    CREATE TABLE IF NOT EXISTS `new_microphone_alert_cross_ref` (
                    `alertId` TEXT NOT NULL, 
                    `nserial` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    PRIMARY KEY(`alertId`, `nserial`, `serial`), 
                    FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , 
                    FOREIGN KEY(`nserial`, `serial`) REFERENCES `microphone`(`nserial`, `serial`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql)
                // Rows copy by position as before. Once foreign keys are enforced, a copied row
                // with no matching microphone pair would violate the new constraint.
                database.execSQL("INSERT INTO new_microphone_alert_cross_ref SELECT * FROM microphone_alert_cross_ref")
                database.execSQL("DROP TABLE microphone_alert_cross_ref")
                database.execSQL("ALTER TABLE new_microphone_alert_cross_ref RENAME TO microphone_alert_cross_ref")

                // The key (email, serial) allows one row per person per device, so the same email
                // can appear once for each device.
                sql = """
                    CREATE TABLE IF NOT EXISTS `device_user` (
                    `email` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    `firstName` TEXT, 
                    `role` TEXT NOT NULL, 
                    PRIMARY KEY(`email`, `serial`), 
                    FOREIGN KEY(`serial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql)

                // ON UPDATE CASCADE on id means a change to a hue_light id is written through to
                // its link rows, while deleting the light or the alert removes them.
                sql = """
                    CREATE TABLE IF NOT EXISTS `new_hue_light_alert_cross_ref` (
                    `id` TEXT NOT NULL, 
                    `alertId` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    PRIMARY KEY(`id`, `alertId`), 
                    FOREIGN KEY(`id`) REFERENCES `hue_light`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , 
                    FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                    )
                """.trimIndent()
                database.execSQL(sql)
                database.execSQL("INSERT INTO new_hue_light_alert_cross_ref SELECT * FROM hue_light_alert_cross_ref")
                database.execSQL("DROP TABLE hue_light_alert_cross_ref")
                database.execSQL("ALTER TABLE new_hue_light_alert_cross_ref RENAME TO hue_light_alert_cross_ref")
            }
        }

        /**
         * Adds the user table with its email index and two tables keyed only by serial. It then
         * drops the vibration table; since MIGRATION_3_4, alert rows already carry the vibration_
         * columns.
         */
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                var sql = """
                    CREATE TABLE IF NOT EXISTS `user` (
                    `id` TEXT NOT NULL, 
                    `email` TEXT NOT NULL, 
                    `firstName` TEXT, 
                    `lastName` TEXT, 
                    `nif` TEXT, 
                    `address` TEXT, 
                    `city` TEXT, 
                    `state` TEXT, 
                    `country` TEXT, 
                    `zipCode` TEXT, 
                    `vatAddress` TEXT, 
                    `phone` TEXT, 
                    `conditions` TEXT, 
                    `socialToken` TEXT, 
                    `totalUnreadNotification` INTEGER NOT NULL, 
                    `socialSource` TEXT, 
                    PRIMARY KEY(`id`)
                    )
                """.trimIndent()
                database.execSQL(sql)

                // A second user row with an email already present violates this index, so the
                // table holds at most one user per email.
                sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_email` ON `user` (`email`)"
                database.execSQL(sql)

                sql = """
                    CREATE TABLE IF NOT EXISTS `user_building` (
                    `serial` TEXT NOT NULL, 
                    `onlyBuilding` INTEGER NOT NULL, 
                    PRIMARY KEY(`serial`)
                    )
                """.trimIndent()
                // serial is the sole key in user_building and user_device, so each holds at most
                // one row per serial.
                database.execSQL(sql)

                sql = """
                    CREATE TABLE IF NOT EXISTS `user_device` (
                    `serial` TEXT NOT NULL, 
                    `role` TEXT NOT NULL, 
                    PRIMARY KEY(`serial`)
                    )
                """.trimIndent()
                database.execSQL(sql)

                sql = "DROP TABLE vibration"
                database.execSQL(sql)
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only allows adding a NOT NULL column when a default is given; existing
                // building rows receive that default.
                var sql = "ALTER TABLE building ADD galdeVoType TEXT DEFAULT NONE NOT NULL"
                database.execSQL(sql)

                // Rows are unique only on the triple (number, date, serial), so the same ticket
                // number may recur for another date or device.
                sql = """
                    CREATE TABLE IF NOT EXISTS `ticket` (
                    `number` TEXT NOT NULL, 
                    `date` INTEGER NOT NULL, 
                    `status` TEXT NOT NULL, 
                    `serial` TEXT NOT NULL, 
                    PRIMARY KEY(`number`, `date`, `serial`)
                    )
                """.trimIndent()
                database.execSQL(sql)

                // Existing user rows receive the empty string, which satisfies NOT NULL without
                // any further data step.
                sql = "ALTER TABLE user ADD serialsWithId TEXT NOT NULL DEFAULT ''"
                database.execSQL(sql)
            }
        }

        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // hue_bridge is keyed by id, so a bridge keeps one row even if its ip or port
                // changes.
                val sql = """
                    CREATE TABLE IF NOT EXISTS `hue_bridge` (
                    `ip` TEXT NOT NULL, 
                    `id` TEXT NOT NULL, 
                    `port` INTEGER NOT NULL, 
                    `username` TEXT NOT NULL, 
                    PRIMARY KEY(`id`)
                    )
                """.trimIndent()
                database.execSQL(sql)

                // Removes the third_party_app table as part of moving to version 8.
                database.execSQL("DROP TABLE third_party_app")
            }
        }
    }

    /** The database singleton under the name Java callers use (VisualfyDatabase.Companion.getInstance). */
    object Companion {
        /**
         * JvmStatic gives Java callers a static getInstance on this nested object, so they need no
         * INSTANCE reference. It always returns the same singleton that getDatabase manages.
         */
        @JvmStatic
        fun getInstance(context: Context): VisualfyDatabase = DatabaseProvider.getDatabase(context)
    }
}
