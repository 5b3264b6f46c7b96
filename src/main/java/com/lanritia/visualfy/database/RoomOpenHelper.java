package com.lanritia.visualfy.database;

import androidx.room.DatabaseConfiguration;

/**
 * androidx.room.RoomOpenHelper as VisualfyDatabase_Impl builds it. Its ValidationResult takes the
 * message first and the verdict second, the reverse of Room's constructor. VisualfyDatabase_Impl
 * uses this class instead of importing Room's, so it keeps Room's simple name; Delegate is Room's.
 */
class RoomOpenHelper extends androidx.room.RoomOpenHelper {

    RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash,
            String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    /** The outcome of a schema check: valid, or not with the expected and found descriptions. */
    static class ValidationResult extends androidx.room.RoomOpenHelper.ValidationResult {
        ValidationResult(String expectedFoundMsg, boolean isValid) {
            super(isValid, expectedFoundMsg);
        }
    }
}
