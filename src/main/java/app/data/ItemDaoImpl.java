/*
 * Implements the item storage operations on a Room database by hand, using Room's insertion and
 * deletion adapters for writes and raw cursors for reads. Writes run inside a transaction on the
 * shared database; each read acquires a pooled query, maps every cursor row column by column into
 * a new Item, and releases the query and cursor in a finally block. The two ranked reads differ
 * only in their row limit, and the id lookup returns the first matching row or null. Every method
 * calls assertNotSuspendingTransaction before touching the database.
 */
package app.data;

import android.database.Cursor;

import com.norroro.social.network.allinone.models.Item;
import com.norroro.social.network.allinone.utils.AppUtils;
import com.norroro.social.network.allinone.utils.ItemType;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDaoImpl implements ItemDao {
  // The database every statement and transaction in this class runs on.
  public final RoomDatabase __db;

  // Binds one Item per row into the insert statement; INSERT OR REPLACE makes a row that conflicts
  // on a uniqueness constraint be deleted and the new one written instead of the insert failing.
  public final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  // Deletes by the id column alone; other fields of the passed Item play no part.
  public final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  public ItemDaoImpl(RoomDatabase __db) {
    this.__db =__db;
    // Both adapters are built once per DAO and reuse their compiled statements across calls.
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column list in order, and bind below must fill
        // indexes 1 to 12 in that same order.
        return "INSERT OR REPLACE INTO `Item` (`id`,`app_name`,`appUrl`,`appIconUrl`,`executableJavaScript`,`background_color`,`itemType`,`isBannerAdEnabled`,`active`,`last_used_time_stamp`,`usage_count`,`landscape`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Nullable strings bind SQL NULL rather than failing; the id, usage count and landscape
        // values are bound directly without a null check.
        stmt.bindLong(1, value.getId());
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getAppUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppUrl());
        }
        if (value.getAppIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppIconUrl());
        }
        if (value.getExecutableJavaScript() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExecutableJavaScript());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackgroundColor());
        }
        final Integer _tmp;
        // getItemType must return non-null, since getCode is called on it before any check; only a
        // null code binds NULL.
        _tmp = value.getItemType().getCode();
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          // The code is stored as a number, and reads convert it back through AppUtils.toItemType.
          stmt.bindLong(7, _tmp);
        }
        if (value.getIsBannerAdEnabled() == null) {
          stmt.bindNull(8);
        } else {
          // The banner flag is stored as text, not as a 0 or 1 integer like active.
          stmt.bindString(8, value.getIsBannerAdEnabled());
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0, and reads turn any non-zero value back into true.
        _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getLastUsedTimeStamp() == null) {
          stmt.bindNull(10);
        } else {
          // The timestamp may be NULL; in the ranked reads SQLite sorts NULL below every value, so
          // such rows fall last among equal usage counts.
          stmt.bindLong(10, value.getLastUsedTimeStamp());
        }
        stmt.bindLong(11, value.getUsageCount());
        stmt.bindLong(12, value.getLandscape());
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertItem(final Item item) {
    // Room throws here when called from inside a suspending transaction, so this blocking write
    // must run outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(item);
      // Marking success before endTransaction commits; if insert throws, this line is skipped and
      // the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final Item... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through one transaction, so a failure on any of them rolls back every insert
      // in the call; an empty array commits nothing.
      __insertionAdapterOfItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Item item) {
    // Deletes run in their own transaction, with the same commit and rollback rules as the
    // inserts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded; an id with no row is no
      // error.
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Item> getTopItems() {
    // Keeps only rows whose itemType code is 2, most used first, then most recently used, then
    // lowest id, capped at eight rows. For example ids 4, 3, 1, 2 with usage counts 7, 5, 5, 5 and
    // timestamps 100, 200, 200, 300 come out as ids 4, 2, 1, 3.
    final String _sql = "SELECT `Item`.`id` AS `id`, `Item`.`app_name` AS `app_name`, `Item`.`appUrl` AS `appUrl`, `Item`.`appIconUrl` AS `appIconUrl`, `Item`.`executableJavaScript` AS `executableJavaScript`, `Item`.`background_color` AS `background_color`, `Item`.`itemType` AS `itemType`, `Item`.`isBannerAdEnabled` AS `isBannerAdEnabled`, `Item`.`active` AS `active`, `Item`.`last_used_time_stamp` AS `last_used_time_stamp`, `Item`.`usage_count` AS `usage_count`, `Item`.`landscape` AS `landscape` FROM Item  where itemType = 2 order by usage_count desc, last_used_time_stamp desc, id asc limit 8 ";
    // Acquires a pooled statement with zero arguments; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal; the returned cursor is closed
    // in the finally block even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; a missing column throws
      // IllegalArgumentException right away.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appUrl");
      final int _cursorIndexOfAppIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appIconUrl");
      final int _cursorIndexOfExecutableJavaScript = CursorUtil.getColumnIndexOrThrow(_cursor, "executableJavaScript");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfIsBannerAdEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBannerAdEnabled");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfLastUsedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time_stamp");
      final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
      final int _cursorIndexOfLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "landscape");
      // Sized from the row count so the list needs no growth; with no rows the method returns an
      // empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      // moveToNext starts before the first row, so each row including the first is visited once.
      while(_cursor.moveToNext()) {
        final Item _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        // Each nullable column is checked with isNull first, since cursor getters on NULL have
        // implementation-defined results.
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppUrl;
        if (_cursor.isNull(_cursorIndexOfAppUrl)) {
          _tmpAppUrl = null;
        } else {
          _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        }
        final String _tmpAppIconUrl;
        if (_cursor.isNull(_cursorIndexOfAppIconUrl)) {
          _tmpAppIconUrl = null;
        } else {
          _tmpAppIconUrl = _cursor.getString(_cursorIndexOfAppIconUrl);
        }
        final String _tmpExecutableJavaScript;
        if (_cursor.isNull(_cursorIndexOfExecutableJavaScript)) {
          _tmpExecutableJavaScript = null;
        } else {
          _tmpExecutableJavaScript = _cursor.getString(_cursorIndexOfExecutableJavaScript);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final ItemType _tmpItemType;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfItemType);
        }
        // A NULL itemType reaches toItemType as a null Integer, not as 0.
        _tmpItemType = AppUtils.toItemType(_tmp);
        final String _tmpIsBannerAdEnabled;
        if (_cursor.isNull(_cursorIndexOfIsBannerAdEnabled)) {
          _tmpIsBannerAdEnabled = null;
        } else {
          _tmpIsBannerAdEnabled = _cursor.getString(_cursorIndexOfIsBannerAdEnabled);
        }
        final boolean _tmpIsActive;
        final int _tmp_1;
        // No NULL check here: the column is read as an int and any non-zero value means active.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_1 != 0;
        final Long _tmpLastUsedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfLastUsedTimeStamp)) {
          _tmpLastUsedTimeStamp = null;
        } else {
          // A NULL timestamp stays null in the boxed Long rather than becoming 0.
          _tmpLastUsedTimeStamp = _cursor.getLong(_cursorIndexOfLastUsedTimeStamp);
        }
        final int _tmpUsageCount;
        // usage_count and landscape are read without NULL checks as plain ints.
        _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
        final int _tmpLandscape;
        _tmpLandscape = _cursor.getInt(_cursorIndexOfLandscape);
        // Constructor arguments follow the column order of the SELECT; swapping two of the same
        // type would compile but mix up fields.
        _item = new Item(_tmpId,_tmpAppName,_tmpAppUrl,_tmpAppIconUrl,_tmpExecutableJavaScript,_tmpBackgroundColor,_tmpItemType,_tmpIsBannerAdEnabled,_tmpIsActive,_tmpLastUsedTimeStamp,_tmpUsageCount,_tmpLandscape);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the statement to Room's shared pool, so it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public List<Item> getTopTwelveItems() {
    // Same filter and ordering as getTopItems, capped at twelve rows instead of eight; with the
    // earlier example both return ids 4, 2, 1, 3.
    final String _sql = "SELECT `Item`.`id` AS `id`, `Item`.`app_name` AS `app_name`, `Item`.`appUrl` AS `appUrl`, `Item`.`appIconUrl` AS `appIconUrl`, `Item`.`executableJavaScript` AS `executableJavaScript`, `Item`.`background_color` AS `background_color`, `Item`.`itemType` AS `itemType`, `Item`.`isBannerAdEnabled` AS `isBannerAdEnabled`, `Item`.`active` AS `active`, `Item`.`last_used_time_stamp` AS `last_used_time_stamp`, `Item`.`usage_count` AS `usage_count`, `Item`.`landscape` AS `landscape` FROM Item  where itemType = 2 order by usage_count desc, last_used_time_stamp desc, id asc limit 12 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appUrl");
      final int _cursorIndexOfAppIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appIconUrl");
      final int _cursorIndexOfExecutableJavaScript = CursorUtil.getColumnIndexOrThrow(_cursor, "executableJavaScript");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfIsBannerAdEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBannerAdEnabled");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfLastUsedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time_stamp");
      final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
      final int _cursorIndexOfLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "landscape");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppUrl;
        if (_cursor.isNull(_cursorIndexOfAppUrl)) {
          _tmpAppUrl = null;
        } else {
          _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        }
        final String _tmpAppIconUrl;
        if (_cursor.isNull(_cursorIndexOfAppIconUrl)) {
          _tmpAppIconUrl = null;
        } else {
          _tmpAppIconUrl = _cursor.getString(_cursorIndexOfAppIconUrl);
        }
        final String _tmpExecutableJavaScript;
        if (_cursor.isNull(_cursorIndexOfExecutableJavaScript)) {
          _tmpExecutableJavaScript = null;
        } else {
          _tmpExecutableJavaScript = _cursor.getString(_cursorIndexOfExecutableJavaScript);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final ItemType _tmpItemType;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfItemType);
        }
        _tmpItemType = AppUtils.toItemType(_tmp);
        final String _tmpIsBannerAdEnabled;
        if (_cursor.isNull(_cursorIndexOfIsBannerAdEnabled)) {
          _tmpIsBannerAdEnabled = null;
        } else {
          _tmpIsBannerAdEnabled = _cursor.getString(_cursorIndexOfIsBannerAdEnabled);
        }
        final boolean _tmpIsActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_1 != 0;
        final Long _tmpLastUsedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfLastUsedTimeStamp)) {
          _tmpLastUsedTimeStamp = null;
        } else {
          _tmpLastUsedTimeStamp = _cursor.getLong(_cursorIndexOfLastUsedTimeStamp);
        }
        final int _tmpUsageCount;
        _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
        final int _tmpLandscape;
        _tmpLandscape = _cursor.getInt(_cursorIndexOfLandscape);
        _item = new Item(_tmpId,_tmpAppName,_tmpAppUrl,_tmpAppIconUrl,_tmpExecutableJavaScript,_tmpBackgroundColor,_tmpItemType,_tmpIsBannerAdEnabled,_tmpIsActive,_tmpLastUsedTimeStamp,_tmpUsageCount,_tmpLandscape);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getItemById(final int id) {
    // The id is bound as an integer argument; the column list comes from the table's current
    // schema, so every column read below must exist there.
    final String _sql = "Select * from Item where id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room argument indexes start at 1, matching SQLite's first placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appUrl");
      final int _cursorIndexOfAppIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appIconUrl");
      final int _cursorIndexOfExecutableJavaScript = CursorUtil.getColumnIndexOrThrow(_cursor, "executableJavaScript");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfIsBannerAdEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBannerAdEnabled");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfLastUsedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time_stamp");
      final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
      final int _cursorIndexOfLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "landscape");
      // _result is final and assigned on each branch, so the compiler checks that both the found
      // and empty cases set it.
      final Item _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppUrl;
        if (_cursor.isNull(_cursorIndexOfAppUrl)) {
          _tmpAppUrl = null;
        } else {
          _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        }
        final String _tmpAppIconUrl;
        if (_cursor.isNull(_cursorIndexOfAppIconUrl)) {
          _tmpAppIconUrl = null;
        } else {
          _tmpAppIconUrl = _cursor.getString(_cursorIndexOfAppIconUrl);
        }
        final String _tmpExecutableJavaScript;
        if (_cursor.isNull(_cursorIndexOfExecutableJavaScript)) {
          _tmpExecutableJavaScript = null;
        } else {
          _tmpExecutableJavaScript = _cursor.getString(_cursorIndexOfExecutableJavaScript);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final ItemType _tmpItemType;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfItemType);
        }
        _tmpItemType = AppUtils.toItemType(_tmp);
        final String _tmpIsBannerAdEnabled;
        if (_cursor.isNull(_cursorIndexOfIsBannerAdEnabled)) {
          _tmpIsBannerAdEnabled = null;
        } else {
          _tmpIsBannerAdEnabled = _cursor.getString(_cursorIndexOfIsBannerAdEnabled);
        }
        final boolean _tmpIsActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_1 != 0;
        final Long _tmpLastUsedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfLastUsedTimeStamp)) {
          _tmpLastUsedTimeStamp = null;
        } else {
          _tmpLastUsedTimeStamp = _cursor.getLong(_cursorIndexOfLastUsedTimeStamp);
        }
        final int _tmpUsageCount;
        _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
        final int _tmpLandscape;
        _tmpLandscape = _cursor.getInt(_cursorIndexOfLandscape);
        _result = new Item(_tmpId,_tmpAppName,_tmpAppUrl,_tmpAppIconUrl,_tmpExecutableJavaScript,_tmpBackgroundColor,_tmpItemType,_tmpIsBannerAdEnabled,_tmpIsActive,_tmpLastUsedTimeStamp,_tmpUsageCount,_tmpLandscape);
      } else {
        // No matching row yields null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
