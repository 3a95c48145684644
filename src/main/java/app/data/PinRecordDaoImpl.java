/*
 * Reads and writes pinned records in the PinToListRecord table of a Room database. The constructor
 * prepares three reusable statements: an insert, a delete by id and a delete by link. Each write
 * method runs one of them inside its own transaction on the shared database. Both read methods
 * hand their query to one private helper that maps every cursor row to a PinToListRecord. Every
 * method first asserts that no suspending transaction is in progress.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norroro.social.network.allinone.models.PinToListRecord;
import com.norroro.social.network.allinone.utils.AppUtils;
import com.norroro.social.network.allinone.utils.ItemType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PinRecordDaoImpl implements PinRecordDao {
  public final RoomDatabase __db;

  // Its INSERT OR REPLACE means inserting a record whose id is already stored replaces that row
  // instead of failing.
  public final EntityInsertionAdapter<PinToListRecord> __insertionAdapterOfPinToListRecord;

  // Deletes match on id only, so the other fields of the passed record do not matter.
  public final EntityDeletionOrUpdateAdapter<PinToListRecord> __deletionAdapterOfPinToListRecord;

  // Shared so that one compiled statement is reused; each use must acquire it and release it
  // afterwards.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRecordByLink;

  public PinRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPinToListRecord = new EntityInsertionAdapter<PinToListRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PinToListRecord` (`id`,`link`,`date`,`title`,`appIconUrl`,`executableJavaScript`,`backgroundColor`,`itemType`,`isBannerAdEnabled`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinToListRecord value) {
        // Index order 1 to 9 follows the column list above. The id is bound as is, relying on its
        // @NonNull contract; nullable text goes through bindText.
        stmt.bindString(1, value.getId());
        bindText(stmt, 2, value.getLink());
        stmt.bindLong(3, value.getDate());
        bindText(stmt, 4, value.getTitle());
        bindText(stmt, 5, value.getAppIconUrl());
        bindText(stmt, 6, value.getExecutableJavaScript());
        bindText(stmt, 7, value.getBackgroundColor());
        // The item type is stored as its integer code, or NULL when the record has none.
        final Integer _tmp = value.getItemType() == null ? null : value.getItemType().getCode();
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        bindText(stmt, 9, value.getIsBannerAdEnabled());
      }
    };
    this.__deletionAdapterOfPinToListRecord = new EntityDeletionOrUpdateAdapter<PinToListRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PinToListRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinToListRecord value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRecordByLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PinToListRecord WHERE link = ?";
      }
    };
  }

  // Binds SQL NULL for a null string and the text otherwise, so nullable columns keep null values.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertRecord(final PinToListRecord pinToListRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPinToListRecord.insert(pinToListRecord);
      // Without this call endTransaction rolls the insert back; it is reached only if insert did
      // not throw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final PinToListRecord pinToListRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPinToListRecord.handle(pinToListRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null link binds NULL, and because link = NULL is never true in SQL, no row is deleted. The
  // statement is released in finally so the next caller can acquire it again even if the delete
  // throws.
  @Override
  public void deleteRecordByLink(final String link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByLink.acquire();
    bindText(_stmt, 1, link);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordByLink.release(_stmt);
    }
  }

  @Override
  public List<PinToListRecord> getAllRecords() {
    // No arguments are bound, so the query is acquired with zero slots and returns every row, or
    // an empty list for an empty table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PinToListRecord", 0);
    return query(_statement);
  }

  @Override
  public PinToListRecord getRecordByLink(final String link) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PinToListRecord WHERE link = ? LIMIT 1", 1);
    if (link == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, link);
    }
    final List<PinToListRecord> _result = query(_statement);
    // LIMIT 1 caps the result at one row; with no match, or a null link, the list is empty and
    // null is returned.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<PinToListRecord> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name before the loop; a missing column throws here
      // rather than on a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAppIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appIconUrl");
      final int _cursorIndexOfExecutableJavaScript = CursorUtil.getColumnIndexOrThrow(_cursor, "executableJavaScript");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfIsBannerAdEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBannerAdEnabled");
      final List<PinToListRecord> _result = new ArrayList<PinToListRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL item type is passed on as null rather than read as 0, which getInt would return.
        final Integer _tmp = _cursor.isNull(_cursorIndexOfItemType) ? null : _cursor.getInt(_cursorIndexOfItemType);
        final ItemType _tmpItemType = AppUtils.toItemType(_tmp);
        _result.add(new PinToListRecord(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLink),
            _cursor.getLong(_cursorIndexOfDate), _cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfAppIconUrl), _cursor.getString(_cursorIndexOfExecutableJavaScript),
            _cursor.getString(_cursorIndexOfBackgroundColor), _tmpItemType,
            _cursor.getString(_cursorIndexOfIsBannerAdEnabled)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws; release returns the
      // query object to Room's pool, so it must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }
}
