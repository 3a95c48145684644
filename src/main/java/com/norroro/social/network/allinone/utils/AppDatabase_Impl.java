/*
 * Implements the two-table Room database. It supplies the open helper that creates, validates and
 * migrates the SQLite file, the invalidation tracker for its tables, a way to empty them, and one
 * lazily created DAO of each kind. On open, RoomOpenHelper compares the stored identity hash with
 * the expected one, creates tables on a fresh file, or runs the registered migrations and then
 * onValidateSchema to confirm the tables match the entities exactly. Registered database callbacks
 * are told of creation, opening and destructive migration.
 */
package com.norroro.social.network.allinone.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.ItemDao;
import app.data.ItemDaoImpl;
import app.data.PinRecordDao;
import app.data.PinRecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO built under the lock is seen fully built by threads that read it
  // without locking.
  private volatile ItemDao _itemDao;

  private volatile PinRecordDao _pinRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) declares schema version 4; opening an older file triggers migration to it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps the create step from failing on a table that is already there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER NOT NULL, `app_name` TEXT, `appUrl` TEXT, `appIconUrl` TEXT, `executableJavaScript` TEXT, `background_color` TEXT, `itemType` INTEGER, `isBannerAdEnabled` TEXT, `active` INTEGER NOT NULL, `last_used_time_stamp` INTEGER, `usage_count` INTEGER NOT NULL, `landscape` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PinToListRecord` (`id` TEXT NOT NULL, `link` TEXT, `date` INTEGER NOT NULL, `title` TEXT, `appIconUrl` TEXT, `executableJavaScript` TEXT, `backgroundColor` TEXT, `itemType` INTEGER, `isBannerAdEnabled` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here is compared by RoomOpenHelper on later opens against the
        // two hashes passed below; a mismatch means the schema on disk is not the one this code
        // expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a783b31587ff0bd5f79699430dedf4c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: both tables are dropped, then recreated empty by
        // createAllTables, and each callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `Item`");
        _db.execSQL("DROP TABLE IF EXISTS `PinToListRecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before callbacks run, so a
        // callback can already query and observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // dropFtsSyncTriggers removes Room's FTS content-sync triggers before migrating; this
        // schema creates none of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, NOT NULL flag, position in the primary key (0 if not part
        // of it) and default value; for example id is INTEGER, NOT NULL, key position 1. The map
        // is sized to the twelve columns.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(12);
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("appUrl", new TableInfo.Column("appUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("appIconUrl", new TableInfo.Column("appIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("executableJavaScript", new TableInfo.Column("executableJavaScript", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("background_color", new TableInfo.Column("background_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("isBannerAdEnabled", new TableInfo.Column("isBannerAdEnabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("last_used_time_stamp", new TableInfo.Column("last_used_time_stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("usage_count", new TableInfo.Column("usage_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("landscape", new TableInfo.Column("landscape", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
        // TableInfo.read inspects the table actually in the file. Equality requires the same
        // columns with the same types, nullability and key positions, plus equal foreign keys and
        // indices, of which there are none.
        final TableInfo _existingItem = TableInfo.read(_db, "Item");
        if (! _infoItem.equals(_existingItem)) {
          // A false result carries the expected and found definitions; Room then stops opening the
          // database with an error that includes this text.
          return new RoomOpenHelper.ValidationResult(false, "Item(com.norroro.social.network.allinone.models.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Checked only after Item passed; the first mismatch found is the one reported.
        final HashMap<String, TableInfo.Column> _columnsPinToListRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsPinToListRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("appIconUrl", new TableInfo.Column("appIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("executableJavaScript", new TableInfo.Column("executableJavaScript", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinToListRecord.put("isBannerAdEnabled", new TableInfo.Column("isBannerAdEnabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPinToListRecord = new TableInfo("PinToListRecord", _columnsPinToListRecord, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPinToListRecord = TableInfo.read(_db, "PinToListRecord");
        if (! _infoPinToListRecord.equals(_existingPinToListRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "PinToListRecord(com.norroro.social.network.allinone.models.PinToListRecord).\n"
                  + " Expected:\n" + _infoPinToListRecord + "\n"
                  + " Found:\n" + _existingPinToListRecord);
        }
        // Both tables match their entities, so opening may proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1a783b31587ff0bd5f79699430dedf4c", "1a783b31587ff0bd5f79699430dedf4c");
    // The helper is named after the configured database name and uses the open callback above, so
    // every open goes through creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to Item or PinToListRecord notify observers of those table names; there are no shadow
    // tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Item","PinToListRecord");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Item`");
      _db.execSQL("DELETE FROM `PinToListRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally so it runs even after a failure. A full WAL checkpoint writes pending changes
      // into the main file. VACUUM, which SQLite refuses inside a transaction, runs only when no
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ItemDao itemDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside the lock keeps two threads from building two DAOs.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDaoImpl(this);
        }
        return _itemDao;
      }
    }
  }

  @Override
  public PinRecordDao pinToListDao() {
    // Same lazy, single-instance creation as itemDao, for the pinned-record DAO.
    if (_pinRecordDao != null) {
      return _pinRecordDao;
    } else {
      synchronized(this) {
        if(_pinRecordDao == null) {
          _pinRecordDao = new PinRecordDaoImpl(this);
        }
        return _pinRecordDao;
      }
    }
  }
}
