package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database

import app.billing2.c_2
import app.billing2.j_2
import app.billing2.w_2
import app.words.AddPreviousWordMigration
import app.words.WordDao
import app.words.WordDao2

class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var wordDao: WordDao2? = null
  override fun e(config: c_2): y1.c_2 {
    val _openCallback: w_2 = w_2(config, object : w_2.a_2(3) {
      override fun a(db: z1.c_2) {
        // Schema version 3: newFrequency defaults to 0 and previousWord to an empty string, so
        // rows inserted without them stay valid.
        db.J("CREATE TABLE IF NOT EXISTS `Words` (`word` TEXT, `frequency` INTEGER, `newFrequency` INTEGER NOT NULL DEFAULT 0, `previousWord` TEXT DEFAULT '', `isAdded` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.J("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored identity hash must match the one passed to the open callback, or opening the
        // database fails as a schema mismatch.
        db.J("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e86293d270b56ed6fa8f428a9fca19a2')")
      }

      override fun b(db: z1.c_2) {
        // Destructive path: all stored words are lost when no migration covers the version jump.
        db.J("DROP TABLE IF EXISTS `Words`")
        val _callbacks = this@AppDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // no per-callback work for this event
          }
        }
      }

      override fun c(db: z1.c_2) {
        val _callbacks = this@AppDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            // no per-callback work for this event
          }
        }
      }

      override fun d(db: z1.c_2) {
        // The database must be stored before the callbacks run so that any query they make sees an
        // open connection.
        this@AppDatabase_Impl.a = db
        this@AppDatabase_Impl.k(db)
        val _callbacks = this@AppDatabase_Impl.f
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.a(db)
          }
        }
      }

      override fun e() {
      }

      override fun f(db: z1.c_2) {
        y4.c_2.h(db)
      }

      override fun g(db: z1.c_2): w_2.b_2 {
        val _columnsWords: HashMap<String, w1.a_2.a_3> = HashMap<String, w1.a_2.a_3>(6)
        _columnsWords.put("word", w1.a_2.a_3(0, "word", "TEXT", null, false, 1))
        _columnsWords.put("frequency", w1.a_2.a_3(0, "frequency", "INTEGER", null, false, 1))
        _columnsWords.put("newFrequency", w1.a_2.a_3(0, "newFrequency", "INTEGER", "0", true, 1))
        _columnsWords.put("previousWord", w1.a_2.a_3(0, "previousWord", "TEXT", "''", false, 1))
        _columnsWords.put("isAdded", w1.a_2.a_3(0, "isAdded", "INTEGER", null, false, 1))
        _columnsWords.put("id", w1.a_2.a_3(1, "id", "INTEGER", null, true, 1))
        val _infoWords: w1.a_2 = w1.a_2("Words", _columnsWords, HashSet(0), HashSet(0))
        val _existingWords: w1.a_2 = w1.a_2.a(db, "Words")
        // Any difference in column type, nullability, default or primary-key position from the
        // expected table rejects the opened database with both descriptions.
        if (!_infoWords.equals(_existingWords)) {
          return w_2.b_2(false, """
              |Words(com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words).
              | Expected:
              |$_infoWords
              | Found:
              |$_existingWords
              """.trimMargin())
        }
        return w_2.b_2(true, null)
      }
    }, "e86293d270b56ed6fa8f428a9fca19a2", "41712e65e1c0ca5605fc0f8d1eef78f0")
    val _sqliteConfig: y1.c_2.b_2 = y1.c_2.b_2(config.a, config.b, _openCallback, false)
    return config.c.a(_sqliteConfig)
  }

  override fun d(): j_2 {
    val _shadowTablesMap: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return j_2(this, _shadowTablesMap, _viewTables, "Words")
  }

  /**
   * AddPreviousWordMigration is the only registered migration; other version jumps fall back to
   * the destructive path.
   */
  override fun f(map: LinkedHashMap<Class<*>, Any>): List<v1.a_2> {
    return listOf(AddPreviousWordMigration())
  }

  override fun h(): Set<Class<Any>> {
    val _autoMigrationSpecs: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecs
  }

  override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(WordDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun getWordDao(): WordDao {
    // Double-checked locking: the field is volatile, so the unlocked read returns only a fully
    // built DAO, and the lock ensures only one gets created.
    if (wordDao != null) {
      return wordDao!!
    } else {
      synchronized(this) {
        if(wordDao == null) {
          wordDao = WordDao2(this)
        }
        return wordDao!!
      }
    }
  }
}
