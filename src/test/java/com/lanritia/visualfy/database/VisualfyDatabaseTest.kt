/*
 * Exercises the app's database end to end. It opens the database through the same providers the
 * app uses and stores and reads entities through the repositories. It also checks cascading
 * deletes and migrates files written at older schema versions. Every test starts and ends by
 * closing and clearing the singleton instance by reflection, so each test opens the file afresh.
 * The next getDatabase therefore picks up files that createFileAt has written. Assertions mix
 * repository reads with raw SQL from query, which goes through the same open helper.
 */
package com.lanritia.visualfy.database

import android.database.sqlite.SQLiteConstraintException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.hue.alert.AlarmKind
import app.hue.alert.IdentityType
import app.hue.alert.RepeatInterval
import app.util.AppUtils
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.setAlertEnabledJob
import db.migrations.Migration1To2
import db.migrations.Migration2To3
import host.HostRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * visualfy.db as the program opens it (VisualfyDatabase.getDatabase through AppComponent and
 * AppUtils, the SQLCipher factory keyed with the SecurePreferences secret), its DAOs through the
 * repositories, and files of older versions migrated to 9.
 */
@RunWith(HostRunner::class)
class VisualfyDatabaseTest {
    private val app get() = ApplicationProvider.getApplicationContext<VisualfyApplication>()
    /**
     * The application's generated component, cast to AppComponent to reach the repositories, the
     * preferences helper and the database provider.
     */
    private val component get() = app.generatedComponent() as AppComponent
    /**
     * A getter, so every access calls getDatabase; after forgetDatabase the next use opens the
     * file again.
     */
    private val database get() = VisualfyDatabase.getDatabase(app)

