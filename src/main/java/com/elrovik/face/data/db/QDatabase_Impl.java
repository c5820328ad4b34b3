/*
 * Sets up and runs the SQLite database behind QDatabase through Room. createOpenHelper gives
 * Room's RoomOpenHelper a delegate that creates, drops and validates thirteen entity tables at
 * schema version 4. The delegate also writes an identity hash into room_master_table so later
 * opens can tell whether the file matches this schema. Each open runs the delegate's onOpen, which
 * stores the connection and sets up the InvalidationTracker that createInvalidationTracker builds
 * over the same thirteen table names. clearAllTables empties every table in one transaction and
 * then compacts the file. The two DAO getters each create one DAO lazily, cache it in a volatile
 * field and lock on this object while creating it.
 */
package com.elrovik.face.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.analyse.GuideDao;
import app.data.analyse.PetDao;
import app.data.analyse.PetDaoImpl;
import app.data.analyse.ResultDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is final, so it alone defines the schema Room sees for QDatabase. A table added or
 * changed has to be changed consistently in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, because each of them lists the tables by hand.
 */
@SuppressWarnings("ALL")
public final class QDatabase_Impl extends QDatabase {
    /**
     * Holds the GuideDao once getGuideDao has created it, and is null until then. Because the
     * field is volatile, a thread that reads it outside the lock in getGuideDao sees either null
     * or the fully built ResultDaoImpl that another thread stored.
     */
    public volatile GuideDao guideDao;

    /**
     * Holds the PetDao handed out by getAnalyseResultDao, using the same lazy, volatile pattern as
     * guideDao. The field name and the getter name differ, so search for both before renaming
     * either one.
     */
    public volatile PetDao petDao;

