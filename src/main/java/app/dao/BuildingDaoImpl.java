/*
 * Maps rows of the building table, and the serial/onlyBuilding rows of user_building, to and from
 * objects through Room. Each public method passes its work to CoroutinesRoom.execute, which
 * delivers the result to the caller's continuation. Writes use the adapters and prepared
 * statements built once in the constructor: acquire, bind, run inside
 * beginTransaction/setTransactionSuccessful/endTransaction, then release. Reads acquire a
 * RoomSQLiteQuery, walk the cursor, and close the cursor and release the query in a finally block.
 * A Building's nested ad and ubication objects are flattened into prefixed columns, enums are
 * stored by constant name, and updatedAt is stored as epoch milliseconds.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.sqlite.db.SimpleSQLiteQuery;
import app.hue.alert.IdentityType;
import app.hue.alert.PlaceType;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import com.lanritia.visualfy.models.Building;
import com.lanritia.visualfy.models.BuildingAd;
import com.lanritia.visualfy.models.Ubication;
import com.lanritia.visualfy.models.UserBuilding;
import converters.DateConverter;
import db.migrations.StringListConverter;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Each overriding method takes a Continuation and returns the value of CoroutinesRoom.execute,
 * which is how Kotlin suspend functions look from Java; the fields below are shared by every call
 * on one instance.
 */
public final class BuildingDaoImpl extends BuildingDao {
   /**
    * Database that every statement, query and transaction in this class runs against; the adapters
    * and prepared statements are all built for it in the constructor.
    */
   public final RoomDatabase __db;

   /**
    * Writes a whole Building as one row; because the SQL is INSERT OR REPLACE, a row that
    * conflicts on a primary or unique key is overwritten rather than causing a failure.
    */
   public final EntityInsertionAdapter __insertAdapterOfBuilding;

   /**
    * Upserts user_building rows; saveUserBuildings passes it a whole list inside one transaction.
    */
   public final UserBuildingInsertAdapter __insertAdapterOfUserBuilding;

   /**
    * Prepared DELETE on building by serial, acquired and released only by deleteBuilding.
    */
   public final DeleteBuildingBySerialStatement __preparedStmtOfDeleteBuildingBySerial;

   /**
    * Prepared UPDATE of onlyBuilding in user_building by serial, acquired and released only by
    * updateLevel.
    */
   public final UpdateOnlyBuildingStatement __preparedStmtOfUpdateOnlyBuilding;

   /**
    * Prepared DELETE on user_building by serial, acquired and released only by updateBuilding.
    */
   public final DeleteUserBuildingBySerialStatement __preparedStmtOfDeleteUserBuildingBySerial;

   /**
    * Prepared statement that empties user_building, acquired and released only by clearBuildings.
    */
   public final DeleteAllUserBuildingsStatement __preparedStmtOfDeleteAllUserBuildings;

   public final DateConverter __dateConverter = new DateConverter();

   public final StringListConverter __stringListConverter = new StringListConverter();

