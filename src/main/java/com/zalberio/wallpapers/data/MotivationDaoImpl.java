/*
 * Implements MotivationDao on the given Room database, writing DashboardCard rows into motivation
 * and reading single rows back as MotivationItem. Inserts go through an EntityInsertionAdapter
 * inside one transaction. getCard queries at once on the calling thread, while observeCard gives
 * the same query to the invalidation tracker, which reruns it whenever motivation changes. Both
 * reads keep only the first matching row and return null when none matches.
 */
package com.zalberio.wallpapers.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zalberio.wallpapers.data.model.DashboardCard;
import com.zalberio.wallpapers.data.model.MotivationItem;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MotivationDaoImpl implements MotivationDao {
  private final RoomDatabase database;

  /**
   * Binds each DashboardCard to the INSERT OR REPLACE statement below and is reused for every row
   * of a batch.
   */
  private final EntityInsertionAdapter<DashboardCard> insertionAdapter;

  public MotivationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DashboardCard>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a card whose guid is already stored replace the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `motivation` (`guid`,`type`,`day`,`week`,`imageLink`,`primaryText`,`secondaryText`,`link`,`callToAction`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DashboardCard value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        // type, day and week are widened to long for binding.
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getDay());
        stmt.bindLong(4, value.getWeek());
        if (value.getImageLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageLink());
        }
        if (value.getPrimaryText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryText());
        }
        if (value.getSecondaryText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecondaryText());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getCallToAction() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCallToAction());
        }
      }
    };
  }

  @Override
  public void insertAll(List<DashboardCard> motivations) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(motivations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public MotivationItem getCard(int day, int type) {
    final String _sql = "select * from motivation where day = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up once by name; a missing column throws before any row is read.
      final int _cursorIndexOfGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "week");
      final int _cursorIndexOfImageLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageLink");
      final int _cursorIndexOfPrimaryText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primaryText");
      final int _cursorIndexOfSecondaryText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryText");
      final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfCallToAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "callToAction");
      final MotivationItem _result;
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpWeek;
        _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
        final String _tmpImageLink;
        _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
        final String _tmpPrimaryText;
        _tmpPrimaryText = _cursor.getString(_cursorIndexOfPrimaryText);
        final String _tmpSecondaryText;
        _tmpSecondaryText = _cursor.getString(_cursorIndexOfSecondaryText);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpCallToAction;
        _tmpCallToAction = _cursor.getString(_cursorIndexOfCallToAction);
        _result = new MotivationItem(_tmpGuid,_tmpType,_tmpDay,_tmpWeek,_tmpImageLink,_tmpPrimaryText,_tmpSecondaryText,_tmpLink,_tmpCallToAction);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<MotivationItem> observeCard(int day, int type) {
    final String _sql = "select * from motivation where day = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    return database.getInvalidationTracker().createLiveData(new String[]{"motivation"}, false, new Callable<MotivationItem>() {
      @Override
      public MotivationItem call() throws Exception {
        // Each rerun maps the first matching row just as getCard does, or yields null when none
        // exists.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfGuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "week");
          final int _cursorIndexOfImageLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageLink");
          final int _cursorIndexOfPrimaryText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primaryText");
          final int _cursorIndexOfSecondaryText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryText");
          final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfCallToAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "callToAction");
          final MotivationItem _result;
          if(_cursor.moveToFirst()) {
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpWeek;
            _tmpWeek = _cursor.getInt(_cursorIndexOfWeek);
            final String _tmpImageLink;
            _tmpImageLink = _cursor.getString(_cursorIndexOfImageLink);
            final String _tmpPrimaryText;
            _tmpPrimaryText = _cursor.getString(_cursorIndexOfPrimaryText);
            final String _tmpSecondaryText;
            _tmpSecondaryText = _cursor.getString(_cursorIndexOfSecondaryText);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpCallToAction;
            _tmpCallToAction = _cursor.getString(_cursorIndexOfCallToAction);
            _result = new MotivationItem(_tmpGuid,_tmpType,_tmpDay,_tmpWeek,_tmpImageLink,_tmpPrimaryText,_tmpSecondaryText,_tmpLink,_tmpCallToAction);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here because the same statement serves every rerun; finalize
          // releases it when the callable is collected.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
