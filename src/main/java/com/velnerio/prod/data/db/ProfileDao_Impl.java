/*
 * Carries out the profile queries and inserts on the Room database it is given: three insertion
 * adapters write item, option and config rows with INSERT OR REPLACE, each batch inside its own
 * transaction, and the read methods map rows back into new ProfileOptionsItem, Option and Config
 * objects or plain strings. Every read acquires a RoomSQLiteQuery, binds its arguments from index
 * 1, runs DBUtil.query, finds columns by name or position, and in finally closes the cursor and
 * releases the statement. Lookups that match nothing return an empty list or null rather than
 * throwing.
 */
package com.velnerio.prod.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velnerio.prod.data.dto.Config;
import com.velnerio.prod.data.dto.Option;
import com.velnerio.prod.data.dto.ProfileOptionsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProfileDao_Impl implements ProfileDao {
  /**
   * Database shared by the adapters and every method; all transactions and queries go through it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ProfileOptionsItem> profileOptionsItemInsertionAdapter;

  private final EntityInsertionAdapter<Option> optionInsertionAdapter;

  private final EntityInsertionAdapter<Config> configInsertionAdapter;

  public ProfileDao_Impl(RoomDatabase database) {
    this.database = database;
    // Each adapter pairs an INSERT OR REPLACE statement in createQuery() with a binder bind(). Bind
    // indexes are 1-based and follow the column order in the SQL text, so reordering either one
    // without the other shifts values into the wrong columns.
    this.profileOptionsItemInsertionAdapter = new EntityInsertionAdapter<ProfileOptionsItem>(database) {
      @Override
      public String createQuery() {
        // id is the primary key, so inserting an item whose id already exists replaces the whole
        // row: inserting id 5 with sort 1 and then id 5 with sort 2 leaves one row with sort 2.
        return "INSERT OR REPLACE INTO `item` (`id`,`subName`,`sort`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProfileOptionsItem value) {
        statement.bindLong(1, value.getId());
        // subName may be null and is then bound as SQL NULL, which the nullable column accepts; id
        // and sort are ints widened to long.
        if (value.getSubName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSubName());
        }
        statement.bindLong(3, value.getSort());
      }
    };
    this.optionInsertionAdapter = new EntityInsertionAdapter<Option>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `option` (`answer_type`,`id`,`imgurl`,`name`,`placeholder`,`parentId`,`sort`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Option value) {
        // id binds at index 2, not 1, because answer_type comes first in the column list of
        // createQuery().
        statement.bindLong(1, value.getAnswer_type());
        statement.bindLong(2, value.getId());
        if (value.getImgurl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getImgurl());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getPlaceholder() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPlaceholder());
        }
        // parentId is stored as given; no foreign key checks it against an existing item row.
        statement.bindLong(6, value.getParentId());
        statement.bindLong(7, value.getSort());
      }
    };
    this.configInsertionAdapter = new EntityInsertionAdapter<Config>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `config` (`content`,`id`,`view_content`,`parentId`,`sort`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Config value) {
        if (value.getContent() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getContent());
        }
        statement.bindLong(2, value.getId());
        if (value.getView_content() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getView_content());
        }
        statement.bindLong(4, value.getParentId());
        statement.bindLong(5, value.getSort());
      }
    };
  }

  @Override
  public void insertOptionsItems(final List<ProfileOptionsItem> list) {
    // endTransaction() sits in finally, so it runs whether insert(list) returns or throws.
    // setTransactionSuccessful() is reached only when insert(list) completes without an exception.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and runs the prepared INSERT once per element. An empty list writes
      // nothing, and an exception part way through leaves setTransactionSuccessful unreached, so
      // rows already written in this call roll back.
      profileOptionsItemInsertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOptions(final List<Option> list) {
    // Same pattern as insertOptionsItems: the whole list commits or none of it does.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      optionInsertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertConfigs(final List<Config> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      configInsertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ProfileOptionsItem> getAllOptionsItems() {
    // Columns are aliased to their own names so the lookups below find them; rows come back
    // ascending by sort, with no set order among equal sort values.
    final String _sql = "select `item`.`id` AS `id`, `item`.`subName` AS `subName`, `item`.`sort` AS `sort` from item order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubName = CursorUtil.getColumnIndexOrThrow(_cursor, "subName");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      // Capacity comes from the row count; zero rows give an empty list, not null.
      final List<ProfileOptionsItem> _result = new ArrayList<ProfileOptionsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileOptionsItem _item;
        _item = new ProfileOptionsItem();
        final int _tmpId;
        // id and sort are NOT NULL columns, so they are read without a null check, while subName
        // is checked before getString.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSubName;
        if (_cursor.isNull(_cursorIndexOfSubName)) {
          _tmpSubName = null;
        } else {
          _tmpSubName = _cursor.getString(_cursorIndexOfSubName);
        }
        _item.setSubName(_tmpSubName);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the statement to Room's shared pool, so it must not be touched after this;
      // the cursor that used it is closed first.
      _statement.release();
    }
  }

  @Override
  public List<Option> getOptionsByPid(final int pid) {
    // Returns only options whose parentId equals pid, ascending by sort. No match gives an empty
    // list.
    final String _sql = "select * from option where parentId = ? order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // pid fills the single placeholder at index 1, widened to long.
    _statement.bindLong(_argIndex, pid);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // select * returns every column of option, so indexes are found by name and the table's
      // column order does not matter.
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgurl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final List<Option> _result = new ArrayList<Option>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Option _item;
        _item = new Option();
        final int _tmpAnswer_type;
        _tmpAnswer_type = _cursor.getInt(_cursorIndexOfAnswerType);
        _item.setAnswer_type(_tmpAnswer_type);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImgurl;
        if (_cursor.isNull(_cursorIndexOfImgurl)) {
          _tmpImgurl = null;
        } else {
          _tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
        }
        _item.setImgurl(_tmpImgurl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPlaceholder;
        if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
          _tmpPlaceholder = null;
        } else {
          _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
        }
        _item.setPlaceholder(_tmpPlaceholder);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Config> getConfigsByOptionId(final int optionId) {
    // Unlike getOptionsByPid there is no ORDER BY, so configs sharing a parentId come back in
    // whatever order SQLite yields.
    final String _sql = "select * from config where parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, optionId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "view_content");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final List<Config> _result = new ArrayList<Config>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Config _item;
        _item = new Config();
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpView_content;
        if (_cursor.isNull(_cursorIndexOfViewContent)) {
          _tmpView_content = null;
        } else {
          _tmpView_content = _cursor.getString(_cursorIndexOfViewContent);
        }
        _item.setView_content(_tmpView_content);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the content of the config row whose id matches, not a name column. id is the primary
   * key, so at most one row comes back; no row and a NULL content both give null.
   */
  @Override
  public String getNameById(final int id) {
    final String _sql = "select content from config where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // moveToFirst is false on an empty result; index 0 is content, the only selected column.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  @Override
  public List<String> filterIds(final List<String> ids) {
    // Builds the IN list at run time with one placeholder per element of ids. For three ids the
    // SQL becomes select content from config where id in(?,?,?), and three arguments are bound in
    // list order from index 1. An empty list gives in(), which SQLite accepts and which matches no
    // row, so the result is empty.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select content from config where id in(");
    final int _inputSize = ids.size();
    // one bind placeholder per id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments precede the list, hence zero plus the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element binds SQL NULL, which equals nothing in an IN comparison, so it never
      // matches a row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Holds the content values of matching configs, not their ids; repeated ids in the input do
      // not repeat rows, and with no ORDER BY the result order is not tied to the input order.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ProfileConfigDB_Impl.getRequiredTypeConverters() registers this list for ProfileDao.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps directly to int or String, so no type converters are required.
    return Collections.emptyList();
  }
}
