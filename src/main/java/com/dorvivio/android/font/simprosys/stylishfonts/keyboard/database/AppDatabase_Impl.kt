/*
 * Implements AppDatabase on Room: createOpenHelper builds the SQLite open helper with a delegate
 * that creates, drops and checks the Words table at schema version 3. On open, the delegate stores
 * the database and sets up the invalidation tracker, which watches Words alone, before running the
 * registered callbacks. clearAllTables empties Words, then checkpoints and vacuums the file.
 * getWordDao creates one WordDao_Impl lazily and returns that same instance to every caller.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.words.AddPreviousWordMigration
import app.words.WordDao
import app.words.WordDao_Impl

class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var wordDao: WordDao_Impl? = null
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(3) sets the schema version, and the first hash string passed after the delegate is
    // the same identity_hash that createAllTables writes.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The non-null default on newFrequency and the default on previousWord must match the
        // defaultValue arguments in onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Words` (`word` TEXT, `frequency` INTEGER, `newFrequency` INTEGER NOT NULL DEFAULT 0, `previousWord` TEXT DEFAULT '', `isAdded` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the row with the same id, so running this again leaves a
        // single identity row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e86293d270b56ed6fa8f428a9fca19a2')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only Words is dropped here; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `Words`")
        val _callbacks = this@AppDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // no per-callback work for this event
          }
        }
      }

      // mCallbacks can be null when no callbacks were registered, so the loop is guarded.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@AppDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The database and the invalidation tracker are ready before the user callbacks run, so a
        // callback can already query.
        this@AppDatabase_Impl.mDatabase = db
        this@AppDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@AppDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears FTS sync triggers before any migration step runs.
        dropFtsSyncTriggers(db)
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Expected Words columns, each giving type, notNull, primary-key position and default. For
        // example, id is notNull at position 1, and it is the only key column.
        val _columnsWords: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsWords.put("word", TableInfo.Column("word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("frequency", TableInfo.Column("frequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("newFrequency", TableInfo.Column("newFrequency", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("previousWord", TableInfo.Column("previousWord", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("isAdded", TableInfo.Column("isAdded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Expects no foreign keys and no indices on Words.
        val _infoWords: TableInfo = TableInfo("Words", _columnsWords, HashSet(0), HashSet(0))
        val _existingWords: TableInfo = TableInfo.read(db, "Words")
        // On any difference, the result is a failure whose message prints the expected and found
        // table info, so the schema is reported invalid.
        if (!_infoWords.equals(_existingWords)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Words(com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words).
              | Expected:
              |$_infoWords
              | Found:
              |$_existingWords
              """.trimMargin())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e86293d270b56ed6fa8f428a9fca19a2", "41712e65e1c0ca5605fc0f8d1eef78f0")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No shadow tables or views are mapped, so observers are notified only for changes to Words.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Words")
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // The specs map is not read, and the list always holds one AddPreviousWordMigration.
    return listOf(AddPreviousWordMigration())
  }

  /**
   * No spec classes are required, so the map given to getAutoMigrations may be empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecs
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // WordDao is listed with no converters, so none need to be supplied.
    _typeConvertersMap.put(WordDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun clearAllTables() {
    // Throws when called on the main thread, because the delete and the VACUUM block.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Words`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This runs in finally after endTransaction, so the WAL checkpoint happens whether or not
      // the delete succeeded.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The first caller builds the DAO under the lock, and the second null check stops two threads
   * that both saw null from creating two instances.
   */
  override fun getWordDao(): WordDao {
    if (wordDao != null) {
      return wordDao!!
    } else {
      synchronized(this) {
        if(wordDao == null) {
          wordDao = WordDao_Impl(this)
        }
        return wordDao!!
      }
    }
  }
}
