package com.zalberio.wallpapers.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppRoomDatabase with schema version 1 and the single table "motivation".
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  private volatile MotivationDao motivationDao;

  @Override
  protected c.r.a.c_2 f(DatabaseConfiguration config) {
    // The 1 is the schema version. The first hash passed below must equal the hash written into
    // room_master_table at creation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(c.r.a.b_2 _db) {
        // guid is the primary key, so rows with equal guid replace each other. All nine columns
        // are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `motivation` (`guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `day` INTEGER NOT NULL, `week` INTEGER NOT NULL, `imageLink` TEXT NOT NULL, `primaryText` TEXT NOT NULL, `secondaryText` TEXT NOT NULL, `link` TEXT NOT NULL, `callToAction` TEXT NOT NULL, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'daeb06824058b3053c4c97646fe9a55d')");
      }

      @Override
      public void b(c.r.a.b_2 _db) {
        // Drops the only table, then calls each entry of h_4 in list order. A null list is
        // skipped.
        _db.execSQL("DROP TABLE IF EXISTS `motivation`");
        if (AppRoomDatabase_Impl.this.h_4 != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.h_4.size(); _i < _size; _i++) {
            AppRoomDatabase_Impl.this.h_4.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(c.r.a.b_2 _db) {
        if (AppRoomDatabase_Impl.this.h_4 != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.h_4.size(); _i < _size; _i++) {
            AppRoomDatabase_Impl.this.h_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c.r.a.b_2 _db) {
        // The opened database is stored before o(_db) and the callbacks run.
        AppRoomDatabase_Impl.this.a_4 = _db;
        AppRoomDatabase_Impl.this.o(_db);
        if (AppRoomDatabase_Impl.this.h_4 != null) {
          for (int _i = 0, _size = AppRoomDatabase_Impl.this.h_4.size(); _i < _size; _i++) {
            AppRoomDatabase_Impl.this.h_4.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(c.r.a.b_2 _db) {
      }

      @Override
      public void f(c.r.a.b_2 _db) {
        androidx.room.s.c_2.a(_db);
      }

      // Checks that the existing table matches the expected layout. A mismatch returns false with
      // both the expected and the found description.
      @Override
      protected RoomOpenHelper.ValidationResult g(c.r.a.b_2 _db) {
        final HashMap<String, androidx.room.s.e_2.a> _columnsMotivation = new HashMap<String, androidx.room.s.e_2.a>(9);
        // Column guid has primary-key position 1; every other column has 0. All columns are NOT
        // NULL, and no foreign keys or indices are expected.
        _columnsMotivation.put("guid", new androidx.room.s.e_2.a("guid", "TEXT", true, 1, null, 1));
        _columnsMotivation.put("type", new androidx.room.s.e_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsMotivation.put("day", new androidx.room.s.e_2.a("day", "INTEGER", true, 0, null, 1));
        _columnsMotivation.put("week", new androidx.room.s.e_2.a("week", "INTEGER", true, 0, null, 1));
        _columnsMotivation.put("imageLink", new androidx.room.s.e_2.a("imageLink", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("primaryText", new androidx.room.s.e_2.a("primaryText", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("secondaryText", new androidx.room.s.e_2.a("secondaryText", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("link", new androidx.room.s.e_2.a("link", "TEXT", true, 0, null, 1));
        _columnsMotivation.put("callToAction", new androidx.room.s.e_2.a("callToAction", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.s.e_2.b_2> _foreignKeysMotivation = new HashSet<androidx.room.s.e_2.b_2>(0);
        final HashSet<androidx.room.s.e_2.d_2> _indicesMotivation = new HashSet<androidx.room.s.e_2.d_2>(0);
        final androidx.room.s.e_2 _infoMotivation = new androidx.room.s.e_2("motivation", _columnsMotivation, _foreignKeysMotivation, _indicesMotivation);
        final androidx.room.s.e_2 _existingMotivation = androidx.room.s.e_2.a(_db, "motivation");
        if (! _infoMotivation.equals(_existingMotivation)) {
          return new RoomOpenHelper.ValidationResult(false, "motivation(com.zalberio.wallpapers.data.entity.DashboardCard).\n"
                  + " Expected:\n" + _infoMotivation + "\n"
                  + " Found:\n" + _existingMotivation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "daeb06824058b3053c4c97646fe9a55d", "7d0ae3a2e858a7a897a54b1e1f2481f5");
    final c.r.a.c_2.b_2.a _builder = c.r.a.c_2.b_2.a(config.b);
    _builder.c(config.c);
    _builder.b(_openCallback);
    final c.r.a.c_2.b_2 _sqliteConfig = _builder.a();
    final c.r.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker e() {
    // Only "motivation" is tracked. There are no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "motivation");
  }

  @Override
  public MotivationDao motivationDao() {
    // Created lazily under the lock. The field is volatile, so the first check outside the lock
    // sees a complete object.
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
