/*
 * Opens the SQLite file behind the profile data through Room: createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, migrates and validates the item, option and config
 * tables, then hands that callback to the configured open-helper factory. The delegate's hooks
 * reach back into the outer instance to share mCallbacks and mDatabase, and onOpen records the
 * opened database before any callback runs. The same three table names recur in the CREATE and
 * DROP statements, the schema checks, clearAllTables and the invalidation tracker, so a table
 * change has to touch each place. getProfileDao hands out one lazily built ProfileDao_Impl per
 * database instance.
 */
package com.velnerio.prod.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileConfigDB_Impl extends ProfileConfigDB {
  /**
   * Cached DAO, null until the first getProfileDao call; volatile lets the unlocked read there see
   * an instance fully published by another thread.
   */
  private volatile ProfileDao profileDao;

  /**
   * Called by the base class while it initialises, and the returned helper opens every connection.
   * The Delegate's argument 1 is the schema version this code describes.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The first hash literal passed at the end of this call must equal the one inserted into
    // room_master_table in createAllTables(). Change both together when the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets a repeat run over an existing file keep its data. Column types and
        // NOT NULL flags here must agree with the TableInfo checks in onValidateSchema(), or
        // validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id` INTEGER NOT NULL, `subName` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The parentId columns of option and config are plain integers with no foreign key, so the
        // database does not stop a row from naming a parent id that is absent. Each id is the
        // primary key, so a later row with the same id replaces the earlier one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `option` (`answer_type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `imgurl` TEXT, `name` TEXT, `placeholder` TEXT, `parentId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`content` TEXT NOT NULL, `id` INTEGER NOT NULL, `view_content` TEXT, `parentId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row keyed 42, and INSERT OR REPLACE overwrites that row
        // on each create instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4481657143b6ab18b90c9be363996c05')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped; room_master_table stays. After the drops,
        // every entry in mCallbacks receives onDestructiveMigration(db).
        db.execSQL("DROP TABLE IF EXISTS `item`");
        db.execSQL("DROP TABLE IF EXISTS `option`");
        db.execSQL("DROP TABLE IF EXISTS `config`");
        // mCallbacks may be null when no callbacks were registered; the size is read once before
        // the loop.
        if (ProfileConfigDB_Impl.this.mCallbacks != null) {
          final int _size = ProfileConfigDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ProfileConfigDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Forwards creation to each registered callback. Unlike onOpen, this hook does not assign
      // mDatabase, so callbacks here get only the db argument.
      @Override
      protected void onCreate(final SupportSQLiteDatabase db) {
        if (ProfileConfigDB_Impl.this.mCallbacks != null) {
          final int _size = ProfileConfigDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ProfileConfigDB_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase and internalInitInvalidationTracker(db) come before the loop over mCallbacks,
        // so each entry's onOpen(db) runs after both.
        ProfileConfigDB_Impl.this.mDatabase = db;
        ProfileConfigDB_Impl.this.internalInitInvalidationTracker(db);
        if (ProfileConfigDB_Impl.this.mCallbacks != null) {
          final int _size = ProfileConfigDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ProfileConfigDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // DBUtil.dropFtsSyncTriggers removes Room's full-text sync triggers before a migration runs;
      // none of the three tables here is a full-text table, and onPostMigrate adds nothing back.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table as read from the file with the shape built here, in the order item,
      // option, config. The first mismatch returns a failing result naming the table, its entity
      // class and both descriptions, so later tables go unchecked; only when all three match is
      // the result valid with a null message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, NOT NULL flag, primary-key position, default value and
        // origin. id is position 1 of a one-column key and every other column is 0; subName is
        // nullable, matching TEXT without NOT NULL in createAllTables.
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("subName", new TableInfo.Column("subName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, matching the CREATE statement,
        // which declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(db, "item");
        if (!_infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "item(com.velnerio.prod.data.dto.ProfileOptionsItem).\n"
              + " Expected:\n" + _infoItem + "\n"
              + " Found:\n" + _existingItem);
        }
        final HashMap<String, TableInfo.Column> _columnsOption = new HashMap<String, TableInfo.Column>(7);
        _columnsOption.put("answer_type", new TableInfo.Column("answer_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("imgurl", new TableInfo.Column("imgurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOption = new TableInfo("option", _columnsOption, _foreignKeysOption, _indicesOption);
        final TableInfo _existingOption = TableInfo.read(db, "option");
        if (!_infoOption.equals(_existingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "option(com.velnerio.prod.data.dto.Option).\n"
              + " Expected:\n" + _infoOption + "\n"
              + " Found:\n" + _existingOption);
        }
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(5);
        _columnsConfig.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("view_content", new TableInfo.Column("view_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(db, "config");
        if (!_infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "config(com.velnerio.prod.data.dto.Config).\n"
              + " Expected:\n" + _infoConfig + "\n"
              + " Found:\n" + _existingConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4481657143b6ab18b90c9be363996c05", "233f742540dbc10127b693cdb96bb186");
    // The callback built above goes into a configuration carrying the context and database name
    // from the Room configuration, and that same configuration's factory builds the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Must run off the main thread. The row deletes in all three tables commit or roll back
   * together; the tables themselves stay in place.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `item`");
      _db.execSQL("DELETE FROM `option`");
      _db.execSQL("DELETE FROM `config`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws. Afterwards the write-ahead log is
      // checkpointed in full with its cursor closed at once, and VACUUM runs only when no outer
      // transaction is still open, since SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three table names are tracked. A new entity table must be added here as well as
    // in createAllTables() and onValidateSchema().
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "item","option","config");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Only ProfileDao is listed, and the list it reports is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path returns the cached DAO without taking the lock, and the
   * re-check inside synchronized keeps two first callers from building two instances, so every
   * caller on this database gets the same one.
   */
  @Override
  public ProfileDao getProfileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ProfileDao_Impl(this);
        }
        return profileDao;
      }
    }
  }
}