    /**
     * Room calls this while it builds the database object. The returned helper's callback is the
     * RoomOpenHelper below, so every create, upgrade, downgrade and open of the file passes
     * through the delegate methods in this block.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 given to Delegate is the schema version. RoomOpenHelper compares it with the
        // version stored in the file to choose a fresh create, a migration or a plain open. If the
        // stored version is 3, for example, RoomOpenHelper looks in configuration for a migration
        // path from 3 to 4.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // Runs for a file that has no schema yet, and again after dropAllTables during a
            // destructive migration. IF NOT EXISTS turns a statement into a no-op when the table
            // is already there, so a rerun does not fail. It also leaves an existing table with a
            // different column list untouched, and onValidateSchema is what reports that case.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // remote_key stores one row per text key together with an insert_time. Because
                // `key` is the primary key, inserting the same key twice violates the key unless
                // the insert uses a replace or ignore conflict clause.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_key` (`key` TEXT NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                // rank is keyed by remote_id. Its remote_key column is an ordinary column, outside
                // the key, and no foreign key ties it to remote_key.key. Matching values between
                // the two tables is therefore up to whatever writes them, not to SQLite.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `rank` (`remote_key` TEXT NOT NULL, `remote_id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `user_head_photo` TEXT NOT NULL, `user_name` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `media_url` TEXT NOT NULL, `like_num` INTEGER NOT NULL, `user_is_like` INTEGER NOT NULL, `text1` TEXT NOT NULL, `cover_img` TEXT NOT NULL, `thumbnail_img` TEXT NOT NULL, PRIMARY KEY(`remote_id`))");
                // rank_1 has the same column list as recm on the next line: both are keyed by id
                // and end with insert_time_mill. Unlike rank, it has no remote_key column, and its
                // key column is id rather than remote_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `rank_1` (`id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `user_head_photo` TEXT NOT NULL, `user_name` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `media_url` TEXT NOT NULL, `like_num` INTEGER NOT NULL, `user_is_like` INTEGER NOT NULL, `text1` TEXT NOT NULL, `cover_img` TEXT NOT NULL, `thumbnail_img` TEXT NOT NULL, `insert_time_mill` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recm` (`id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `user_head_photo` TEXT NOT NULL, `user_name` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `media_url` TEXT NOT NULL, `like_num` INTEGER NOT NULL, `user_is_like` INTEGER NOT NULL, `text1` TEXT NOT NULL, `cover_img` TEXT NOT NULL, `thumbnail_img` TEXT NOT NULL, `insert_time_mill` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // pet.id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an id when the
                // inserted value is null. SQLite tracks the highest id in sqlite_sequence and does
                // not hand out the id of a deleted row again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `adopt_time_mill` INTEGER NOT NULL, `gold` INTEGER NOT NULL, `exp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT NOT NULL, `dress_id` TEXT NOT NULL, `medal` INTEGER NOT NULL)");
                // prop refers to a pet through pet_id, but no foreign key is declared. Deleting a
                // pet row leaves its prop rows in place, and a prop row may name a pet_id that
                // does not exist in pet.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `prop` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pet_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `get_way` TEXT NOT NULL, `exp` INTEGER NOT NULL)");
                // medal keeps at most one row per pet, because pet_id is its only key column.
                // After pet_id come a use/reward count pair for each of eighteen items, then own
                // and spend: 1 + 36 + 2 = 39 columns, the same size given to its validation map.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `medal` (`pet_id` INTEGER NOT NULL, `bottle_use_count` INTEGER NOT NULL, `bottle_reward_count` INTEGER NOT NULL, `lollipop_use_count` INTEGER NOT NULL, `lollipop_reward_count` INTEGER NOT NULL, `feast_use_count` INTEGER NOT NULL, `feast_reward_count` INTEGER NOT NULL, `diapers_use_count` INTEGER NOT NULL, `diapers_reward_count` INTEGER NOT NULL, `shower_use_count` INTEGER NOT NULL, `shower_reward_count` INTEGER NOT NULL, `bathtub_use_count` INTEGER NOT NULL, `bathtub_reward_count` INTEGER NOT NULL, `ball_use_count` INTEGER NOT NULL, `ball_reward_count` INTEGER NOT NULL, `kite_use_count` INTEGER NOT NULL, `kite_reward_count` INTEGER NOT NULL, `games_use_count` INTEGER NOT NULL, `games_reward_count` INTEGER NOT NULL, `medicine_use_count` INTEGER NOT NULL, `medicine_reward_count` INTEGER NOT NULL, `inject_use_count` INTEGER NOT NULL, `inject_reward_count` INTEGER NOT NULL, `ambulance_use_count` INTEGER NOT NULL, `ambulance_reward_count` INTEGER NOT NULL, `music_use_count` INTEGER NOT NULL, `music_reward_count` INTEGER NOT NULL, `art_use_count` INTEGER NOT NULL, `art_reward_count` INTEGER NOT NULL, `martial_arts_use_count` INTEGER NOT NULL, `martial_arts_reward_count` INTEGER NOT NULL, `climb_use_count` INTEGER NOT NULL, `climb_reward_count` INTEGER NOT NULL, `write_letters_use_count` INTEGER NOT NULL, `write_letters_reward_count` INTEGER NOT NULL, `shopping_use_count` INTEGER NOT NULL, `shopping_reward_count` INTEGER NOT NULL, `own` INTEGER NOT NULL, `spend` INTEGER NOT NULL, PRIMARY KEY(`pet_id`))");
                // dress has the composite key (dress_id, pet_id), so one dress_id may appear once
                // for each pet. For example, rows ('a', 1) and ('a', 2) can both be inserted, but
                // a second ('a', 1) violates the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dress` (`dress_id` TEXT NOT NULL, `pet_id` INTEGER NOT NULL, `img_url` TEXT NOT NULL, `res_url` TEXT NOT NULL, `price` INTEGER NOT NULL, PRIMARY KEY(`dress_id`, `pet_id`))");
                // signin maps a text signin_id to text content, with one row per signin_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `signin` (`signin_id` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`signin_id`))");
                // level_reward is keyed by (pet_id, level), so a pet has at most one row for each
                // level. The same level can still appear for different pets.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `level_reward` (`pet_id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `reward_gold` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, PRIMARY KEY(`pet_id`, `level`))");
                // analyse_result holds one row per img_path, its text key. It has 41 columns:
                // eleven leading columns, then three type/value pairs each for eye, nose, lip,
                // face and attribute, which adds 5 × 6 = 30.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `analyse_result` (`img_path` TEXT NOT NULL, `oss_insert_time` INTEGER NOT NULL, `oss_img_key` TEXT NOT NULL, `oss_img_url` TEXT NOT NULL, `gender` INTEGER NOT NULL, `eye` INTEGER NOT NULL, `nose` INTEGER NOT NULL, `lip` INTEGER NOT NULL, `face` INTEGER NOT NULL, `insert_time_mill` INTEGER NOT NULL, `looks_type` INTEGER NOT NULL, `eye_looks_type_1` INTEGER NOT NULL, `eye_looks_type_value_1` INTEGER NOT NULL, `eye_looks_type_2` INTEGER NOT NULL, `eye_looks_type_value_2` INTEGER NOT NULL, `eye_looks_type_3` INTEGER NOT NULL, `eye_looks_type_value_3` INTEGER NOT NULL, `nose_looks_type_1` INTEGER NOT NULL, `nose_looks_type_value_1` INTEGER NOT NULL, `nose_looks_type_2` INTEGER NOT NULL, `nose_looks_type_value_2` INTEGER NOT NULL, `nose_looks_type_3` INTEGER NOT NULL, `nose_looks_type_value_3` INTEGER NOT NULL, `lip_looks_type_1` INTEGER NOT NULL, `lip_looks_type_value_1` INTEGER NOT NULL, `lip_looks_type_2` INTEGER NOT NULL, `lip_looks_type_value_2` INTEGER NOT NULL, `lip_looks_type_3` INTEGER NOT NULL, `lip_looks_type_value_3` INTEGER NOT NULL, `face_looks_type_1` INTEGER NOT NULL, `face_looks_type_value_1` INTEGER NOT NULL, `face_looks_type_2` INTEGER NOT NULL, `face_looks_type_value_2` INTEGER NOT NULL, `face_looks_type_3` INTEGER NOT NULL, `face_looks_type_value_3` INTEGER NOT NULL, `attribute_type_1` INTEGER NOT NULL, `attribute_type_value_1` INTEGER NOT NULL, `attribute_type_2` INTEGER NOT NULL, `attribute_type_value_2` INTEGER NOT NULL, `attribute_type_3` INTEGER NOT NULL, `attribute_type_value_3` INTEGER NOT NULL, PRIMARY KEY(`img_path`))");
                // The `order` column is quoted because ORDER is a reserved SQL keyword, and
                // writing it unquoted in any SQL against this table is a syntax error. dress_guide
                // is keyed by (img_path, dress_id), so one image path can carry many dress rows,
                // but only one per dress_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dress_guide` (`img_path` TEXT NOT NULL, `skin` INTEGER NOT NULL, `dress_id` TEXT NOT NULL, `result_img_path` TEXT NOT NULL, `order` INTEGER NOT NULL, `fit` INTEGER NOT NULL, `task_id` INTEGER NOT NULL, PRIMARY KEY(`img_path`, `dress_id`))");
                // hairstyle_guide matches dress_guide column for column, with hairstyle_id in
                // place of dress_id, and is keyed by (img_path, hairstyle_id).
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hairstyle_guide` (`img_path` TEXT NOT NULL, `skin` INTEGER NOT NULL, `hairstyle_id` TEXT NOT NULL, `result_img_path` TEXT NOT NULL, `order` INTEGER NOT NULL, `fit` INTEGER NOT NULL, `task_id` INTEGER NOT NULL, PRIMARY KEY(`img_path`, `hairstyle_id`))");
                // room_master_table is Room's own bookkeeping table, not an entity. It does not
                // appear in dropAllTables, clearAllTables, onValidateSchema or the invalidation
                // tracker. Its columns also allow NULL, whereas every entity column above is NOT
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash lives in row id 42 and must equal the first string passed to
                // RoomOpenHelper after the delegate. On open, RoomOpenHelper reads this row back
                // and rejects a file whose stored value matches neither that string nor the legacy
                // one. INSERT OR REPLACE overwrites an existing row 42 instead of failing on the
                // key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e07ce4d3c04b7340b8f3a32628d71dfc')");
            }

            // RoomOpenHelper calls this when it falls back to a destructive migration, and then
            // rebuilds the schema with createAllTables. All rows in the entity tables are lost.
            // room_master_table is left in place, and the INSERT OR REPLACE in createAllTables
            // then overwrites its hash row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets each drop succeed even when that table is missing from an older
                // file, so the whole sequence runs to the end.
                _db.execSQL("DROP TABLE IF EXISTS `remote_key`");
                _db.execSQL("DROP TABLE IF EXISTS `rank`");
                _db.execSQL("DROP TABLE IF EXISTS `rank_1`");
                _db.execSQL("DROP TABLE IF EXISTS `recm`");
                _db.execSQL("DROP TABLE IF EXISTS `pet`");
                _db.execSQL("DROP TABLE IF EXISTS `prop`");
                _db.execSQL("DROP TABLE IF EXISTS `medal`");
                _db.execSQL("DROP TABLE IF EXISTS `dress`");
                _db.execSQL("DROP TABLE IF EXISTS `signin`");
                _db.execSQL("DROP TABLE IF EXISTS `level_reward`");
                _db.execSQL("DROP TABLE IF EXISTS `analyse_result`");
                _db.execSQL("DROP TABLE IF EXISTS `dress_guide`");
                _db.execSQL("DROP TABLE IF EXISTS `hairstyle_guide`");
                // Callbacks run only after every table is gone, so an onDestructiveMigration
                // handler sees a database with no entity tables. mCallbacks may be null when no
                // callback was registered, which is why it is checked first. The size is read once
                // before the loop starts.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file. It only forwards to the registered
            // callbacks, each of which sees the complete schema, including the hash row.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open of the file, after any create or migration has finished. It is
            // the point where the connection becomes usable through the inherited RoomDatabase
            // members.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored in the inherited field before anything else in this
                // method runs, so the tracker setup and the callbacks both work against the same
                // connection.
                mDatabase = _db;
                // The invalidation tracker is prepared on this connection before user callbacks
                // run, so it is in place when they read or write tables.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any Migration executes. DBUtil.dropFtsSyncTriggers removes the triggers
            // Room uses to keep full-text-search tables in sync, so migration statements do not
            // fire them.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Does nothing after migrations; the schema is checked separately by onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the thirteen tables one by one, in the order they are created. For each table
            // it builds the expected TableInfo from fixed column lists and compares it with
            // TableInfo.read of the live file. The first mismatch returns an invalid result whose
            // message names the table and entity and prints both descriptions. A valid result is
            // returned only if every table matches, so these maps must stay identical to the
            // CREATE statements.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each map's capacity is the table's column count, 2 here. The number is only a
                // sizing hint, so a wrong value changes allocation and not behaviour.
                final HashMap<String, TableInfo.Column> _columnsRemoteKey = new HashMap<String, TableInfo.Column>(2);
                // The Column arguments are, in order: name, SQL type, notNull, primary key
                // position, default value and origin. The position is 1-based within the primary
                // key, and 0 means the column is not part of the key. A null default means the
                // column declares none, and CREATED_FROM_ENTITY marks the column as an expectation
                // rather than something read from the file.
                _columnsRemoteKey.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // insert_time has position 0, so `key` is the only key column, matching PRIMARY
                // KEY(`key`).
                _columnsRemoteKey.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The foreign key and index sets are empty: the expected schema has neither, which
                // matches the CREATE statement for remote_key.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteKey = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRemoteKey = new HashSet<TableInfo.Index>(0);
                // The expected description for remote_key combines the table name, its columns,
                // the empty foreign keys and the empty indices.
                final TableInfo _infoRemoteKey = new TableInfo("remote_key", _columnsRemoteKey, _foreignKeysRemoteKey, _indicesRemoteKey);
                // TableInfo.read queries the live file for this table's columns, foreign keys and
                // indices, so the comparison is against what is actually stored, not against the
                // CREATE text.
                final TableInfo _existingRemoteKey = TableInfo.read(_db, "remote_key");
                // TableInfo.equals compares name, columns, foreign keys and indices. Any
                // difference in a column's type, nullability or key membership counts as a
                // mismatch.
                if (!_infoRemoteKey.equals(_existingRemoteKey)) {
                    // The message has the form table(entity class), then " Expected:" and the
                    // expected description, then " Found:" and the live one. RoomOpenHelper does
                    // not accept the open when this returns false. Returning here also skips every
                    // later table, so a failure reports only one table.
                    return new RoomOpenHelper.ValidationResult(false, "remote_key(com.elrovik.face.data.db.RemoteKey).\n"
                            + " Expected:\n" + _infoRemoteKey + "\n"
                            + " Found:\n" + _existingRemoteKey);
                }
                // rank expects 12 columns, with remote_id as the only key column.
                final HashMap<String, TableInfo.Column> _columnsRank = new HashMap<String, TableInfo.Column>(12);
                _columnsRank.put("remote_key", new TableInfo.Column("remote_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // remote_id has position 1 and remote_key, two lines up, has 0, matching PRIMARY
                // KEY(`remote_id`). Moving the key to another column means changing both this map
                // and the CREATE statement.
                _columnsRank.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("user_head_photo", new TableInfo.Column("user_head_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("media_url", new TableInfo.Column("media_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("like_num", new TableInfo.Column("like_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("user_is_like", new TableInfo.Column("user_is_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("text1", new TableInfo.Column("text1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("cover_img", new TableInfo.Column("cover_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank.put("thumbnail_img", new TableInfo.Column("thumbnail_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRank = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRank = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRank = new TableInfo("rank", _columnsRank, _foreignKeysRank, _indicesRank);
                final TableInfo _existingRank = TableInfo.read(_db, "rank");
                if (!_infoRank.equals(_existingRank)) {
                    return new RoomOpenHelper.ValidationResult(false, "rank(com.elrovik.face.data.db.RankDataDB).\n"
                            + " Expected:\n" + _infoRank + "\n"
                            + " Found:\n" + _existingRank);
                }
                // rank_1 expects 12 columns with id at position 1. The list is the same as recm's
                // below except for the table name.
                final HashMap<String, TableInfo.Column> _columnsRank1 = new HashMap<String, TableInfo.Column>(12);
                _columnsRank1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("user_head_photo", new TableInfo.Column("user_head_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("media_url", new TableInfo.Column("media_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("like_num", new TableInfo.Column("like_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("user_is_like", new TableInfo.Column("user_is_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("text1", new TableInfo.Column("text1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("cover_img", new TableInfo.Column("cover_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("thumbnail_img", new TableInfo.Column("thumbnail_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRank1.put("insert_time_mill", new TableInfo.Column("insert_time_mill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRank1 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRank1 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRank1 = new TableInfo("rank_1", _columnsRank1, _foreignKeysRank1, _indicesRank1);
                final TableInfo _existingRank1 = TableInfo.read(_db, "rank_1");
                if (!_infoRank1.equals(_existingRank1)) {
                    return new RoomOpenHelper.ValidationResult(false, "rank_1(com.elrovik.face.data.db.RankDB1).\n"
                            + " Expected:\n" + _infoRank1 + "\n"
                            + " Found:\n" + _existingRank1);
                }
                // recm expects the same 12 columns as rank_1, with id as its single key column.
                final HashMap<String, TableInfo.Column> _columnsRecm = new HashMap<String, TableInfo.Column>(12);
                _columnsRecm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("user_head_photo", new TableInfo.Column("user_head_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("media_url", new TableInfo.Column("media_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("like_num", new TableInfo.Column("like_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("user_is_like", new TableInfo.Column("user_is_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("text1", new TableInfo.Column("text1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("cover_img", new TableInfo.Column("cover_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("thumbnail_img", new TableInfo.Column("thumbnail_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecm.put("insert_time_mill", new TableInfo.Column("insert_time_mill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecm = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecm = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecm = new TableInfo("recm", _columnsRecm, _foreignKeysRecm, _indicesRecm);
                final TableInfo _existingRecm = TableInfo.read(_db, "recm");
                if (!_infoRecm.equals(_existingRecm)) {
                    return new RoomOpenHelper.ValidationResult(false, "recm(com.elrovik.face.data.db.RecmDataDB).\n"
                            + " Expected:\n" + _infoRecm + "\n"
                            + " Found:\n" + _existingRecm);
                }
                // pet expects 9 columns.
                final HashMap<String, TableInfo.Column> _columnsPet = new HashMap<String, TableInfo.Column>(9);
                // id is declared with type INTEGER and key position 1, matching the INTEGER
                // PRIMARY KEY column in the CREATE statement.
                _columnsPet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("adopt_time_mill", new TableInfo.Column("adopt_time_mill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("gold", new TableInfo.Column("gold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("exp", new TableInfo.Column("exp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("dress_id", new TableInfo.Column("dress_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPet.put("medal", new TableInfo.Column("medal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPet = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPet = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPet = new TableInfo("pet", _columnsPet, _foreignKeysPet, _indicesPet);
                final TableInfo _existingPet = TableInfo.read(_db, "pet");
                if (!_infoPet.equals(_existingPet)) {
                    return new RoomOpenHelper.ValidationResult(false, "pet(com.elrovik.face.data.db.Pet).\n"
                            + " Expected:\n" + _infoPet + "\n"
                            + " Found:\n" + _existingPet);
                }
                // prop expects 6 columns. pet_id has position 0, so it is an ordinary column and
                // the table's key is id alone.
                final HashMap<String, TableInfo.Column> _columnsProp = new HashMap<String, TableInfo.Column>(6);
                _columnsProp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProp.put("pet_id", new TableInfo.Column("pet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProp.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProp.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProp.put("get_way", new TableInfo.Column("get_way", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProp.put("exp", new TableInfo.Column("exp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProp = new TableInfo("prop", _columnsProp, _foreignKeysProp, _indicesProp);
                final TableInfo _existingProp = TableInfo.read(_db, "prop");
                if (!_infoProp.equals(_existingProp)) {
                    return new RoomOpenHelper.ValidationResult(false, "prop(com.elrovik.face.data.db.Prop).\n"
                            + " Expected:\n" + _infoProp + "\n"
                            + " Found:\n" + _existingProp);
                }
                // medal expects 39 columns, the same count worked out at its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMedal = new HashMap<String, TableInfo.Column>(39);
                // pet_id is the single key column, which is what limits medal to one row per pet.
                _columnsMedal.put("pet_id", new TableInfo.Column("pet_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("bottle_use_count", new TableInfo.Column("bottle_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("bottle_reward_count", new TableInfo.Column("bottle_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("lollipop_use_count", new TableInfo.Column("lollipop_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("lollipop_reward_count", new TableInfo.Column("lollipop_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("feast_use_count", new TableInfo.Column("feast_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("feast_reward_count", new TableInfo.Column("feast_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("diapers_use_count", new TableInfo.Column("diapers_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("diapers_reward_count", new TableInfo.Column("diapers_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("shower_use_count", new TableInfo.Column("shower_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("shower_reward_count", new TableInfo.Column("shower_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("bathtub_use_count", new TableInfo.Column("bathtub_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("bathtub_reward_count", new TableInfo.Column("bathtub_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("ball_use_count", new TableInfo.Column("ball_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("ball_reward_count", new TableInfo.Column("ball_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("kite_use_count", new TableInfo.Column("kite_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("kite_reward_count", new TableInfo.Column("kite_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("games_use_count", new TableInfo.Column("games_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("games_reward_count", new TableInfo.Column("games_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("medicine_use_count", new TableInfo.Column("medicine_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("medicine_reward_count", new TableInfo.Column("medicine_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("inject_use_count", new TableInfo.Column("inject_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("inject_reward_count", new TableInfo.Column("inject_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("ambulance_use_count", new TableInfo.Column("ambulance_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("ambulance_reward_count", new TableInfo.Column("ambulance_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("music_use_count", new TableInfo.Column("music_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("music_reward_count", new TableInfo.Column("music_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("art_use_count", new TableInfo.Column("art_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("art_reward_count", new TableInfo.Column("art_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("martial_arts_use_count", new TableInfo.Column("martial_arts_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("martial_arts_reward_count", new TableInfo.Column("martial_arts_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("climb_use_count", new TableInfo.Column("climb_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("climb_reward_count", new TableInfo.Column("climb_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("write_letters_use_count", new TableInfo.Column("write_letters_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("write_letters_reward_count", new TableInfo.Column("write_letters_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("shopping_use_count", new TableInfo.Column("shopping_use_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("shopping_reward_count", new TableInfo.Column("shopping_reward_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // own and spend close the list after the eighteen use/reward pairs, giving 1 + 36
                // + 2 = 39 entries.
                _columnsMedal.put("own", new TableInfo.Column("own", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMedal.put("spend", new TableInfo.Column("spend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMedal = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMedal = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMedal = new TableInfo("medal", _columnsMedal, _foreignKeysMedal, _indicesMedal);
                final TableInfo _existingMedal = TableInfo.read(_db, "medal");
                if (!_infoMedal.equals(_existingMedal)) {
                    return new RoomOpenHelper.ValidationResult(false, "medal(com.elrovik.face.data.db.Medal).\n"
                            + " Expected:\n" + _infoMedal + "\n"
                            + " Found:\n" + _existingMedal);
                }
                // dress expects 5 columns with a two-column key.
                final HashMap<String, TableInfo.Column> _columnsDress = new HashMap<String, TableInfo.Column>(5);
                // dress_id has position 1 and pet_id, on the next line, has position 2, following
                // the order in PRIMARY KEY(`dress_id`, `pet_id`).
                _columnsDress.put("dress_id", new TableInfo.Column("dress_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDress.put("pet_id", new TableInfo.Column("pet_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDress.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDress.put("res_url", new TableInfo.Column("res_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDress.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDress = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDress = new TableInfo("dress", _columnsDress, _foreignKeysDress, _indicesDress);
                final TableInfo _existingDress = TableInfo.read(_db, "dress");
                if (!_infoDress.equals(_existingDress)) {
                    return new RoomOpenHelper.ValidationResult(false, "dress(com.elrovik.face.data.db.Dress).\n"
                            + " Expected:\n" + _infoDress + "\n"
                            + " Found:\n" + _existingDress);
                }
                // signin expects two text columns, with signin_id as the key.
                final HashMap<String, TableInfo.Column> _columnsSignin = new HashMap<String, TableInfo.Column>(2);
                _columnsSignin.put("signin_id", new TableInfo.Column("signin_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSignin.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSignin = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSignin = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSignin = new TableInfo("signin", _columnsSignin, _foreignKeysSignin, _indicesSignin);
                final TableInfo _existingSignin = TableInfo.read(_db, "signin");
                if (!_infoSignin.equals(_existingSignin)) {
                    return new RoomOpenHelper.ValidationResult(false, "signin(com.elrovik.face.data.db.SignIn).\n"
                            + " Expected:\n" + _infoSignin + "\n"
                            + " Found:\n" + _existingSignin);
                }
                // level_reward expects 4 columns, keyed by pet_id and then level.
                final HashMap<String, TableInfo.Column> _columnsLevelReward = new HashMap<String, TableInfo.Column>(4);
                _columnsLevelReward.put("pet_id", new TableInfo.Column("pet_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // level has position 2, second after pet_id, matching PRIMARY KEY(`pet_id`,
                // `level`).
                _columnsLevelReward.put("level", new TableInfo.Column("level", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevelReward.put("reward_gold", new TableInfo.Column("reward_gold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLevelReward.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLevelReward = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLevelReward = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLevelReward = new TableInfo("level_reward", _columnsLevelReward, _foreignKeysLevelReward, _indicesLevelReward);
                final TableInfo _existingLevelReward = TableInfo.read(_db, "level_reward");
                if (!_infoLevelReward.equals(_existingLevelReward)) {
                    return new RoomOpenHelper.ValidationResult(false, "level_reward(com.elrovik.face.data.db.LevelReward).\n"
                            + " Expected:\n" + _infoLevelReward + "\n"
                            + " Found:\n" + _existingLevelReward);
                }
                // analyse_result expects 41 columns, the count worked out at its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsAnalyseResult = new HashMap<String, TableInfo.Column>(41);
                // img_path is a TEXT key at position 1, and every other column in this table has
                // position 0.
                _columnsAnalyseResult.put("img_path", new TableInfo.Column("img_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("oss_insert_time", new TableInfo.Column("oss_insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("oss_img_key", new TableInfo.Column("oss_img_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("oss_img_url", new TableInfo.Column("oss_img_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("eye", new TableInfo.Column("eye", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("nose", new TableInfo.Column("nose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("lip", new TableInfo.Column("lip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("face", new TableInfo.Column("face", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("insert_time_mill", new TableInfo.Column("insert_time_mill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("looks_type", new TableInfo.Column("looks_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("eye_looks_type_1", new TableInfo.Column("eye_looks_type_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("eye_looks_type_value_1", new TableInfo.Column("eye_looks_type_value_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("eye_looks_type_2", new TableInfo.Column("eye_looks_type_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("eye_looks_type_value_2", new TableInfo.Column("eye_looks_type_value_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("eye_looks_type_3", new TableInfo.Column("eye_looks_type_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("eye_looks_type_value_3", new TableInfo.Column("eye_looks_type_value_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("nose_looks_type_1", new TableInfo.Column("nose_looks_type_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("nose_looks_type_value_1", new TableInfo.Column("nose_looks_type_value_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("nose_looks_type_2", new TableInfo.Column("nose_looks_type_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("nose_looks_type_value_2", new TableInfo.Column("nose_looks_type_value_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("nose_looks_type_3", new TableInfo.Column("nose_looks_type_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("nose_looks_type_value_3", new TableInfo.Column("nose_looks_type_value_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("lip_looks_type_1", new TableInfo.Column("lip_looks_type_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("lip_looks_type_value_1", new TableInfo.Column("lip_looks_type_value_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("lip_looks_type_2", new TableInfo.Column("lip_looks_type_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("lip_looks_type_value_2", new TableInfo.Column("lip_looks_type_value_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("lip_looks_type_3", new TableInfo.Column("lip_looks_type_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("lip_looks_type_value_3", new TableInfo.Column("lip_looks_type_value_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("face_looks_type_1", new TableInfo.Column("face_looks_type_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("face_looks_type_value_1", new TableInfo.Column("face_looks_type_value_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("face_looks_type_2", new TableInfo.Column("face_looks_type_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("face_looks_type_value_2", new TableInfo.Column("face_looks_type_value_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("face_looks_type_3", new TableInfo.Column("face_looks_type_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("face_looks_type_value_3", new TableInfo.Column("face_looks_type_value_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("attribute_type_1", new TableInfo.Column("attribute_type_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("attribute_type_value_1", new TableInfo.Column("attribute_type_value_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("attribute_type_2", new TableInfo.Column("attribute_type_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("attribute_type_value_2", new TableInfo.Column("attribute_type_value_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("attribute_type_3", new TableInfo.Column("attribute_type_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnalyseResult.put("attribute_type_value_3", new TableInfo.Column("attribute_type_value_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyseResult = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnalyseResult = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnalyseResult = new TableInfo("analyse_result", _columnsAnalyseResult, _foreignKeysAnalyseResult, _indicesAnalyseResult);
                final TableInfo _existingAnalyseResult = TableInfo.read(_db, "analyse_result");
                if (!_infoAnalyseResult.equals(_existingAnalyseResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "analyse_result(com.elrovik.face.data.db.AnalyseResult).\n"
                            + " Expected:\n" + _infoAnalyseResult + "\n"
                            + " Found:\n" + _existingAnalyseResult);
                }
                // dress_guide expects 7 columns, with img_path at key position 1 and dress_id at
                // position 2.
                final HashMap<String, TableInfo.Column> _columnsDressGuide = new HashMap<String, TableInfo.Column>(7);
                _columnsDressGuide.put("img_path", new TableInfo.Column("img_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDressGuide.put("skin", new TableInfo.Column("skin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDressGuide.put("dress_id", new TableInfo.Column("dress_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDressGuide.put("result_img_path", new TableInfo.Column("result_img_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Here the name is written without backticks: quoting belongs only in SQL text,
                // not in TableInfo column names.
                _columnsDressGuide.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDressGuide.put("fit", new TableInfo.Column("fit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDressGuide.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDressGuide = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDressGuide = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDressGuide = new TableInfo("dress_guide", _columnsDressGuide, _foreignKeysDressGuide, _indicesDressGuide);
                final TableInfo _existingDressGuide = TableInfo.read(_db, "dress_guide");
                if (!_infoDressGuide.equals(_existingDressGuide)) {
                    return new RoomOpenHelper.ValidationResult(false, "dress_guide(com.elrovik.face.data.db.DressGuide).\n"
                            + " Expected:\n" + _infoDressGuide + "\n"
                            + " Found:\n" + _existingDressGuide);
                }
                // hairstyle_guide expects the same 7 columns as dress_guide, with hairstyle_id at
                // key position 2.
                final HashMap<String, TableInfo.Column> _columnsHairstyleGuide = new HashMap<String, TableInfo.Column>(7);
                _columnsHairstyleGuide.put("img_path", new TableInfo.Column("img_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHairstyleGuide.put("skin", new TableInfo.Column("skin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHairstyleGuide.put("hairstyle_id", new TableInfo.Column("hairstyle_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHairstyleGuide.put("result_img_path", new TableInfo.Column("result_img_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHairstyleGuide.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHairstyleGuide.put("fit", new TableInfo.Column("fit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHairstyleGuide.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHairstyleGuide = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHairstyleGuide = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHairstyleGuide = new TableInfo("hairstyle_guide", _columnsHairstyleGuide, _foreignKeysHairstyleGuide, _indicesHairstyleGuide);
                final TableInfo _existingHairstyleGuide = TableInfo.read(_db, "hairstyle_guide");
                if (!_infoHairstyleGuide.equals(_existingHairstyleGuide)) {
                    return new RoomOpenHelper.ValidationResult(false, "hairstyle_guide(com.elrovik.face.data.db.HairstyleGuide).\n"
                            + " Expected:\n" + _infoHairstyleGuide + "\n"
                            + " Found:\n" + _existingHairstyleGuide);
                }
                // This line is reached only when all thirteen comparisons match. The message is
                // null because there is nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e07ce4d3c04b7340b8f3a32628d71dfc", "8c3dd6ea668aeb1f3c4ea6af7246b7f0");
        // The configuration binds the file name and the callback above together.
        // SupportSQLiteOpenHelper treats a null name as an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration. The helper it creates opens the file lazily,
        // on the first request for a readable or writable database, and that is when the
        // delegate's create, migrate, validate and open steps run.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the thirteen entity tables for the InvalidationTracker, so that writes to them are
     * reported to observers registered with it. The names must match the CREATE statements
     * exactly, and a table left out here is never reported as changed.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no full-text-search shadow tables to map to content
        // tables, and no database views whose underlying tables need tracking.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "remote_key","rank","rank_1","recm","pet","prop","medal","dress","signin","level_reward","analyse_result","dress_guide","hairstyle_guide");
    }

    /**
     * Deletes every row from all thirteen entity tables. room_master_table and the schema itself
     * are kept.
     */
    @Override
    public void clearAllTables() {
        // Rejects a call made on the main thread unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        // Getting the writable connection may be the first open of the file, and so may trigger
        // create, migrate and validate before any row is deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase rather than through _db directly, so the
            // invalidation tracker is brought up to date and can report the deleted tables once
            // the transaction ends.
            super.beginTransaction();
            // A DELETE with no WHERE clause removes all rows but keeps the table. Since no foreign
            // keys are declared, the order of these deletes does not matter.
            _db.execSQL("DELETE FROM `remote_key`");
            _db.execSQL("DELETE FROM `rank`");
            _db.execSQL("DELETE FROM `rank_1`");
            _db.execSQL("DELETE FROM `recm`");
            _db.execSQL("DELETE FROM `pet`");
            _db.execSQL("DELETE FROM `prop`");
            _db.execSQL("DELETE FROM `medal`");
            _db.execSQL("DELETE FROM `dress`");
            _db.execSQL("DELETE FROM `signin`");
            _db.execSQL("DELETE FROM `level_reward`");
            _db.execSQL("DELETE FROM `analyse_result`");
            _db.execSQL("DELETE FROM `dress_guide`");
            _db.execSQL("DELETE FROM `hairstyle_guide`");
            // Success is marked only after all thirteen deletes. If any of them throws, this line
            // is skipped and endTransaction rolls back, so either every table is cleared or none
            // is.
            super.setTransactionSuccessful();
        } finally {
            // This runs on both paths, committing after success or rolling back after an
            // exception.
            super.endTransaction();
            // A FULL WAL checkpoint copies the write-ahead log back into the main file. The cursor
            // is closed immediately because only the side effect is wanted. This also runs after a
            // rollback.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction. If clearAllTables was called
            // within an outer transaction, the connection is still in one after endTransaction, so
            // VACUUM is skipped and the file keeps its size.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file, giving the pages freed by the deletes back to the file
                // system.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No automatic migrations are defined, so any migration path comes only from the Migration
     * objects in the configuration.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list without reading the specs map it is given.
        return Arrays.asList();
    }