   /**
    * Builds each adapter and shared statement once, so later calls can reuse the compiled SQL
    * instead of preparing it again on every call.
    */
   public BuildingDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      // Adapters pass 1 when they insert and 0 when they delete or update
      this.__insertAdapterOfBuilding = new EntityInsertionAdapter(__db) {
         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `building` (`id`,`serial`,`type`,`isLoaded`,`description`,`updatedAt`,`galdeVoType`,`smsAccessibleAlertNumbers`,`ad_title`,`ad_image`,`ad_description`,`ad_buttonLink`,`ad_button`,`ubication_city`,`ubication_community`,`ubication_country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement stmt, Object entity) {
            // The cast is unchecked, so passing any entity that is not a Building throws
            // ClassCastException before anything is bound.
            final Building value = (Building) entity;
            // Each nullable field binds SQL NULL when absent, so a missing id is stored as NULL
            // rather than as text.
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
            if (value.getType() == null) {
               stmt.bindNull(3);
            } else {
               // Stores the enum constant's name; for example PlaceType.PLACES becomes the text
               // PLACES, which is exactly what the queries filtering on type = 'PLACES' match.
               stmt.bindString(3, __PlaceType_enumToString(BuildingDaoImpl.this, value.getType()));
            }
            // Booleans are stored as integers, true as 1 and false as 0; the readers treat any
            // non-zero value as true.
            final int _tmp = value.isLoaded() ? 1 : 0;
            stmt.bindLong(4, _tmp);
            if (value.getDescription() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getDescription());
            }
            final Date _tmpUpdatedAt = value.getUpdatedAt();
            // Dates are stored as milliseconds since the epoch via getTime. For example, a Date at
            // 1500 ms binds the long 1500 and reads back as new Date(1500); a null Date binds
            // NULL.
            final Long _tmp_1 = _tmpUpdatedAt == null ? null : _tmpUpdatedAt.getTime();
            if (_tmp_1 == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, _tmp_1);
            }
            if (value.getGaldeVoType() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, __IdentityType_enumToString(BuildingDaoImpl.this, value.getGaldeVoType()));
            }
            // This column is bound with bindString and no null check, so it relies on
            // StringListConverter.fromList returning a string for every list it is given.
            final String _tmp_2 = StringListConverter.fromList(value.getSmsAccessibleAlertNumbers());
            stmt.bindString(8, _tmp_2);
            // The embedded ad is flattened into columns 9 to 13. A null ad binds all five as NULL,
            // and the readers turn that back into a null ad.
            final BuildingAd _tmpAd = value.getAd();
            if (_tmpAd != null) {
               if (_tmpAd.getTitle() == null) {
                  stmt.bindNull(9);
               } else {
                  stmt.bindString(9, _tmpAd.getTitle());
               }
               if (_tmpAd.getImage() == null) {
                  stmt.bindNull(10);
               } else {
                  stmt.bindString(10, _tmpAd.getImage());
               }
               if (_tmpAd.getDescription() == null) {
                  stmt.bindNull(11);
               } else {
                  stmt.bindString(11, _tmpAd.getDescription());
               }
               if (_tmpAd.getButtonLink() == null) {
                  stmt.bindNull(12);
               } else {
                  stmt.bindString(12, _tmpAd.getButtonLink());
               }
               if (_tmpAd.getButton() == null) {
                  stmt.bindNull(13);
               } else {
                  stmt.bindString(13, _tmpAd.getButton());
               }
            } else {
               stmt.bindNull(9);
               stmt.bindNull(10);
               stmt.bindNull(11);
               stmt.bindNull(12);
               stmt.bindNull(13);
            }
            final Ubication _tmpUbication = value.getUbication();
            // Ubication fills columns 14 to 16 in the same way, binding all three as NULL when the
            // object itself is null.
            if (_tmpUbication != null) {
               if (_tmpUbication.getCity() == null) {
                  stmt.bindNull(14);
                } else {
                  stmt.bindString(14, _tmpUbication.getCity());
                }
                if (_tmpUbication.getCommunity() == null) {
                  stmt.bindNull(15);
                } else {
                  stmt.bindString(15, _tmpUbication.getCommunity());
                }
                if (_tmpUbication.getCountry() == null) {
                  stmt.bindNull(16);
                } else {
                  stmt.bindString(16, _tmpUbication.getCountry());
                }
            } else {
               stmt.bindNull(14);
               stmt.bindNull(15);
               stmt.bindNull(16);
            }
         }
       };
      this.__insertAdapterOfUserBuilding = new UserBuildingInsertAdapter(__db);
      // The deletion and update adapters are built but not kept
      new BuildingDeleteAdapter(__db);
      // Positions 1 to 16 bind exactly as in the insert adapter. UPDATE OR ABORT stops the
      // statement on a constraint conflict instead of replacing rows.
      new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public final String createQuery() {
            return "UPDATE OR ABORT `building` SET `id` = ?,`serial` = ?,`type` = ?,`isLoaded` = ?,`description` = ?,`updatedAt` = ?,`galdeVoType` = ?,`smsAccessibleAlertNumbers` = ?,`ad_title` = ?,`ad_image` = ?,`ad_description` = ?,`ad_buttonLink` = ?,`ad_button` = ?,`ubication_city` = ?,`ubication_community` = ?,`ubication_country` = ? WHERE `id` = ?";
         }

         @Override
         public final void bind(SupportSQLiteStatement stmt, Object entity) {
            final Building value = (Building) entity;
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
            if (value.getType() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, __PlaceType_enumToString(BuildingDaoImpl.this, value.getType()));
            }
            final int _tmp = value.isLoaded() ? 1 : 0;
            stmt.bindLong(4, _tmp);
            if (value.getDescription() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getDescription());
            }
            final Date _tmpUpdatedAt = value.getUpdatedAt();
            final Long _tmp_1 = _tmpUpdatedAt == null ? null : _tmpUpdatedAt.getTime();
            if (_tmp_1 == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, _tmp_1);
            }
            if (value.getGaldeVoType() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, __IdentityType_enumToString(BuildingDaoImpl.this, value.getGaldeVoType()));
            }
            final String _tmp_2 = StringListConverter.fromList(value.getSmsAccessibleAlertNumbers());
            stmt.bindString(8, _tmp_2);
            final BuildingAd _tmpAd = value.getAd();
            if (_tmpAd != null) {
               if (_tmpAd.getTitle() == null) {
                  stmt.bindNull(9);
               } else {
                  stmt.bindString(9, _tmpAd.getTitle());
               }
               if (_tmpAd.getImage() == null) {
                  stmt.bindNull(10);
               } else {
                  stmt.bindString(10, _tmpAd.getImage());
               }
               if (_tmpAd.getDescription() == null) {
                  stmt.bindNull(11);
               } else {
                  stmt.bindString(11, _tmpAd.getDescription());
               }
               if (_tmpAd.getButtonLink() == null) {
                  stmt.bindNull(12);
               } else {
                  stmt.bindString(12, _tmpAd.getButtonLink());
               }
               if (_tmpAd.getButton() == null) {
                  stmt.bindNull(13);
               } else {
                  stmt.bindString(13, _tmpAd.getButton());
               }
            } else {
               stmt.bindNull(9);
               stmt.bindNull(10);
               stmt.bindNull(11);
               stmt.bindNull(12);
               stmt.bindNull(13);
            }
            final Ubication _tmpUbication = value.getUbication();
            if (_tmpUbication != null) {
               if (_tmpUbication.getCity() == null) {
                  stmt.bindNull(14);
               } else {
                  stmt.bindString(14, _tmpUbication.getCity());
               }
               if (_tmpUbication.getCommunity() == null) {
                  stmt.bindNull(15);
               } else {
                  stmt.bindString(15, _tmpUbication.getCommunity());
               }
               if (_tmpUbication.getCountry() == null) {
                  stmt.bindNull(16);
               } else {
                  stmt.bindString(16, _tmpUbication.getCountry());
               }
            } else {
               stmt.bindNull(14);
               stmt.bindNull(15);
               stmt.bindNull(16);
            }
            // The seventeenth parameter is the WHERE id, read from the same getter as column 1. A
            // null id binds NULL, and id = NULL is never true in SQL, so such an entity updates no
            // row.
            if (value.getId() == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.getId());
            }
         }
      };
      // The SQL for these statements lives in their own classes; each statement is acquired, bound
      // and released by exactly one DAO method.
      this.__preparedStmtOfDeleteBuildingBySerial = new DeleteBuildingBySerialStatement(__db);
      this.__preparedStmtOfUpdateOnlyBuilding = new UpdateOnlyBuildingStatement(__db);
      this.__preparedStmtOfDeleteUserBuildingBySerial = new DeleteUserBuildingBySerialStatement(__db);
      this.__preparedStmtOfDeleteAllUserBuildings = new DeleteAllUserBuildingsStatement(__db);
   }

   /**
    * Turns stored text back into a PlaceType. Null maps to null; any other text, including a
    * different case such as home, throws IllegalArgumentException and fails the whole read that
    * hit it.
    */
   public static PlaceType __PlaceType_stringToEnum(final String _value) {
       if (_value == null) {
           return null;
       }
       switch (_value) {
           case "HOME":
               return PlaceType.HOME;
           case "PLACES":
               return PlaceType.PLACES;
           default:
               throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
       }
   }

   /**
    * Null maps to null. A PlaceType constant missing from this switch reaches the default branch
    * and throws, so a new constant must be added here and in __PlaceType_stringToEnum.
    */
   public static String __PlaceType_enumToString(final BuildingDaoImpl dao, final PlaceType _value) {
       if (_value == null) {
           return null;
       }
       switch (_value) {
           case HOME:
               return "HOME";
           case PLACES:
               return "PLACES";
           default:
               throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
       }
   }

   /**
    * Accepts exactly NONE, DNI, TICKET and DNI_TICKET. Null yields null, and any other stored text
    * throws IllegalArgumentException, failing the query that read it.
    */
   public static IdentityType __IdentityType_stringToEnum(final String _value) {
       if (_value == null) {
           return null;
       }
       switch (_value) {
           case "NONE":
               return IdentityType.NONE;
           case "DNI":
               return IdentityType.DNI;
           case "TICKET":
               return IdentityType.TICKET;
           case "DNI_TICKET":
               return IdentityType.DNI_TICKET;
           default:
               throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
       }
   }

   /**
    * Writes the constant name that __IdentityType_stringToEnum reads back, so the two switches
    * must list the same four values.
    */
   public static String __IdentityType_enumToString(final BuildingDaoImpl dao, final IdentityType _value) {
       if (_value == null) {
           return null;
       }
       switch (_value) {
           case NONE:
               return "NONE";
           case DNI:
               return "DNI";
           case TICKET:
               return "TICKET";
           case DNI_TICKET:
               return "DNI_TICKET";
           default:
               throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
       }
   }

   // Columns missing from the cursor have index -1 and are skipped or read as null
   public static Building __entityCursorConverter_appDaoBuilding(final BuildingDaoImpl dao, final Cursor cursor) {
       // Reads only the row the cursor already points at and never moves it, so the caller must
       // position the cursor before each call.
       final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
       final int _cursorIndexOfSerial = CursorUtil.getColumnIndex(cursor, "serial");
       final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
       final int _cursorIndexOfLoaded = CursorUtil.getColumnIndex(cursor, "isLoaded");
       final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
       final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updatedAt");
       final int _cursorIndexOfGaldeVoType = CursorUtil.getColumnIndex(cursor, "galdeVoType");
       final int _cursorIndexOfSmsAccessibleAlertNumbers = CursorUtil.getColumnIndex(cursor, "smsAccessibleAlertNumbers");
       final int _cursorIndexOfAdTitle = CursorUtil.getColumnIndex(cursor, "ad_title");
       final int _cursorIndexOfAdImage = CursorUtil.getColumnIndex(cursor, "ad_image");
       final int _cursorIndexOfAdDescription = CursorUtil.getColumnIndex(cursor, "ad_description");
       final int _cursorIndexOfAdButtonLink = CursorUtil.getColumnIndex(cursor, "ad_buttonLink");
       final int _cursorIndexOfAdButton = CursorUtil.getColumnIndex(cursor, "ad_button");
       final int _cursorIndexOfUbicationCity = CursorUtil.getColumnIndex(cursor, "ubication_city");
       final int _cursorIndexOfUbicationCommunity = CursorUtil.getColumnIndex(cursor, "ubication_community");
       final int _cursorIndexOfUbicationCountry = CursorUtil.getColumnIndex(cursor, "ubication_country");
       final BuildingAd _tmpAd;
       // Since && binds tighter than ||, each column pair is tested together. An ad is created
       // when any one of the five ad columns exists and is non-NULL; for example, only ad_image
       // set gives an ad whose other four fields are null. If all five are missing or NULL, the ad
       // stays null.
       if (_cursorIndexOfAdTitle != -1 && !cursor.isNull(_cursorIndexOfAdTitle) || _cursorIndexOfAdImage != -1 && !cursor.isNull(_cursorIndexOfAdImage) || _cursorIndexOfAdDescription != -1 && !cursor.isNull(_cursorIndexOfAdDescription) || _cursorIndexOfAdButtonLink != -1 && !cursor.isNull(_cursorIndexOfAdButtonLink) || _cursorIndexOfAdButton != -1 && !cursor.isNull(_cursorIndexOfAdButton)) {
         final String _tmpTitle;
         if (_cursorIndexOfAdTitle == -1 || cursor.isNull(_cursorIndexOfAdTitle)) {
           _tmpTitle = null;
         } else {
           _tmpTitle = cursor.getString(_cursorIndexOfAdTitle);
         }
         final String _tmpImage;
         if (_cursorIndexOfAdImage == -1 || cursor.isNull(_cursorIndexOfAdImage)) {
           _tmpImage = null;
         } else {
           _tmpImage = cursor.getString(_cursorIndexOfAdImage);
         }
         final String _tmpDescription;
         if (_cursorIndexOfAdDescription == -1 || cursor.isNull(_cursorIndexOfAdDescription)) {
           _tmpDescription = null;
         } else {
           _tmpDescription = cursor.getString(_cursorIndexOfAdDescription);
         }
         final String _tmpButtonLink;
         if (_cursorIndexOfAdButtonLink == -1 || cursor.isNull(_cursorIndexOfAdButtonLink)) {
           _tmpButtonLink = null;
         } else {
           _tmpButtonLink = cursor.getString(_cursorIndexOfAdButtonLink);
         }
         final String _tmpButton;
         if (_cursorIndexOfAdButton == -1 || cursor.isNull(_cursorIndexOfAdButton)) {
           _tmpButton = null;
         } else {
           _tmpButton = cursor.getString(_cursorIndexOfAdButton);
         }
         _tmpAd = new BuildingAd(_tmpTitle, _tmpImage, _tmpDescription, _tmpButtonLink, _tmpButton);
       } else {
         _tmpAd = null;
       }
       final Ubication _tmpUbication;
       // Ubication uses the same rule: a non-NULL city, community or country is enough to create
       // the object.
       if (_cursorIndexOfUbicationCity != -1 && !cursor.isNull(_cursorIndexOfUbicationCity) || _cursorIndexOfUbicationCommunity != -1 && !cursor.isNull(_cursorIndexOfUbicationCommunity) || _cursorIndexOfUbicationCountry != -1 && !cursor.isNull(_cursorIndexOfUbicationCountry)) {
         final String _tmpCity;
         if (_cursorIndexOfUbicationCity == -1 || cursor.isNull(_cursorIndexOfUbicationCity)) {
           _tmpCity = null;
         } else {
           _tmpCity = cursor.getString(_cursorIndexOfUbicationCity);
         }
         final String _tmpCommunity;
         if (_cursorIndexOfUbicationCommunity == -1 || cursor.isNull(_cursorIndexOfUbicationCommunity)) {
           _tmpCommunity = null;
         } else {
           _tmpCommunity = cursor.getString(_cursorIndexOfUbicationCommunity);
         }
         final String _tmpCountry;
         if (_cursorIndexOfUbicationCountry == -1 || cursor.isNull(_cursorIndexOfUbicationCountry)) {
           _tmpCountry = null;
         } else {
           _tmpCountry = cursor.getString(_cursorIndexOfUbicationCountry);
         }
         _tmpUbication = new Ubication(_tmpCity, _tmpCommunity, _tmpCountry);
       } else {
         _tmpUbication = null;
       }
       final String _tmpSerial;
       if (_cursorIndexOfSerial == -1 || cursor.isNull(_cursorIndexOfSerial)) {
         _tmpSerial = null;
       } else {
         _tmpSerial = cursor.getString(_cursorIndexOfSerial);
       }
       // Serial is passed through the constructor and the other fields through setters. Each
       // setter runs only when its column exists, so a missing column leaves whatever value the
       // Building constructor gave that field.
       final Building _result = new Building(_tmpSerial);
       if (_cursorIndexOfId != -1) {
         final String _tmpId;
         if (cursor.isNull(_cursorIndexOfId)) {
           _tmpId = null;
         } else {
           _tmpId = cursor.getString(_cursorIndexOfId);
         }
         _result.setId(_tmpId);
       }
       if (_cursorIndexOfType != -1) {
         final PlaceType _tmpType;
         final String _tmp;
         // The text is read without an isNull check and passed straight to
         // __PlaceType_stringToEnum, which throws on any value it does not know.
         _tmp = cursor.getString(_cursorIndexOfType);
         _tmpType = __PlaceType_stringToEnum(_tmp);
         _result.setType(_tmpType);
       }
       if (_cursorIndexOfLoaded != -1) {
         final boolean _tmpLoaded;
         final int _tmp_1;
         _tmp_1 = cursor.getInt(_cursorIndexOfLoaded);
         // Any non-zero integer counts as true, so a stored 1 or 2 both give a loaded building.
         _tmpLoaded = _tmp_1 != 0;
         _result.setLoaded(_tmpLoaded);
       }
       if (_cursorIndexOfDescription != -1) {
         final String _tmpDescription_1;
         if (cursor.isNull(_cursorIndexOfDescription)) {
           _tmpDescription_1 = null;
         } else {
           _tmpDescription_1 = cursor.getString(_cursorIndexOfDescription);
         }
         _result.setDescription(_tmpDescription_1);
       }
       if (_cursorIndexOfUpdatedAt != -1) {
         final Date _tmpUpdatedAt;
         final Long _tmp_2;
         if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
           _tmp_2 = null;
         } else {
           _tmp_2 = cursor.getLong(_cursorIndexOfUpdatedAt);
         }
         // A NULL cell keeps updatedAt null instead of producing new Date(0).
         _tmpUpdatedAt = _tmp_2 == null ? null : new Date(_tmp_2);
         _result.setUpdatedAt(_tmpUpdatedAt);
       }
       if (_cursorIndexOfGaldeVoType != -1) {
         final IdentityType _tmpGaldeVoType;
         final String _tmp_3;
         _tmp_3 = cursor.getString(_cursorIndexOfGaldeVoType);
         _tmpGaldeVoType = __IdentityType_stringToEnum(_tmp_3);
         _result.setGaldeVoType(_tmpGaldeVoType);
       }
       if (_cursorIndexOfSmsAccessibleAlertNumbers != -1) {
         final List<String> _tmpSmsAccessibleAlertNumbers;
         final String _tmp_4;
         if (cursor.isNull(_cursorIndexOfSmsAccessibleAlertNumbers)) {
           _tmp_4 = null;
         } else {
           _tmp_4 = cursor.getString(_cursorIndexOfSmsAccessibleAlertNumbers);
         }
         // A NULL cell reaches StringListConverter.toList as null; what list that produces is
         // decided by the converter.
         _tmpSmsAccessibleAlertNumbers = StringListConverter.toList(_tmp_4);
         _result.setSmsAccessibleAlertNumbers(_tmpSmsAccessibleAlertNumbers);
       }
       _result.setAd(_tmpAd);
       _result.setUbication(_tmpUbication);
       return _result;
   }

   /**
    * Runs a caller-built SQL query and leaves the cursor handling to BuildingCountQuery. The false
    * flag means no wrapping transaction, and the new CancellationSignal lets Room cancel the query
    * if the coroutine is cancelled.
    */
   @Override
   public Object queryRaw(final SimpleSQLiteQuery query,
       final Continuation $completion) {
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal,
         new BuildingCountQuery(this, query), $completion);
   }

   /**
    * Same path as queryRaw, but the cursor is handed to BuildingListQuery.
    */
   @Override
   public Object queryRawList(final SimpleSQLiteQuery query,
       final Continuation $completion) {
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal,
         new BuildingListQuery(this, query), $completion);
   }

   /**
    * The cast happens on the calling thread, so a wrong entity type throws before any database
    * work. The true flag makes Room run BuildingInsertTask inside a transaction.
    */
   @Override
   public Object insertBuilding(final Object entity, final Continuation $completion) {
      final Building building = (Building) entity;
      return CoroutinesRoom.execute(__db, true, new BuildingInsertTask(this, building), $completion);
   }

   /**
    * Reports existence rather than a tally: SELECT 1 with LIMIT 1 gives 1 when a PLACES building
    * with this serial exists and null when none does, and never a number above 1.
    */
   @Override
   public Object getBuildingCount(final String serial, final Continuation<? super Integer> $completion) {
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT 1 FROM building WHERE `serial` = ? AND type = 'PLACES' LIMIT 1", 1);
     int _argIndex = 1;
     // Binding NULL makes serial = NULL false for every row, so a null serial yields null.
     if (serial == null) {
       _statement.bindNull(_argIndex);
     } else {
       _statement.bindString(_argIndex, serial);
     }
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
       @Override
       public Integer call() {
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try {
           final Integer _result;
           // No matching row means moveToFirst returns false, and the result is null rather than
           // 0.
           if (_cursor.moveToFirst()) {
             if (_cursor.isNull(0)) {
               _result = null;
             } else {
               _result = _cursor.getInt(0);
             }
           } else {
             _result = null;
           }
           return _result;
         } finally {
           // The cursor is closed and the pooled query released even when reading throws; the
           // statement must not be touched after release.
           _cursor.close();
           _statement.release();
         }
       }
     }, $completion);
   }

   /**
    * Removes every building row with this serial, whatever its type.
    */
   @Override
   public Object deleteBuilding(final String serial, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
       @Override
       public Unit call() {
         // The statement is acquired before the transaction and released in finally after
         // endTransaction, so it goes back for reuse even when the delete throws.
         final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuildingBySerial.acquire();
         int _argIndex = 1;
         if (serial == null) {
           _stmt.bindNull(_argIndex);
         } else {
           _stmt.bindString(_argIndex, serial);
         }
         __db.beginTransaction();
         try {
           _stmt.executeUpdateDelete();
           // Without this call, endTransaction rolls the delete back.
           __db.setTransactionSuccessful();
           return Unit.INSTANCE;
         } finally {
           __db.endTransaction();
           __preparedStmtOfDeleteBuildingBySerial.release(_stmt);
         }
       }
      }, $completion);
   }

   /**
    * Deletes the user_building rows whose serial matches, using the same acquire, bind,
    * transaction and release order as deleteBuilding.
    */
   @Override
   public Object updateBuilding(final String serial, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
       @Override
       public Unit call() {
         final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserBuildingBySerial.acquire();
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
           __preparedStmtOfDeleteUserBuildingBySerial.release(_stmt);
         }
       }
      }, $completion);
   }

   /**
    * Empties user_building only; the building table is left alone, and clearAll handles that one.
    */
   @Override
   public Object clearBuildings(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
       @Override
       public Unit call() {
         // There are no parameters to bind, so the statement runs exactly as acquired.
         final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserBuildings.acquire();
         __db.beginTransaction();
         try {
           _stmt.executeUpdateDelete();
           __db.setTransactionSuccessful();
           return Unit.INSTANCE;
         } finally {
           __db.endTransaction();
           __preparedStmtOfDeleteAllUserBuildings.release(_stmt);
         }
       }
      }, $completion);
   }

   /**
    * Loads one building with this serial, of any type, or null when none matches. Unlike the
    * cursor converter, getColumnIndexOrThrow fails at once if the result lacks any expected
    * column.
    */
   @Override
   public Object getBuilding(final String serial, final Continuation<? super Building> $completion) {
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM building WHERE `serial` = ?", 1);
     int _argIndex = 1;
     if (serial == null) {
       _statement.bindNull(_argIndex);
     } else {
       _statement.bindString(_argIndex, serial);
     }
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Building>() {
       @Override
       public Building call() {
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try {
           final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
           final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
           final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
           final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoaded");
           final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
           final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
           final int _cursorIndexOfGaldeVoType = CursorUtil.getColumnIndexOrThrow(_cursor, "galdeVoType");
           final int _cursorIndexOfSmsAccessibleAlertNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "smsAccessibleAlertNumbers");
           final int _cursorIndexOfAdTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_title");
           final int _cursorIndexOfAdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_image");
           final int _cursorIndexOfAdDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_description");
           final int _cursorIndexOfAdButtonLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_buttonLink");
           final int _cursorIndexOfAdButton = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_button");
           final int _cursorIndexOfUbicationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "ubication_city");
           final int _cursorIndexOfUbicationCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "ubication_community");
           final int _cursorIndexOfUbicationCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "ubication_country");
           final Building _result;
           // Only the first row is read. Without ORDER BY, SQL leaves the row order open, so if
           // several rows share the serial the choice among them is not fixed.
           if (_cursor.moveToFirst()) {
             final String _tmpSerial;
             if (_cursor.isNull(_cursorIndexOfSerial)) {
               _tmpSerial = null;
             } else {
               _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
             }
             final String _tmpTitle;
             final String _tmpImage;
             final String _tmpDescription;
             final String _tmpButtonLink;
             final String _tmpButton;
             final BuildingAd _tmpAd;
             // The ad is null only when all five ad columns are NULL, the same rule as the cursor
             // converter, but here every column is known to exist.
             if (_cursor.isNull(_cursorIndexOfAdTitle) && _cursor.isNull(_cursorIndexOfAdImage) && _cursor.isNull(_cursorIndexOfAdDescription) && _cursor.isNull(_cursorIndexOfAdButtonLink) && _cursor.isNull(_cursorIndexOfAdButton)) {
               _tmpAd = null;
             } else {
               if (_cursor.isNull(_cursorIndexOfAdTitle)) {
                 _tmpTitle = null;
               } else {
                 _tmpTitle = _cursor.getString(_cursorIndexOfAdTitle);
               }
               if (_cursor.isNull(_cursorIndexOfAdImage)) {
                 _tmpImage = null;
               } else {
                 _tmpImage = _cursor.getString(_cursorIndexOfAdImage);
               }
               if (_cursor.isNull(_cursorIndexOfAdDescription)) {
                 _tmpDescription = null;
               } else {
                 _tmpDescription = _cursor.getString(_cursorIndexOfAdDescription);
               }
               if (_cursor.isNull(_cursorIndexOfAdButtonLink)) {
                 _tmpButtonLink = null;
               } else {
                 _tmpButtonLink = _cursor.getString(_cursorIndexOfAdButtonLink);
               }
               if (_cursor.isNull(_cursorIndexOfAdButton)) {
                 _tmpButton = null;
               } else {
                 _tmpButton = _cursor.getString(_cursorIndexOfAdButton);
               }
               _tmpAd = new BuildingAd(_tmpTitle, _tmpImage, _tmpDescription, _tmpButtonLink, _tmpButton);
             }
             final String _tmpCity;
             final String _tmpCommunity;
             final String _tmpCountry;
             final Ubication _tmpUbication;
             if (_cursor.isNull(_cursorIndexOfUbicationCity) && _cursor.isNull(_cursorIndexOfUbicationCommunity) && _cursor.isNull(_cursorIndexOfUbicationCountry)) {
               _tmpUbication = null;
             } else {
               if (_cursor.isNull(_cursorIndexOfUbicationCity)) {
                 _tmpCity = null;
               } else {
                 _tmpCity = _cursor.getString(_cursorIndexOfUbicationCity);
               }
               if (_cursor.isNull(_cursorIndexOfUbicationCommunity)) {
                 _tmpCommunity = null;
               } else {
                 _tmpCommunity = _cursor.getString(_cursorIndexOfUbicationCommunity);
               }
               if (_cursor.isNull(_cursorIndexOfUbicationCountry)) {
                 _tmpCountry = null;
               } else {
                 _tmpCountry = _cursor.getString(_cursorIndexOfUbicationCountry);
               }
               _tmpUbication = new Ubication(_tmpCity, _tmpCommunity, _tmpCountry);
             }
             _result = new Building(_tmpSerial);
             final String _tmpId;
             if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
             } else {
               _tmpId = _cursor.getString(_cursorIndexOfId);
             }
             _result.setId(_tmpId);
             final PlaceType _tmpType;
             final String _tmp;
             // The value is passed to the enum helper without a null check; unknown stored text
             // throws and fails the whole call.
             _tmp = _cursor.getString(_cursorIndexOfType);
             _tmpType = __PlaceType_stringToEnum(_tmp);
             _result.setType(_tmpType);
             final boolean _tmpLoaded;
             final int _tmp_1;
             _tmp_1 = _cursor.getInt(_cursorIndexOfLoaded);
             _tmpLoaded = _tmp_1 != 0;
             _result.setLoaded(_tmpLoaded);
             final String _tmpDescription_1;
             if (_cursor.isNull(_cursorIndexOfDescription)) {
               _tmpDescription_1 = null;
             } else {
               _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription);
             }
             _result.setDescription(_tmpDescription_1);
             final Date _tmpUpdatedAt;
             final Long _tmp_2;
             if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
               _tmp_2 = null;
             } else {
               _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
             }
             // A NULL updatedAt stays null; otherwise the stored milliseconds become a Date.
             _tmpUpdatedAt = _tmp_2 == null ? null : new Date(_tmp_2);
             _result.setUpdatedAt(_tmpUpdatedAt);
             final IdentityType _tmpGaldeVoType;
             final String _tmp_3;
             _tmp_3 = _cursor.getString(_cursorIndexOfGaldeVoType);
             _tmpGaldeVoType = __IdentityType_stringToEnum(_tmp_3);
             _result.setGaldeVoType(_tmpGaldeVoType);
             final List<String> _tmpSmsAccessibleAlertNumbers;
             final String _tmp_4;
             if (_cursor.isNull(_cursorIndexOfSmsAccessibleAlertNumbers)) {
               _tmp_4 = null;
             } else {
               _tmp_4 = _cursor.getString(_cursorIndexOfSmsAccessibleAlertNumbers);
             }
             _tmpSmsAccessibleAlertNumbers = StringListConverter.toList(_tmp_4);
             _result.setSmsAccessibleAlertNumbers(_tmpSmsAccessibleAlertNumbers);
             _result.setAd(_tmpAd);
             _result.setUbication(_tmpUbication);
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
    * Also an existence check: returns 1 if at least one PLACES building exists and null otherwise,
    * however many rows match.
    */
   @Override
   public Object getTotalCount(final Continuation<? super Integer> $completion) {
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT 1 FROM building WHERE type = 'PLACES' LIMIT 1", 0);
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
       @Override
       public Integer call() {
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try {
           final Integer _result;
           if (_cursor.moveToFirst()) {
             if (_cursor.isNull(0)) {
               _result = null;
             } else {
               _result = _cursor.getInt(0);
             }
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
    * Returns the onlyBuilding value of the first user_building row with this serial. For example,
    * after updateLevel(serial, 2) it yields 2; it yields null when no row matches or the cell is
    * NULL.
    */
   @Override
   public Object getCountByUser(final String serial, final Continuation<? super Integer> $completion) {
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT onlyBuilding FROM user_building WHERE `serial` = ?", 1);
     int _argIndex = 1;
     if (serial == null) {
       _statement.bindNull(_argIndex);
     } else {
       _statement.bindString(_argIndex, serial);
     }
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
       @Override
       public Integer call() {
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try {
           final Integer _result;
           if (_cursor.moveToFirst()) {
             if (_cursor.isNull(0)) {
               _result = null;
             } else {
               _result = _cursor.getInt(0);
             }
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
    * Maps every PLACES building in cursor order, converting each row the same way getBuilding
    * converts its single row. An empty table gives an empty list.
    */
   @Override
   public Object getAllBuildings(final Continuation<? super List<Building>> $completion) {
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM building WHERE type = 'PLACES'", 0);
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Building>>() {
       @Override
       public List<Building> call() {
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try {
           final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
           final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
           final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
           final int _cursorIndexOfLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoaded");
           final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
           final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
           final int _cursorIndexOfGaldeVoType = CursorUtil.getColumnIndexOrThrow(_cursor, "galdeVoType");
           final int _cursorIndexOfSmsAccessibleAlertNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "smsAccessibleAlertNumbers");
           final int _cursorIndexOfAdTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_title");
           final int _cursorIndexOfAdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_image");
           final int _cursorIndexOfAdDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_description");
           final int _cursorIndexOfAdButtonLink = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_buttonLink");
           final int _cursorIndexOfAdButton = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_button");
           final int _cursorIndexOfUbicationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "ubication_city");
           final int _cursorIndexOfUbicationCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "ubication_community");
           final int _cursorIndexOfUbicationCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "ubication_country");
           // Sized from the cursor's row count, so the list does not need to grow while rows are
           // added.
           final List<Building> _result = new ArrayList<Building>(_cursor.getCount());
           // The cursor starts before the first row, so moveToNext visits each row once and the
           // loop body never runs on an empty result.
           while (_cursor.moveToNext()) {
             final Building _item;
             final String _tmpSerial;
             if (_cursor.isNull(_cursorIndexOfSerial)) {
               _tmpSerial = null;
             } else {
               _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
             }
             final String _tmpTitle;
             final String _tmpImage;
             final String _tmpDescription;
             final String _tmpButtonLink;
             final String _tmpButton;
             final BuildingAd _tmpAd;
             if (_cursor.isNull(_cursorIndexOfAdTitle) && _cursor.isNull(_cursorIndexOfAdImage) && _cursor.isNull(_cursorIndexOfAdDescription) && _cursor.isNull(_cursorIndexOfAdButtonLink) && _cursor.isNull(_cursorIndexOfAdButton)) {
               _tmpAd = null;
             } else {
               if (_cursor.isNull(_cursorIndexOfAdTitle)) {
                 _tmpTitle = null;
               } else {
                 _tmpTitle = _cursor.getString(_cursorIndexOfAdTitle);
               }
               if (_cursor.isNull(_cursorIndexOfAdImage)) {
                 _tmpImage = null;
               } else {
                 _tmpImage = _cursor.getString(_cursorIndexOfAdImage);
               }
               if (_cursor.isNull(_cursorIndexOfAdDescription)) {
                 _tmpDescription = null;
               } else {
                 _tmpDescription = _cursor.getString(_cursorIndexOfAdDescription);
               }
               if (_cursor.isNull(_cursorIndexOfAdButtonLink)) {
                 _tmpButtonLink = null;
               } else {
                 _tmpButtonLink = _cursor.getString(_cursorIndexOfAdButtonLink);
               }
               if (_cursor.isNull(_cursorIndexOfAdButton)) {
                 _tmpButton = null;
               } else {
                 _tmpButton = _cursor.getString(_cursorIndexOfAdButton);
               }
               _tmpAd = new BuildingAd(_tmpTitle, _tmpImage, _tmpDescription, _tmpButtonLink, _tmpButton);
             }
             final String _tmpCity;
             final String _tmpCommunity;
             final String _tmpCountry;
             final Ubication _tmpUbication;
             if (_cursor.isNull(_cursorIndexOfUbicationCity) && _cursor.isNull(_cursorIndexOfUbicationCommunity) && _cursor.isNull(_cursorIndexOfUbicationCountry)) {
               _tmpUbication = null;
             } else {
               if (_cursor.isNull(_cursorIndexOfUbicationCity)) {
                 _tmpCity = null;
               } else {
                 _tmpCity = _cursor.getString(_cursorIndexOfUbicationCity);
               }
               if (_cursor.isNull(_cursorIndexOfUbicationCommunity)) {
                 _tmpCommunity = null;
               } else {
                 _tmpCommunity = _cursor.getString(_cursorIndexOfUbicationCommunity);
               }
               if (_cursor.isNull(_cursorIndexOfUbicationCountry)) {
                 _tmpCountry = null;
               } else {
                 _tmpCountry = _cursor.getString(_cursorIndexOfUbicationCountry);
               }
               _tmpUbication = new Ubication(_tmpCity, _tmpCommunity, _tmpCountry);
             }
             _item = new Building(_tmpSerial);
             final String _tmpId;
             if (_cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
             } else {
               _tmpId = _cursor.getString(_cursorIndexOfId);
             }
             _item.setId(_tmpId);
             final PlaceType _tmpType;
             final String _tmp;
             _tmp = _cursor.getString(_cursorIndexOfType);
             _tmpType = __PlaceType_stringToEnum(_tmp);
             _item.setType(_tmpType);
             final boolean _tmpLoaded;
             final int _tmp_1;
             _tmp_1 = _cursor.getInt(_cursorIndexOfLoaded);
             _tmpLoaded = _tmp_1 != 0;
             _item.setLoaded(_tmpLoaded);
             final String _tmpDescription_1;
             if (_cursor.isNull(_cursorIndexOfDescription)) {
               _tmpDescription_1 = null;
             } else {
               _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription);
             }
             _item.setDescription(_tmpDescription_1);
             final Date _tmpUpdatedAt;
             final Long _tmp_2;
             if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
               _tmp_2 = null;
             } else {
               _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
             }
             _tmpUpdatedAt = _tmp_2 == null ? null : new Date(_tmp_2);
             _item.setUpdatedAt(_tmpUpdatedAt);
             final IdentityType _tmpGaldeVoType;
             final String _tmp_3;
             _tmp_3 = _cursor.getString(_cursorIndexOfGaldeVoType);
             _tmpGaldeVoType = __IdentityType_stringToEnum(_tmp_3);
             _item.setGaldeVoType(_tmpGaldeVoType);
             final List<String> _tmpSmsAccessibleAlertNumbers;
             final String _tmp_4;
             if (_cursor.isNull(_cursorIndexOfSmsAccessibleAlertNumbers)) {
               _tmp_4 = null;
             } else {
               _tmp_4 = _cursor.getString(_cursorIndexOfSmsAccessibleAlertNumbers);
             }
             _tmpSmsAccessibleAlertNumbers = StringListConverter.toList(_tmp_4);
             _item.setSmsAccessibleAlertNumbers(_tmpSmsAccessibleAlertNumbers);
             _item.setAd(_tmpAd);
             _item.setUbication(_tmpUbication);
             // Items are added in the order the cursor returns them; no sorting is applied.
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
    * Collects the serial of each user_building row whose onlyBuilding is exactly 1. Rows that
    * updateLevel set to another value, such as 2, are left out, and a NULL serial is added as a
    * null entry.
    */
   @Override
   public Object getBuildingIds(final Continuation<? super List<String>> $completion) {
     final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT serial FROM user_building WHERE onlyBuilding = 1", 0);
     final CancellationSignal _cancellationSignal = new CancellationSignal();
     return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
       @Override
       public List<String> call() {
         final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
         try {
           final List<String> _result = new ArrayList<String>(_cursor.getCount());
           while (_cursor.moveToNext()) {
             final String _item;
             if (_cursor.isNull(0)) {
               _item = null;
             } else {
               _item = _cursor.getString(0);
             }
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
    * Upserts the whole list in one transaction, so if one insert throws, none of the rows are
    * kept. A row that conflicts on a primary or unique key is replaced.
    */
   @Override
   public Object saveUserBuildings(final List<UserBuilding> userBuildings,
       final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
       @Override
       public Unit call() {
         __db.beginTransaction();
         try {
           __insertAdapterOfUserBuilding.insert(userBuildings);
           __db.setTransactionSuccessful();
           return Unit.INSTANCE;
         } finally {
           // endTransaction commits only when setTransactionSuccessful was reached; after an
           // exception it rolls back.
           __db.endTransaction();
         }
       }
      }, $completion);
   }

   /**
    * Changes existing rows only. A serial with no user_building row updates nothing, and no row is
    * created.
    */
   @Override
   public Object updateLevel(final String serial, final int level,
       final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
       @Override
       public Unit call() {
         final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnlyBuilding.acquire();
         int _argIndex = 1;
         // Position 1 is the new onlyBuilding value and position 2 the serial in the WHERE clause,
         // matching the SQL order; swapping them would compare serial against the level.
         _stmt.bindLong(_argIndex, level);
         _argIndex = 2;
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
           __preparedStmtOfUpdateOnlyBuilding.release(_stmt);
         }
       }
      }, $completion);
   }

   /**
    * Deletes every building row and leaves user_building untouched. The statement object is
    * created on each call and is not shared with the other methods.
    */
   @Override
   public Object clearAll(final Continuation<? super Unit> $completion) {
      final SharedSQLiteStatement deleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "delete from building";
         }
      };
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Acquire, transaction and release follow the same order as the other write methods,
            // so a failure still ends the transaction and frees the statement.
            final SupportSQLiteStatement _stmt = deleteAll.acquire();
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               deleteAll.release(_stmt);
            }
         }
      }, $completion);
   }
}
