/*
 * Implements AppRoomDatabase for the single table motivation at schema version 1. createOpenHelper
 * wires a delegate whose callbacks create, drop, validate and open the schema.
 * createInvalidationTracker registers the table so observing queries rerun after writes.
 * clearAllTables empties the table, and motivationDao lazily makes the one DAO. The identity hash
 * stored in room_master_table is what Room compares on open to detect a schema mismatch.
 */
package com.zalberio.wallpapers.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  private volatile MotivationDao motivationDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) gives the schema version; the two strings after the delegate are the identity
    // hashes Room checks against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and guid is the primary key, so the DAO's INSERT OR REPLACE
        // overwrites a row with the same guid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `motivation` (`guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `day` INTEGER NOT NULL, `week` INTEGER NOT NULL, `imageLink` TEXT NOT NULL, `primaryText` TEXT NOT NULL, `secondaryText` TEXT NOT NULL, `link` TEXT NOT NULL, `callToAction` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps it a single row when tables are
        // created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'daeb06824058b3053c4c97646fe9a55d')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops the only table, then calls each entry of mCallbacks in list order. A null list is
        // skipped.
        _db.execSQL("DROP TABLE IF EXISTS `motivation`");
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Any callbacks registered on the builder learn of creation in list order.
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The opened database is stored before internalInitInvalidationTracker(_db) and the callbacks run.
        AppRoomDatabase_Impl.this.mDatabase = _db;
        AppRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before a migration; this schema declares no FTS tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected shape of motivation, with nine non-null columns, guid as primary key
      // position 1, and no foreign keys or indices. It compares that shape with the table read
      // from the file. Any difference returns an invalid result whose message lists both, and Room
      // then fails to open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMotivation = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsMotivation.put("guid", new androidx.room.util.TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsMotivation.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMotivation.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsMotivation.put("week", new androidx.room.util.TableInfo.Column("week", "INTEGER", true, 0, null, 1));
        _columnsMotivation.put("imageLink", new androidx.room.util.TableInfo.Column("imageLink", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("primaryText", new androidx.room.util.TableInfo.Column("primaryText", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("secondaryText", new androidx.room.util.TableInfo.Column("secondaryText", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("callToAction", new androidx.room.util.TableInfo.Column("callToAction", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMotivation = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMotivation = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoMotivation = new androidx.room.util.TableInfo("motivation", _columnsMotivation, _foreignKeysMotivation, _indicesMotivation);
        final androidx.room.util.TableInfo _existingMotivation = androidx.room.util.TableInfo.read(_db, "motivation");
        if (! _infoMotivation.equals(_existingMotivation)) {
          return new RoomOpenHelper.ValidationResult(false, "motivation(com.zalberio.wallpapers.data.entity.DashboardCard).\n"
                  + " Expected:\n" + _infoMotivation + "\n"
                  + " Found:\n" + _existingMotivation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "daeb06824058b3053c4c97646fe9a55d", "7d0ae3a2e858a7a897a54b1e1f2481f5");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only motivation is watched; with no shadow tables or views, both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "motivation");
  }

  /**
   * Must not run on the main thread. The delete runs in a transaction; afterwards, whether or not
   * it succeeded, a full WAL checkpoint is forced, and VACUUM runs only if no transaction is still
   * open, since VACUUM cannot run inside one.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `motivation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation on the volatile field: the unlocked read serves later calls, and the
   * locked re-check keeps two threads from each making a MotivationDaoImpl.
   */
  @Override
  public MotivationDao motivationDao() {
    if (motivationDao != null) {
      return motivationDao;
    } else {
      synchronized(this) {
        if(motivationDao == null) {
          motivationDao = new MotivationDaoImpl(this);
        }
        return motivationDao;
      }
    }
  }
}
