/*
 * Opens an empty in-memory SQLite database at version 2, runs Migration2To3 on it and checks two
 * rules of the resulting schema: building rejects a second row with the same serial, and
 * third_party_app accepts the same appIdentifier twice when the serials differ.
 */
package db.migrations

import android.database.sqlite.SQLiteConstraintException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner

@RunWith(HostRunner::class)
class Migration2To3Test {

    private fun openAtVersion2(): SupportSQLiteDatabase {
        // A null name gives an in-memory database, and the empty callbacks create no tables, so
        // whatever building and third_party_app hold afterwards comes from the migration alone.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(2) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun buildingSerialIsUniqueAndAnAppMayHaveARowPerSerial() {
        val db = openAtVersion2()
        Migration2To3().migrate(db)

        db.execSQL("INSERT INTO building (id, serial, type, isLoaded) VALUES ('1', 'S1', 'SHOP', 0)")
        // The second row differs from the first only in id, so the constraint failure can only
        // come from serial being unique.
        assertThrows(SQLiteConstraintException::class.java) {
            db.execSQL("INSERT INTO building (id, serial, type, isLoaded) VALUES ('2', 'S1', 'SHOP', 0)")
        }

        // Same appIdentifier with serials S1 and S2: both inserts succeed, and the count below is
        // 2.
        db.execSQL("INSERT INTO third_party_app (appIdentifier, raw_values, serial) VALUES ('app', '{}', 'S1')")
        db.execSQL("INSERT INTO third_party_app (appIdentifier, raw_values, serial) VALUES ('app', '{}', 'S2')")
        db.query("SELECT COUNT(*) FROM third_party_app").use { c ->
            c.moveToFirst()
            assertEquals(2, c.getInt(0))
        }
    }
}