    /** The process-wide instance is dropped, so the next getDatabase opens the file anew. */
    private fun forgetDatabase() {
        // The field is looked up by its name, so every test fails here if VisualfyDatabase no
        // longer has a static field called instance.
        val field = VisualfyDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as VisualfyDatabase?)?.close()
        // Clearing the field after closing means getDatabase cannot hand back a closed instance.
        field.set(null, null)
    }

    /**
     * Run before each test to drop any instance already open in the process, and after each test
     * so the file is not left held open.
     */
    @Before fun setUp() = forgetDatabase()
    @After fun tearDown() = forgetDatabase()

    /**
     * Every microphone gets this device's serial, and the microphones keep the order of nserials;
     * tests that compare them in order sort them first.
     */
    private fun device(serial: String, vararg nserials: String) = Device().apply {
        id = "id-$serial"; this.serial = serial; owner = "owner@visualfy.local"; localIp = "192.168.1.20"
        microphones = nserials.map { Microphone(it, serial) }
    }

    /**
     * Reads every row through the open helper as column strings; getString turns numbers into
     * text, so a count(*) of 1 comes back as "1".
     */
    private fun query(sql: String, vararg args: Any?): List<List<String?>> =
        database.openHelper.readableDatabase.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }

    @Test
    fun theProgramsProvidersOpenOneKeyedDatabase() {
        val fromComponent = component.database.get()
        assertSame(fromComponent, VisualfyDatabase.getDatabase(app))
        assertSame(fromComponent.microphoneDao(), AppUtils.getMicrophoneDao())
        // The secret is asserted to be 32 bytes here and, after the reopen below, to be unchanged,
        // which is what lets the reopened file still be read.
        val secret = component.preferencesHelper.get().getOrCreateDatabaseSecret()
        assertEquals(32, secret.size)

        val alert = Alert(Timer(AlarmKind.ALARM_CLOCK, "wake"))
        component.timerRepository.get().insertAlertTimer(alert)
        assertTrue(app.getDatabasePath("visualfy.db").exists())
        // Closing and clearing the singleton plays the part of an app restart, and the query below
        // goes through a fresh getDatabase.
        forgetDatabase()
        // opened again, as by the next start of the app, with the secret kept: the rows are there
        assertEquals(listOf(listOf(alert.id)), query("SELECT id FROM timer"))
        assertTrue(secret.contentEquals(component.preferencesHelper.get().getOrCreateDatabaseSecret()))
    }

    @Test
    fun aTimerAlertIsStoredWithItsRecurrenceAndEmbeddedVibration() {
        val repository = component.timerRepository.get()
        val timer = Timer(AlarmKind.REMINDER, "pills")
        timer.recurrence.period = RepeatInterval.WEEKLY
        // A non-default recurrence is set so that the equality check on the stored timer also
        // covers these fields round-tripping.
        timer.recurrence.weekDays = 0b0000101
        timer.recurrence.repetition = 4
        val alert = Alert(timer)
        alert.vibration.pattern = "100,200,300"
        repository.insertAlertTimer(alert)

        // getAlertTimer rebuilds the Alert with the timer in its sound slot, which is why the
        // timer is compared with stored.sound.
        val stored = repository.getAlertTimer(timer.id)
        assertEquals(timer, stored.sound)
        assertEquals(alert.vibration, stored.vibration)
        // No color is set anywhere in this test, so this checks the value the stored timer alert
        // has without one.
        assertEquals("67C0EB", stored.color)
        assertEquals(listOf(timer.id), repository.getTimers(AlarmKind.REMINDER).map { it.id })
        // The kind filter: a REMINDER timer must not appear among ALARM_CLOCK timers.
        assertEquals(emptyList<String>(), repository.getTimers(AlarmKind.ALARM_CLOCK).map { it.id })
    }

    @Test
    fun aDeviceIsStoredWithItsMicrophonesAndASoundAlertWithTheOnesItListensTo() {
        val devices = component.deviceRepository.get()
        val serial = "DSS301A00000000001"
        // Microphones are given out of order, and the read below sorts them, so the check holds
        // whatever order the rows come back in.
        devices.insertDeviceWithData(device(serial, "MIC-B", "MIC-A"))
        val stored = devices.getDevice(serial)!!
        assertEquals(listOf("MIC-A", "MIC-B"), stored.microphones.sortedBy { it.nserial }.map { it.nserial })
        assertEquals("192.168.1.20", stored.localIp)

        val alerts = component.alertRepository.get()
        val alert = Alert(Sound("doorbell", serial))
        // Only MIC-A is linked, so the lookup by MIC-B below must find no alert.
        alert.microphones = stored.microphones.filter { it.nserial == "MIC-A" }
        alerts.insertAlertSound(alert)

        val read = alerts.getSoundAlert(alert.id)
        assertEquals(alert.vibration, read.vibration)
        assertEquals(listOf("MIC-A"), read.microphones.map { it.nserial })
        // getSoundsByMicrophones finds alerts through the microphone cross-reference, by both
        // nserial and device serial.
        assertEquals(listOf(alert.id), alerts.getSoundsByMicrophones("MIC-A", serial).map { it.id })
        assertEquals(emptyList<String>(), alerts.getSoundsByMicrophones("MIC-B", serial).map { it.id })
    }

    @Test
    fun savingAnAlertAgainUpdatesItsRowAndKeepsWhatHangsOnIt() {
        val serial = "DSS301A00000000002"
        component.deviceRepository.get().insertDeviceWithData(device(serial, "MIC-A"))
        val alerts = component.alertRepository.get()
        val alert = Alert(Sound("doorbell", serial))
        alert.microphones = component.deviceRepository.get().getDevice(serial)!!.microphones
        alerts.insertAlertSound(alert)

        alert.color = "123456"
        // Updating an existing id: the count of 1 below shows the row is updated, not added again,
        // and the sound and microphone links survive the update.
        alerts.updateAlertSound(alert)

        val read = alerts.getSoundAlert(alert.id)
        assertEquals("123456", read.color)
        assertEquals("doorbell", read.sound!!.name)
        assertEquals(listOf("MIC-A"), read.microphones.map { it.nserial })
        assertEquals(listOf(listOf("1")), query("SELECT count(*) FROM alert"))

        // switching the alert off stores its isDisabled flag
        runBlocking { component.buildingRepository.get().setAlertEnabledJob(alert.id, false) }
        // setAlertEnabledJob is a suspend extension on the building repository, hence the
        // runBlocking above; passing false must leave isDisabled true.
        assertTrue(alerts.getSoundAlert(alert.id).isDisabled)
    }

    @Test
    fun aLightIsLinkedToAnAlertThroughItsCrossReference() {
        val timers = component.timerRepository.get()
        val lights = component.hueLightRepository.get()
        val alert = Alert(Timer(AlarmKind.ALARM_CLOCK, "wake"))
        timers.insertAlertTimer(alert)
        // The light is never inserted on its own; linking it creates the light row as well, as the
        // hue_light query further down shows.
        val light = HueLight("L1", "BRIDGE-1", "Kitchen", true)

        lights.updateHueLightAlert(light, alert.id, true)
        assertEquals(listOf("Kitchen"), timers.getAlertTimer(alert.id).zalveMex.map { it.name })
        lights.updateHueLightAlert(light, alert.id, false)
        assertEquals(emptyList<Any>(), timers.getAlertTimer(alert.id).zalveMex)
        // Unlinking removes only the cross-reference; the light row itself is kept.
        assertEquals(listOf(listOf("L1")), query("SELECT id FROM hue_light"))

        // the bridge's lights deleted, their links go with them
        lights.updateHueLightAlert(light, alert.id, true)
        // deleteZalveMexBySerial removes the lights of the serial given, and the empty
        // cross-reference table shows their alert links go too.
        lights.deleteZalveMexBySerial("BRIDGE-1")
        assertEquals(emptyList<Any>(), query("SELECT id FROM hue_light_alert_cross_ref"))
    }

    @Test
    fun theUserRowIsKeptOnInsertAndReplacedOnUpdate() {
        val users = component.userRepository.get()
        val user = User().apply { email = "ana@visualfy.local"; firstName = "Ana" }
        users.insertUser(user)
        // A second user with the same email and another first name; the query shows one row, still
        // the first user's id and first name, so this insert does not overwrite.
        users.insertUser(User().apply { email = "ana@visualfy.local"; firstName = "Other" })
        assertEquals(listOf(listOf(user.id, "Ana")), query("SELECT id, firstName FROM user"))

        // updateUser replaces the row, and then the unread count is written separately by the
        // notification repository; both changes must show in the one row read back.
        users.updateUser(user.copy(firstName = "Ana María"))
        component.notificationRepository.get().updateTotalUnreadNotifications(5)
        // getUser is a suspend DAO call, hence runBlocking.
        val stored = runBlocking { database.userDao().getUser() }
        assertEquals("Ana María", stored.firstName)
        assertEquals(5, stored.totalUnreadNotification)
    }

    @Test
    fun deletingRowsCascadesToTheRowsThatReferToThem() {
        val repository = component.timerRepository.get()
        val alert = Alert(Timer(AlarmKind.ALARM_CLOCK, "wake"))
        repository.insertAlertTimer(alert)
        // Only the alert is deleted, and the timer row must disappear with it.
        component.alertRepository.get().deleteAlert(alert.id)
        assertEquals(emptyList<Any>(), query("SELECT id FROM timer"))
        assertEquals(emptyList<Any>(), repository.getTimers(AlarmKind.ALARM_CLOCK))

        // a device synced again with fewer microphones loses the others, and their alert links
        val devices = component.deviceRepository.get()
        val serial = "DSS301A00000000003"
        devices.insertDeviceWithData(device(serial, "MIC-A", "MIC-B"))
        val sound = Alert(Sound("doorbell", serial))
        sound.microphones = devices.getDevice(serial)!!.microphones
        component.alertRepository.get().insertAlertSound(sound)
        // Syncing the same serial again with only MIC-A drops MIC-B, and the query asserts the
        // whole cross-reference table is empty, so MIC-A's link is removed as well.
        devices.insertDeviceWithData(device(serial, "MIC-A"))
        assertEquals(listOf("MIC-A"), devices.getDevice(serial)!!.microphones.map { it.nserial })
        assertEquals(emptyList<Any>(), query("SELECT nserial FROM microphone_alert_cross_ref"))
    }

    /** Writes visualfy.db at an older version, as an older build of the app left it. */
    private fun createFileAt(version: Int, create: (SupportSQLiteDatabase) -> Unit) {
        // Written with the framework open helper and the callback's version, so the file carries
        // that version when getDatabase later opens it and migrates from there.
        val config = SupportSQLiteOpenHelper.Configuration.builder(app).name("visualfy.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                override fun onCreate(db: SupportSQLiteDatabase) = create(db)
                // Empty because the file is only ever created here, never upgraded.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        // Touching writableDatabase creates the file and runs onCreate, and close releases it
        // before the app opens it.
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }
    }

    /**
     * The tables a version-1 file has; the version-3 setup below builds on them with the real
     * migrations.
     */
    private fun version1Tables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE `hue_light` (`id` TEXT NOT NULL, `serial` TEXT NOT NULL, `name` TEXT, `isColor` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE `hue_light_alert_cross_ref` (`id` TEXT NOT NULL, `alertId` TEXT NOT NULL, `serial` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE `video` (`key` TEXT NOT NULL, `updatedAt` TEXT, `description` TEXT, `lang` TEXT, `url` TEXT, `path` TEXT, `filename` TEXT, `downloaded` INTEGER NOT NULL, PRIMARY KEY(`key`))")
    }

    @Test
    fun aVersion1FileIsMigratedTo9KeepingItsRows() {
        createFileAt(1) { db ->
            version1Tables(db)
            db.execSQL("INSERT INTO hue_light VALUES ('L1', 'BRIDGE-1', 'Kitchen', 1)")
            db.execSQL("INSERT INTO video VALUES ('intro', '2020-01-01', 'Intro', 'es', 'http://v/intro.mp4', NULL, NULL, 0)")
        }
        // The first getDatabase in this test finds the version-1 file and migrates it before this
        // read.
        val lights = runBlocking { database.hueLightDao().getZalveMex("BRIDGE-1") }
        assertEquals(listOf("Kitchen"), lights.map { it.name })
        assertEquals("http://v/intro.mp4", runBlocking { database.videoDao().getVideo("intro") }.url)
        // The file must end at version 9 after the migration chain.
        assertEquals(9, database.openHelper.readableDatabase.version)
    }

    @Test
    fun aVersion3FileIsMigratedTo9KeepingItsAlertsAndBuildings() {
        val timer = Timer(AlarmKind.REMINDER, "pills")
        createFileAt(3) { db ->
            version1Tables(db)
            // The real migrations from 1 to 2 and from 2 to 3 are applied by hand to reach the
            // version-3 schema before any rows are inserted.
            Migration1To2().migrate(db)
            Migration2To3().migrate(db)
            // Positional inserts: the number of values must match the version-3 columns of alert
            // and timer, so a change to those migrations breaks this setup.
            db.execSQL("INSERT INTO alert VALUES (?, NULL, '67C0EB', 5, 0, 0, 0, 1, 0, 0, 0, 0, 'TIMER', ?, 'PREDEFINED', 'REMINDER_VIBRATION', '100,1000', ?, 0)",
                arrayOf(timer.id, timer.id, timer.id))
            // The timer row stores DAILY as its period, and the migrated read below must return it
            // unchanged.
            db.execSQL("INSERT INTO timer VALUES (?, 'REMINDER', 'pills', ?, ?, 0, 7, 0, ?, 'DAILY', 1, -1, 0, 0, 0)",
                arrayOf(timer.id, timer.dueDate, timer.alarmDate, timer.id))
            db.execSQL("INSERT INTO building (id, serial, type, isLoaded, description) VALUES ('B1', 'PLACE-1', 'PLACES', 1, 'Town hall')")
            db.execSQL("INSERT INTO third_party_app VALUES ('app', '{}', 'PLACE-1')")
        }
        val stored = component.timerRepository.get().getAlertTimer(timer.id)
        assertEquals(RepeatInterval.DAILY, stored.sound!!.recurrence.period)
        assertEquals("100,1000", stored.vibration.pattern)
        val building = runBlocking { database.buildingDao().getBuilding("PLACE-1") }
        assertEquals("Town hall", building.description)
        // Columns that did not exist at version 3 must read back as galdeVoType NONE, an empty
        // list, and null for ad.
        assertEquals(IdentityType.NONE, building.galdeVoType)
        assertEquals(emptyList<String>(), building.smsAccessibleAlertNumbers)
        assertNull(building.ad)
    }

    @Test
    fun aVersion1FileWithLightLinksToNoAlertIsRefused() {
        createFileAt(1) { db ->
            version1Tables(db)
            // A link whose alertId matches no alert row.
            db.execSQL("INSERT INTO hue_light_alert_cross_ref VALUES ('L1', 'gone', 'BRIDGE-1')")
        }
        // Opening the file runs the migrations, and the test expects the orphan link to raise
        // SQLiteConstraintException there.
        assertThrows(SQLiteConstraintException::class.java) { database.openHelper.writableDatabase }
    }
}