    /**
     * Returns an empty set, so Room requires no AutoMigrationSpec classes when building this
     * database.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Tells Room which type converter classes each DAO type needs. GuideDao is mapped to
     * ResultDaoImpl's list and PetDao to PetDaoImpl's, which are the same classes the two getters
     * below create.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GuideDao.class, ResultDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PetDao.class, PetDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Every caller gets the same ResultDaoImpl, built on first use with this database.
     */
    @Override
    public GuideDao getGuideDao() {
        // After the first creation, this returns without taking the lock.
        if (guideDao != null) {
            return guideDao;
        } else {
            // Both DAO getters lock on this same object, so while one DAO is being created, the
            // other getter's first call waits.
            synchronized(this) {
                // This second check is needed because two threads can both see null on the
                // unlocked read. Only the first thread to take the lock creates the instance, and
                // the second returns that same instance.
                if(guideDao == null) {
                    guideDao = new ResultDaoImpl(this);
                }
                return guideDao;
            }
        }
    }

    /**
     * Every caller gets the same PetDaoImpl held in petDao, using the same double-checked creation
     * as getGuideDao.
     */
    @Override
    public PetDao getAnalyseResultDao() {
        // After the first creation, this returns the cached instance without locking.
        if (petDao != null) {
            return petDao;
        } else {
            synchronized(this) {
                // Checks again under the lock so that two racing first calls still end up with a
                // single PetDaoImpl.
                if(petDao == null) {
                    petDao = new PetDaoImpl(this);
                }
                return petDao;
            }
        }
    }
}
