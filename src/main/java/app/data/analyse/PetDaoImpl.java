/*
 * Reads and writes a pet-care game's records (pets, props, medals, dresses, sign-ins and level
 * rewards) through Room, mapping entity objects to SQLite rows and back. The constructor builds
 * one reusable insert, delete or update adapter per entity, plus one shared statement for renaming
 * a pet. Every write method wraps its adapter call in a transaction run through CoroutinesRoom, so
 * callers suspend instead of blocking. Reads acquire a pooled RoomSQLiteQuery, bind their
 * arguments, map each cursor row to an entity by column name, and release the query when done. The
 * two Flow readers instead keep their query until the callable is finalized, because Room re-runs
 * it whenever a watched table changes.
 */
package app.data.analyse;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and assigned once in the constructor, so the adapters and their compiled
 * statements belong to the database passed in and are shared by all calls made on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PetDaoImpl implements PetDao {
  // All adapters, queries and transactions here run against this database, and each write brackets
  // its work between beginTransaction and endTransaction on it.
  public final RoomDatabase __db;

  // Writes a whole Pet row with INSERT OR REPLACE and can report the row id it produced; insertPet
  // uses it.
  public final EntityInsertionAdapter<Pet> __insertionAdapterOfPet;

  public final EntityInsertionAdapter<PropEntity> __insertionAdapterOfPropEntity;

  public final EntityInsertionAdapter<Medal> __insertionAdapterOfMedal;

  public final EntityInsertionAdapter<Dress> __insertionAdapterOfDress;

  public final EntityInsertionAdapter<SignInEntity> __insertionAdapterOfSignInEntity;

  public final EntityInsertionAdapter<LevelReward> __insertionAdapterOfLevelReward;

  // Matches props by id alone; the other PropEntity fields play no part in finding the row to
  // delete.
  public final EntityDeletionOrUpdateAdapter<PropEntity> __deletionAdapterOfPropEntity;

  // Rewrites every column of a Pet row found by its id; the id is bound twice, once as the new
  // value and once for the WHERE clause.
  public final EntityDeletionOrUpdateAdapter<Pet> __updateAdapterOfPet;

  public final EntityDeletionOrUpdateAdapter<Medal> __updateAdapterOfMedal;

  public final EntityDeletionOrUpdateAdapter<SignInEntity> __updateAdapterOfSignInEntity;

  public final EntityDeletionOrUpdateAdapter<LevelReward> __updateAdapterOfLevelReward;

  // One compiled UPDATE reused by updatePetName; each use must acquire it and release it
  // afterwards so the next call can take the same compiled statement.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePetName;

  public PetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 9 follow the column list in createQuery one for one; reordering either
    // side without the other would write values into the wrong columns with no error.
    this.__insertionAdapterOfPet = new EntityInsertionAdapter<Pet>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Pet value) {
        statement.bindLong(1, value.getPetId());
        statement.bindLong(2, value.getPetType());
        statement.bindLong(3, value.getAdoptTimeMill());
        statement.bindLong(4, value.getGold());
        statement.bindLong(5, value.getExp());
        statement.bindLong(6, value.getLevel());
        // A null name or dress id is bound as SQL NULL instead of being passed to bindString; the
        // readers below turn such a NULL back into a null field.
        if (value.getPetName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPetName());
        }
        if (value.getDressId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDressId());
        }
        statement.bindLong(9, value.getMedal());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so SQLite assigns the key for an integer
        // primary key column and insertAndReturnId reports it; a nonzero id is stored as given,
        // and OR REPLACE swaps out a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `pet` (`id`,`type`,`adopt_time_mill`,`gold`,`exp`,`level`,`name`,`dress_id`,`medal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    // Props follow the same rule as pets: an id of 0 becomes NULL on insert, while pet_id is bound
    // exactly as set on the entity, so the caller decides which pet a prop belongs to.
    this.__insertionAdapterOfPropEntity = new EntityInsertionAdapter<PropEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, PropEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getPetId());
        statement.bindLong(3, value.getStatus());
        statement.bindLong(4, value.getType());
        // The only nullable prop field is the get-way string; every other prop column is bound as
        // a long.
        if (value.getGetWay() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getGetWay());
        }
        statement.bindLong(6, value.getExp());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `prop` (`id`,`pet_id`,`status`,`type`,`get_way`,`exp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    // Medal rows have no nullif on pet_id, so the pet id is stored exactly as given, 0 included;
    // the 39 bind positions match the 39 columns, which are pet_id, eighteen use/reward count
    // pairs, own and spend.
    this.__insertionAdapterOfMedal = new EntityInsertionAdapter<Medal>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Medal value) {
        statement.bindLong(1, value.getPetId());
        statement.bindLong(2, value.getBottleUseCount());
        statement.bindLong(3, value.getBottleRewardCount());
        statement.bindLong(4, value.getLollipopUseCount());
        statement.bindLong(5, value.getLollipopRewardCount());
        statement.bindLong(6, value.getFeastUseCount());
        statement.bindLong(7, value.getFeastRewardCount());
        statement.bindLong(8, value.getDiapersUseCount());
        statement.bindLong(9, value.getDiapersRewardCount());
        statement.bindLong(10, value.getShowerUseCount());
        statement.bindLong(11, value.getShowerRewardCount());
        statement.bindLong(12, value.getBathtubUseCount());
        statement.bindLong(13, value.getBathtubRewardCount());
        statement.bindLong(14, value.getBallUseCount());
        statement.bindLong(15, value.getBallRewardCount());
        statement.bindLong(16, value.getKiteUseCount());
        statement.bindLong(17, value.getKiteRewardCount());
        statement.bindLong(18, value.getGamesUseCount());
        statement.bindLong(19, value.getGamesRewardCount());
        statement.bindLong(20, value.getMedicineUseCount());
        statement.bindLong(21, value.getMedicineRewardCount());
        statement.bindLong(22, value.getInjectUseCount());
        statement.bindLong(23, value.getInjectRewardCount());
        statement.bindLong(24, value.getAmbulanceUseCount());
        statement.bindLong(25, value.getAmbulanceRewardCount());
        statement.bindLong(26, value.getMusicUseCount());
        statement.bindLong(27, value.getMusicRewardCount());
        statement.bindLong(28, value.getArtUseCount());
        statement.bindLong(29, value.getArtRewardCount());
        statement.bindLong(30, value.getMartialArtsUseCount());
        statement.bindLong(31, value.getMartialArtsRewardCount());
        statement.bindLong(32, value.getClimbUseCount());
        statement.bindLong(33, value.getClimbRewardCount());
        statement.bindLong(34, value.getWriteLettersUseCount());
        statement.bindLong(35, value.getWriteLettersRewardCount());
        statement.bindLong(36, value.getShoppingUseCount());
        statement.bindLong(37, value.getShoppingRewardCount());
        // The own and spend counts go to columns named own and spend, without the _count suffix
        // the other counters carry, so a name-based search for "_count" misses them.
        statement.bindLong(38, value.getOwnCount());
        statement.bindLong(39, value.getSpendCount());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `medal` (`pet_id`,`bottle_use_count`,`bottle_reward_count`,`lollipop_use_count`,`lollipop_reward_count`,`feast_use_count`,`feast_reward_count`,`diapers_use_count`,`diapers_reward_count`,`shower_use_count`,`shower_reward_count`,`bathtub_use_count`,`bathtub_reward_count`,`ball_use_count`,`ball_reward_count`,`kite_use_count`,`kite_reward_count`,`games_use_count`,`games_reward_count`,`medicine_use_count`,`medicine_reward_count`,`inject_use_count`,`inject_reward_count`,`ambulance_use_count`,`ambulance_reward_count`,`music_use_count`,`music_reward_count`,`art_use_count`,`art_reward_count`,`martial_arts_use_count`,`martial_arts_reward_count`,`climb_use_count`,`climb_reward_count`,`write_letters_use_count`,`write_letters_reward_count`,`shopping_use_count`,`shopping_reward_count`,`own`,`spend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Dress ids are strings, so no 0-to-NULL rule applies; a null dress id, image URL or resource
    // URL is bound as NULL and only the price and pet id are numeric.
    this.__insertionAdapterOfDress = new EntityInsertionAdapter<Dress>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Dress value) {
        if (value.getDressId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDressId());
        }
        statement.bindLong(2, value.getPetId());
        if (value.getImgUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getImgUrl());
        }
        if (value.getResUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getResUrl());
        }
        statement.bindLong(5, value.getPrice());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dress` (`dress_id`,`pet_id`,`img_url`,`res_url`,`price`) VALUES (?,?,?,?,?)";
      }
    };
    // A sign-in row is just a string id and a content string, both nullable, and OR REPLACE lets a
    // repeat insert overwrite a row that conflicts on a unique key.
    this.__insertionAdapterOfSignInEntity = new EntityInsertionAdapter<SignInEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SignInEntity value) {
        if (value.getSigninId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSigninId());
        }
        if (value.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContent());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `signin` (`signin_id`,`content`) VALUES (?,?)";
      }
    };
    this.__insertionAdapterOfLevelReward = new EntityInsertionAdapter<LevelReward>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, LevelReward value) {
        statement.bindLong(1, value.getPetId());
        statement.bindLong(2, value.getLevel());
        statement.bindLong(3, value.getRewardGold());
        // The collected flag is stored as 1 for true and 0 for false; getUncollectedLevelRewards
        // filters on is_collect = 0 and reads any nonzero value back as true, so the two sides
        // must keep this encoding.
        final int _tmp;
        _tmp = value.isCollect() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `level_reward` (`pet_id`,`level`,`reward_gold`,`is_collect`) VALUES (?,?,?,?)";
      }
    };
    // Deletes by id only, so a PropEntity whose other fields are stale still removes the row with
    // its id, and an id with no row removes nothing without error.
    this.__deletionAdapterOfPropEntity = new EntityDeletionOrUpdateAdapter<PropEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, PropEntity value) {
        statement.bindLong(1, value.getId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `prop` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfPet = new EntityDeletionOrUpdateAdapter<Pet>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Pet value) {
        // Positions 1 to 9 carry the new values in the same order as the insert adapter's binding.
        statement.bindLong(1, value.getPetId());
        statement.bindLong(2, value.getPetType());
        statement.bindLong(3, value.getAdoptTimeMill());
        statement.bindLong(4, value.getGold());
        statement.bindLong(5, value.getExp());
        statement.bindLong(6, value.getLevel());
        if (value.getPetName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPetName());
        }
        if (value.getDressId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDressId());
        }
        statement.bindLong(9, value.getMedal());
        // Position 10 feeds WHERE `id` = ?, and since both it and position 1 come from getPetId,
        // this adapter can rewrite a pet's columns but cannot move a row to a different id.
        statement.bindLong(10, value.getPetId());
      }

      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint failure throw; the calling write method then skips
        // setTransactionSuccessful, so endTransaction rolls back the whole batch, not just the
        // failed row.
        return "UPDATE OR ABORT `pet` SET `id` = ?,`type` = ?,`adopt_time_mill` = ?,`gold` = ?,`exp` = ?,`level` = ?,`name` = ?,`dress_id` = ?,`medal` = ? WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfMedal = new EntityDeletionOrUpdateAdapter<Medal>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Medal value) {
        // Bindings 1 to 39 repeat the insert adapter's order exactly, so a new medal column has to
        // be added to both adapters, the SET list, getMedalByPetId's reader and the Medal
        // constructor together.
        statement.bindLong(1, value.getPetId());
        statement.bindLong(2, value.getBottleUseCount());
        statement.bindLong(3, value.getBottleRewardCount());
        statement.bindLong(4, value.getLollipopUseCount());
        statement.bindLong(5, value.getLollipopRewardCount());
        statement.bindLong(6, value.getFeastUseCount());
        statement.bindLong(7, value.getFeastRewardCount());
        statement.bindLong(8, value.getDiapersUseCount());
        statement.bindLong(9, value.getDiapersRewardCount());
        statement.bindLong(10, value.getShowerUseCount());
        statement.bindLong(11, value.getShowerRewardCount());
        statement.bindLong(12, value.getBathtubUseCount());
        statement.bindLong(13, value.getBathtubRewardCount());
        statement.bindLong(14, value.getBallUseCount());
        statement.bindLong(15, value.getBallRewardCount());
        statement.bindLong(16, value.getKiteUseCount());
        statement.bindLong(17, value.getKiteRewardCount());
        statement.bindLong(18, value.getGamesUseCount());
        statement.bindLong(19, value.getGamesRewardCount());
        statement.bindLong(20, value.getMedicineUseCount());
        statement.bindLong(21, value.getMedicineRewardCount());
        statement.bindLong(22, value.getInjectUseCount());
        statement.bindLong(23, value.getInjectRewardCount());
        statement.bindLong(24, value.getAmbulanceUseCount());
        statement.bindLong(25, value.getAmbulanceRewardCount());
        statement.bindLong(26, value.getMusicUseCount());
        statement.bindLong(27, value.getMusicRewardCount());
        statement.bindLong(28, value.getArtUseCount());
        statement.bindLong(29, value.getArtRewardCount());
        statement.bindLong(30, value.getMartialArtsUseCount());
        statement.bindLong(31, value.getMartialArtsRewardCount());
        statement.bindLong(32, value.getClimbUseCount());
        statement.bindLong(33, value.getClimbRewardCount());
        statement.bindLong(34, value.getWriteLettersUseCount());
        statement.bindLong(35, value.getWriteLettersRewardCount());
        statement.bindLong(36, value.getShoppingUseCount());
        statement.bindLong(37, value.getShoppingRewardCount());
        statement.bindLong(38, value.getOwnCount());
        statement.bindLong(39, value.getSpendCount());
        // Position 40 is the WHERE key, so each medal row is found by the same pet id that
        // position 1 writes back.
        statement.bindLong(40, value.getPetId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `medal` SET `pet_id` = ?,`bottle_use_count` = ?,`bottle_reward_count` = ?,`lollipop_use_count` = ?,`lollipop_reward_count` = ?,`feast_use_count` = ?,`feast_reward_count` = ?,`diapers_use_count` = ?,`diapers_reward_count` = ?,`shower_use_count` = ?,`shower_reward_count` = ?,`bathtub_use_count` = ?,`bathtub_reward_count` = ?,`ball_use_count` = ?,`ball_reward_count` = ?,`kite_use_count` = ?,`kite_reward_count` = ?,`games_use_count` = ?,`games_reward_count` = ?,`medicine_use_count` = ?,`medicine_reward_count` = ?,`inject_use_count` = ?,`inject_reward_count` = ?,`ambulance_use_count` = ?,`ambulance_reward_count` = ?,`music_use_count` = ?,`music_reward_count` = ?,`art_use_count` = ?,`art_reward_count` = ?,`martial_arts_use_count` = ?,`martial_arts_reward_count` = ?,`climb_use_count` = ?,`climb_reward_count` = ?,`write_letters_use_count` = ?,`write_letters_reward_count` = ?,`shopping_use_count` = ?,`shopping_reward_count` = ?,`own` = ?,`spend` = ? WHERE `pet_id` = ?";
      }
    };
    this.__updateAdapterOfSignInEntity = new EntityDeletionOrUpdateAdapter<SignInEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SignInEntity value) {
        if (value.getSigninId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSigninId());
        }
        if (value.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContent());
        }
        // The sign-in id is bound a third time for the WHERE clause; with a null id the clause
        // becomes signin_id = NULL, which matches no row in SQL, so nothing is updated.
        if (value.getSigninId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSigninId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `signin` SET `signin_id` = ?,`content` = ? WHERE `signin_id` = ?";
      }
    };
    this.__updateAdapterOfLevelReward = new EntityDeletionOrUpdateAdapter<LevelReward>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, LevelReward value) {
        statement.bindLong(1, value.getPetId());
        statement.bindLong(2, value.getLevel());
        statement.bindLong(3, value.getRewardGold());
        final int _tmp;
        _tmp = value.isCollect() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Level rewards are keyed by the pair of pet id and level, so positions 5 and 6 repeat
        // both; for example, a reward for pet 3 at level 4 updates only the row where pet_id = 3
        // and level = 4.
        statement.bindLong(5, value.getPetId());
        statement.bindLong(6, value.getLevel());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `level_reward` SET `pet_id` = ?,`level` = ?,`reward_gold` = ?,`is_collect` = ? WHERE `pet_id` = ? AND `level` = ?";
      }
    };
    // Parameter 1 is the new name and parameter 2 the pet id, the order updatePetName binds them
    // in.
    this.__preparedStmtOfUpdatePetName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pet SET name=? WHERE id=?";
        return _query;
      }
    };
  }

  // No type converters are needed: every column here maps to a long, an int or a String, and the
  // one boolean is converted to 1 or 0 inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertPet(final Pet pet, final Continuation<? super Long> p1) {
    // The true flag runs the callable on Room's transaction executor, so the caller's coroutine
    // suspends until the insert finishes and then receives the row id as a Long.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // beginTransaction comes first and endTransaction sits in finally; without the finally a
        // failed insert would leave the database inside an open transaction.
        __db.beginTransaction();
        try {
          // The boxed row id is the id SQLite assigned when the pet arrived with id 0, or the
          // given id otherwise.
          final Long _result = __insertionAdapterOfPet.insertAndReturnId(pet);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertProps(final PropEntity[] props, final Continuation<? super List<Long>> p1) {
    // Returns one row id per prop in array order, for example a list of three ids for three props;
    // an empty array yields an empty list, and a failure partway rolls back the props already
    // written.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfPropEntity.insertAndReturnIdsList(props);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertMedals(final Medal[] medals, final Continuation<? super List<Long>> p1) {
    // Inserts the whole medal array in one transaction; with OR REPLACE, a medal whose pet id
    // already has a row replaces that row when pet_id is a unique key, and the list holds one id
    // per medal in input order.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfMedal.insertAndReturnIdsList(medals);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Inserts dresses in one transaction and returns one row id per dress, in the order of the
  // array.
  @Override
  public Object insertItems(final Dress[] dress, final Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDress.insertAndReturnIdsList(dress);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // insert on the adapter returns nothing, so the callable hands back Unit.INSTANCE for the
  // suspending caller.
  @Override
  public Object insertSignIn(final SignInEntity signin, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSignInEntity.insert(signin);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // All rewards in the array are inserted under one transaction, so either every reward is stored
  // or, when one insert throws, none are.
  @Override
  public Object insertLevelRewards(final LevelReward[] rewards,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLevelReward.insert(rewards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // handleMultiple runs the DELETE once per prop and returns a count of removed rows, which this
  // method drops, so deleting props that no longer exist is silent.
  @Override
  public Object deleteProps(final PropEntity[] props, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPropEntity.handleMultiple(props);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Each pet is rewritten in full; a pet whose id has no row matches nothing and is skipped
  // without error, since an UPDATE that matches no row simply changes 0 rows.
  @Override
  public Object updatePets(final Pet[] pets, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPet.handleMultiple(pets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Updates every medal by pet id under one transaction; an abort on any medal rolls back the
  // earlier ones too.
  @Override
  public Object updateMedals(final Medal[] medals, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMedal.handleMultiple(medals);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // handle updates a single sign-in; its affected-row count is discarded, so a missing id goes
  // unreported.
  @Override
  public Object updateSignIn(final SignInEntity signin, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSignInEntity.handle(signin);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Each reward is matched by pet id and level together; rewards whose pair has no row are skipped
  // silently.
  @Override
  public Object updateLevelRewards(final LevelReward[] rewards,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLevelReward.handleMultiple(rewards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Changes only the name column of one pet, leaving gold, exp and the rest untouched, unlike
  // updatePets, which rewrites every column from the entity it is given.
  @Override
  public Object updatePetName(final long petId, final String name,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement, which must be handed back through release
        // below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePetName.acquire();
        int _argIndex = 1;
        // A null name is bound as SQL NULL, clearing the stored name.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, petId);
        // The arguments are bound before the transaction opens; executeUpdateDelete then runs
        // inside it, and its count of changed rows is dropped, so an unknown pet id goes
        // unnoticed.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release runs in finally after endTransaction, so the shared statement is returned even
          // when the update throws; skipping it would leave the statement marked as in use.
          __preparedStmtOfUpdatePetName.release(_stmt);
        }
      }
    }, p2);
  }

  // Unlike the other readers this is a blocking call: the query runs on the caller's thread and
  // the list is returned directly rather than through a continuation.
  @Override
  public List<Pet> getPetsByType(final int type) {
    final String _sql = "SELECT * FROM pet WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Throws when called from inside a suspending Room transaction, where a blocking query on the
    // current thread is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order SELECT *
      // returns; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAdoptTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "adopt_time_mill");
      final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDressId = CursorUtil.getColumnIndexOrThrow(_cursor, "dress_id");
      final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
      // The list is sized from the cursor's row count; a type with no pets gives an empty list,
      // never null.
      final List<Pet> _result = new ArrayList<Pet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Pet _item;
        final long _tmpPetId;
        _tmpPetId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpPetType;
        _tmpPetType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpAdoptTimeMill;
        _tmpAdoptTimeMill = _cursor.getLong(_cursorIndexOfAdoptTimeMill);
        final int _tmpGold;
        _tmpGold = _cursor.getInt(_cursorIndexOfGold);
        final int _tmpExp;
        _tmpExp = _cursor.getInt(_cursorIndexOfExp);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpPetName;
        // A NULL name or dress id comes back as a null field, matching how the adapters write a
        // null.
        if (_cursor.isNull(_cursorIndexOfPetName)) {
          _tmpPetName = null;
        } else {
          _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
        }
        final String _tmpDressId;
        if (_cursor.isNull(_cursorIndexOfDressId)) {
          _tmpDressId = null;
        } else {
          _tmpDressId = _cursor.getString(_cursorIndexOfDressId);
        }
        final int _tmpMedal;
        _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
        _item = new Pet(_tmpPetId,_tmpPetType,_tmpAdoptTimeMill,_tmpGold,_tmpExp,_tmpLevel,_tmpPetName,_tmpDressId,_tmpMedal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released to its pool, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The query is built and bound on the caller's thread, then run on Room's executor with
  // inTransaction false; the cancellation signal lets Room stop the running query when the
  // caller's coroutine is cancelled.
  @Override
  public Object getAllPets(final Continuation<? super List<Pet>> p1) {
    final String _sql = "SELECT * FROM pet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Pet>>() {
      @Override
      public List<Pet> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAdoptTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "adopt_time_mill");
          final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
          final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDressId = CursorUtil.getColumnIndexOrThrow(_cursor, "dress_id");
          final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
          // Each row becomes one Pet, in the order the database returns them, since the query has
          // no ORDER BY.
          final List<Pet> _result = new ArrayList<Pet>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pet _item;
            final long _tmpPetId;
            _tmpPetId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpPetType;
            _tmpPetType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpAdoptTimeMill;
            _tmpAdoptTimeMill = _cursor.getLong(_cursorIndexOfAdoptTimeMill);
            final int _tmpGold;
            _tmpGold = _cursor.getInt(_cursorIndexOfGold);
            final int _tmpExp;
            _tmpExp = _cursor.getInt(_cursorIndexOfExp);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpPetName;
            if (_cursor.isNull(_cursorIndexOfPetName)) {
              _tmpPetName = null;
            } else {
              _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
            }
            final String _tmpDressId;
            if (_cursor.isNull(_cursorIndexOfDressId)) {
              _tmpDressId = null;
            } else {
              _tmpDressId = _cursor.getString(_cursorIndexOfDressId);
            }
            final int _tmpMedal;
            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
            _item = new Pet(_tmpPetId,_tmpPetType,_tmpAdoptTimeMill,_tmpGold,_tmpExp,_tmpLevel,_tmpPetName,_tmpDressId,_tmpMedal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Resumes with null when no pet has the given id; only the first row is read, which is the only
  // one when id is unique.
  @Override
  public Object getPetById(final long petId, final Continuation<? super Pet> p1) {
    final String _sql = "SELECT * FROM pet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, petId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Pet>() {
      @Override
      public Pet call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAdoptTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "adopt_time_mill");
          final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
          final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDressId = CursorUtil.getColumnIndexOrThrow(_cursor, "dress_id");
          final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
          final Pet _result;
          // moveToFirst is false on an empty result, which is what sends the null branch below.
          if (_cursor.moveToFirst()) {
            final long _tmpPetId;
            _tmpPetId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpPetType;
            _tmpPetType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpAdoptTimeMill;
            _tmpAdoptTimeMill = _cursor.getLong(_cursorIndexOfAdoptTimeMill);
            final int _tmpGold;
            _tmpGold = _cursor.getInt(_cursorIndexOfGold);
            final int _tmpExp;
            _tmpExp = _cursor.getInt(_cursorIndexOfExp);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpPetName;
            if (_cursor.isNull(_cursorIndexOfPetName)) {
              _tmpPetName = null;
            } else {
              _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
            }
            final String _tmpDressId;
            if (_cursor.isNull(_cursorIndexOfDressId)) {
              _tmpDressId = null;
            } else {
              _tmpDressId = _cursor.getString(_cursorIndexOfDressId);
            }
            final int _tmpMedal;
            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
            _result = new Pet(_tmpPetId,_tmpPetType,_tmpAdoptTimeMill,_tmpGold,_tmpExp,_tmpLevel,_tmpPetName,_tmpDressId,_tmpMedal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // The Flow re-runs this query whenever Room marks the pet table changed, emitting the current
  // pet or null; the query is bound once here and reused for every run.
  @Override
  public Flow<Pet> observePetById(final long petId) {
    final String _sql = "SELECT * FROM pet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, petId);
    // Only the pet table is watched, so a change to another table, prop included, does not cause a
    // new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pet"}, new Callable<Pet>() {
      @Override
      public Pet call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAdoptTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "adopt_time_mill");
          final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
          final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDressId = CursorUtil.getColumnIndexOrThrow(_cursor, "dress_id");
          final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
          final Pet _result;
          if (_cursor.moveToFirst()) {
            final long _tmpPetId;
            _tmpPetId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpPetType;
            _tmpPetType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpAdoptTimeMill;
            _tmpAdoptTimeMill = _cursor.getLong(_cursorIndexOfAdoptTimeMill);
            final int _tmpGold;
            _tmpGold = _cursor.getInt(_cursorIndexOfGold);
            final int _tmpExp;
            _tmpExp = _cursor.getInt(_cursorIndexOfExp);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpPetName;
            if (_cursor.isNull(_cursorIndexOfPetName)) {
              _tmpPetName = null;
            } else {
              _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
            }
            final String _tmpDressId;
            if (_cursor.isNull(_cursorIndexOfDressId)) {
              _tmpDressId = null;
            } else {
              _tmpDressId = _cursor.getString(_cursorIndexOfDressId);
            }
            final int _tmpMedal;
            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
            _result = new Pet(_tmpPetId,_tmpPetType,_tmpAdoptTimeMill,_tmpGold,_tmpExp,_tmpLevel,_tmpPetName,_tmpDressId,_tmpMedal);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query must survive for the next
          // emission.
          _cursor.close();
        }
      }

      // The query is released when the callable is finalized, after the Flow can no longer re-run
      // it, instead of after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits a pet together with its props, or null when the pet does not exist, and emits again when
  // either table changes.
  @Override
  public Flow<PetWithProps> observePetWithProps(final long petId) {
    final String _sql = "SELECT * FROM pet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, petId);
    // Both prop and pet are watched, since the result depends on both, and the true flag runs each
    // emission's work on Room's transaction executor.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"prop","pet"}, new Callable<PetWithProps>() {
      @Override
      public PetWithProps call() throws Exception {
        // The pet row and the prop lookup are read inside one transaction, so a write landing
        // between the two reads cannot pair a pet with props from a different moment.
        __db.beginTransaction();
        try {
          // The true argument lets Room copy the cursor so it stays usable while the relation
          // query runs on the same connection.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAdoptTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "adopt_time_mill");
            final int _cursorIndexOfGold = CursorUtil.getColumnIndexOrThrow(_cursor, "gold");
            final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfPetName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDressId = CursorUtil.getColumnIndexOrThrow(_cursor, "dress_id");
            final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
            // Maps each pet id on the cursor to the list that will receive its props.
            final LongSparseArray<ArrayList<PropEntity>> _collectionProps = new LongSparseArray<ArrayList<PropEntity>>();
            // The first pass only gathers keys; an empty list is registered for each pet id, so a
            // pet with no props still gets an empty list rather than null.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PropEntity> _tmpPropsCollection = _collectionProps.get(_tmpKey);
              if (_tmpPropsCollection == null) {
                _tmpPropsCollection = new ArrayList<PropEntity>();
                _collectionProps.put(_tmpKey, _tmpPropsCollection);
              }
            }
            // The cursor is rewound after the key pass so the pet row can be read again in the
            // second pass.
            _cursor.moveToPosition(-1);
            // Fills the lists in place with every prop whose pet_id is one of the collected keys,
            // using one IN query.
            __fetchRelationshipPropAsPropEntity(_collectionProps);
            final PetWithProps _result;
            // Only the first row is turned into a result, which is the only one when id is unique.
            if (_cursor.moveToFirst()) {
              final Pet _tmpPet;
              final long _tmpPetId;
              _tmpPetId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpPetType;
              _tmpPetType = _cursor.getInt(_cursorIndexOfType);
              final long _tmpAdoptTimeMill;
              _tmpAdoptTimeMill = _cursor.getLong(_cursorIndexOfAdoptTimeMill);
              final int _tmpGold;
              _tmpGold = _cursor.getInt(_cursorIndexOfGold);
              final int _tmpExp;
              _tmpExp = _cursor.getInt(_cursorIndexOfExp);
              final int _tmpLevel;
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              final String _tmpPetName;
              if (_cursor.isNull(_cursorIndexOfPetName)) {
                _tmpPetName = null;
              } else {
                _tmpPetName = _cursor.getString(_cursorIndexOfPetName);
              }
              final String _tmpDressId;
              if (_cursor.isNull(_cursorIndexOfDressId)) {
                _tmpDressId = null;
              } else {
                _tmpDressId = _cursor.getString(_cursorIndexOfDressId);
              }
              final int _tmpMedal;
              _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
              _tmpPet = new Pet(_tmpPetId,_tmpPetType,_tmpAdoptTimeMill,_tmpGold,_tmpExp,_tmpLevel,_tmpPetName,_tmpDressId,_tmpMedal);
              final ArrayList<PropEntity> _tmpPropsCollection_1;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpPropsCollection_1 = _collectionProps.get(_tmpKey_1);
              // Falls back to a fresh empty list if the key has no entry, so PetWithProps never
              // receives a null prop list.
              final ArrayList<PropEntity> _tmpProps = _tmpPropsCollection_1 != null ? _tmpPropsCollection_1 : new ArrayList<PropEntity>();
              _result = new PetWithProps(_tmpPet,_tmpProps);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the result is built, so a failure
            // during mapping ends it without success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released only when the callable is finalized, since every emission reuses this bound
      // query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Resumes with the medal row for the pet, or null when the pet has none yet.
  @Override
  public Object getMedalByPetId(final long petId, final Continuation<? super Medal> p1) {
    final String _sql = "SELECT * FROM medal WHERE pet_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, petId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Medal>() {
      @Override
      public Medal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each of the 39 columns is located by name, so a renamed column fails here with
          // IllegalArgumentException rather than producing a wrong value.
          final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
          final int _cursorIndexOfBottleUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bottle_use_count");
          final int _cursorIndexOfBottleRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bottle_reward_count");
          final int _cursorIndexOfLollipopUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lollipop_use_count");
          final int _cursorIndexOfLollipopRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lollipop_reward_count");
          final int _cursorIndexOfFeastUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "feast_use_count");
          final int _cursorIndexOfFeastRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "feast_reward_count");
          final int _cursorIndexOfDiapersUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "diapers_use_count");
          final int _cursorIndexOfDiapersRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "diapers_reward_count");
          final int _cursorIndexOfShowerUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shower_use_count");
          final int _cursorIndexOfShowerRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shower_reward_count");
          final int _cursorIndexOfBathtubUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bathtub_use_count");
          final int _cursorIndexOfBathtubRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bathtub_reward_count");
          final int _cursorIndexOfBallUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_use_count");
          final int _cursorIndexOfBallRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ball_reward_count");
          final int _cursorIndexOfKiteUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "kite_use_count");
          final int _cursorIndexOfKiteRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "kite_reward_count");
          final int _cursorIndexOfGamesUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "games_use_count");
          final int _cursorIndexOfGamesRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "games_reward_count");
          final int _cursorIndexOfMedicineUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "medicine_use_count");
          final int _cursorIndexOfMedicineRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "medicine_reward_count");
          final int _cursorIndexOfInjectUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inject_use_count");
          final int _cursorIndexOfInjectRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "inject_reward_count");
          final int _cursorIndexOfAmbulanceUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ambulance_use_count");
          final int _cursorIndexOfAmbulanceRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ambulance_reward_count");
          final int _cursorIndexOfMusicUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "music_use_count");
          final int _cursorIndexOfMusicRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "music_reward_count");
          final int _cursorIndexOfArtUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "art_use_count");
          final int _cursorIndexOfArtRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "art_reward_count");
          final int _cursorIndexOfMartialArtsUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "martial_arts_use_count");
          final int _cursorIndexOfMartialArtsRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "martial_arts_reward_count");
          final int _cursorIndexOfClimbUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "climb_use_count");
          final int _cursorIndexOfClimbRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "climb_reward_count");
          final int _cursorIndexOfWriteLettersUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "write_letters_use_count");
          final int _cursorIndexOfWriteLettersRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "write_letters_reward_count");
          final int _cursorIndexOfShoppingUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shopping_use_count");
          final int _cursorIndexOfShoppingRewardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shopping_reward_count");
          // The own and spend counts are read from the columns own and spend, the two names that
          // break the _count pattern.
          final int _cursorIndexOfOwnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "own");
          final int _cursorIndexOfSpendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "spend");
          final Medal _result;
          if (_cursor.moveToFirst()) {
            final long _tmpPetId;
            _tmpPetId = _cursor.getLong(_cursorIndexOfPetId);
            final int _tmpBottleUseCount;
            _tmpBottleUseCount = _cursor.getInt(_cursorIndexOfBottleUseCount);
            final int _tmpBottleRewardCount;
            _tmpBottleRewardCount = _cursor.getInt(_cursorIndexOfBottleRewardCount);
            final int _tmpLollipopUseCount;
            _tmpLollipopUseCount = _cursor.getInt(_cursorIndexOfLollipopUseCount);
            final int _tmpLollipopRewardCount;
            _tmpLollipopRewardCount = _cursor.getInt(_cursorIndexOfLollipopRewardCount);
            final int _tmpFeastUseCount;
            _tmpFeastUseCount = _cursor.getInt(_cursorIndexOfFeastUseCount);
            final int _tmpFeastRewardCount;
            _tmpFeastRewardCount = _cursor.getInt(_cursorIndexOfFeastRewardCount);
            final int _tmpDiapersUseCount;
            _tmpDiapersUseCount = _cursor.getInt(_cursorIndexOfDiapersUseCount);
            final int _tmpDiapersRewardCount;
            _tmpDiapersRewardCount = _cursor.getInt(_cursorIndexOfDiapersRewardCount);
            final int _tmpShowerUseCount;
            _tmpShowerUseCount = _cursor.getInt(_cursorIndexOfShowerUseCount);
            final int _tmpShowerRewardCount;
            _tmpShowerRewardCount = _cursor.getInt(_cursorIndexOfShowerRewardCount);
            final int _tmpBathtubUseCount;
            _tmpBathtubUseCount = _cursor.getInt(_cursorIndexOfBathtubUseCount);
            final int _tmpBathtubRewardCount;
            _tmpBathtubRewardCount = _cursor.getInt(_cursorIndexOfBathtubRewardCount);
            final int _tmpBallUseCount;
            _tmpBallUseCount = _cursor.getInt(_cursorIndexOfBallUseCount);
            final int _tmpBallRewardCount;
            _tmpBallRewardCount = _cursor.getInt(_cursorIndexOfBallRewardCount);
            final int _tmpKiteUseCount;
            _tmpKiteUseCount = _cursor.getInt(_cursorIndexOfKiteUseCount);
            final int _tmpKiteRewardCount;
            _tmpKiteRewardCount = _cursor.getInt(_cursorIndexOfKiteRewardCount);
            final int _tmpGamesUseCount;
            _tmpGamesUseCount = _cursor.getInt(_cursorIndexOfGamesUseCount);
            final int _tmpGamesRewardCount;
            _tmpGamesRewardCount = _cursor.getInt(_cursorIndexOfGamesRewardCount);
            final int _tmpMedicineUseCount;
            _tmpMedicineUseCount = _cursor.getInt(_cursorIndexOfMedicineUseCount);
            final int _tmpMedicineRewardCount;
            _tmpMedicineRewardCount = _cursor.getInt(_cursorIndexOfMedicineRewardCount);
            final int _tmpInjectUseCount;
            _tmpInjectUseCount = _cursor.getInt(_cursorIndexOfInjectUseCount);
            final int _tmpInjectRewardCount;
            _tmpInjectRewardCount = _cursor.getInt(_cursorIndexOfInjectRewardCount);
            final int _tmpAmbulanceUseCount;
            _tmpAmbulanceUseCount = _cursor.getInt(_cursorIndexOfAmbulanceUseCount);
            final int _tmpAmbulanceRewardCount;
            _tmpAmbulanceRewardCount = _cursor.getInt(_cursorIndexOfAmbulanceRewardCount);
            final int _tmpMusicUseCount;
            _tmpMusicUseCount = _cursor.getInt(_cursorIndexOfMusicUseCount);
            final int _tmpMusicRewardCount;
            _tmpMusicRewardCount = _cursor.getInt(_cursorIndexOfMusicRewardCount);
            final int _tmpArtUseCount;
            _tmpArtUseCount = _cursor.getInt(_cursorIndexOfArtUseCount);
            final int _tmpArtRewardCount;
            _tmpArtRewardCount = _cursor.getInt(_cursorIndexOfArtRewardCount);
            final int _tmpMartialArtsUseCount;
            _tmpMartialArtsUseCount = _cursor.getInt(_cursorIndexOfMartialArtsUseCount);
            final int _tmpMartialArtsRewardCount;
            _tmpMartialArtsRewardCount = _cursor.getInt(_cursorIndexOfMartialArtsRewardCount);
            final int _tmpClimbUseCount;
            _tmpClimbUseCount = _cursor.getInt(_cursorIndexOfClimbUseCount);
            final int _tmpClimbRewardCount;
            _tmpClimbRewardCount = _cursor.getInt(_cursorIndexOfClimbRewardCount);
            final int _tmpWriteLettersUseCount;
            _tmpWriteLettersUseCount = _cursor.getInt(_cursorIndexOfWriteLettersUseCount);
            final int _tmpWriteLettersRewardCount;
            _tmpWriteLettersRewardCount = _cursor.getInt(_cursorIndexOfWriteLettersRewardCount);
            final int _tmpShoppingUseCount;
            _tmpShoppingUseCount = _cursor.getInt(_cursorIndexOfShoppingUseCount);
            final int _tmpShoppingRewardCount;
            _tmpShoppingRewardCount = _cursor.getInt(_cursorIndexOfShoppingRewardCount);
            final int _tmpOwnCount;
            _tmpOwnCount = _cursor.getInt(_cursorIndexOfOwnCount);
            final int _tmpSpendCount;
            _tmpSpendCount = _cursor.getInt(_cursorIndexOfSpendCount);
            // The 39 arguments must follow the Medal constructor's parameter order; since all
            // counters are ints, a swap between two of them would compile and silently mix up
            // counts.
            _result = new Medal(_tmpPetId,_tmpBottleUseCount,_tmpBottleRewardCount,_tmpLollipopUseCount,_tmpLollipopRewardCount,_tmpFeastUseCount,_tmpFeastRewardCount,_tmpDiapersUseCount,_tmpDiapersRewardCount,_tmpShowerUseCount,_tmpShowerRewardCount,_tmpBathtubUseCount,_tmpBathtubRewardCount,_tmpBallUseCount,_tmpBallRewardCount,_tmpKiteUseCount,_tmpKiteRewardCount,_tmpGamesUseCount,_tmpGamesRewardCount,_tmpMedicineUseCount,_tmpMedicineRewardCount,_tmpInjectUseCount,_tmpInjectRewardCount,_tmpAmbulanceUseCount,_tmpAmbulanceRewardCount,_tmpMusicUseCount,_tmpMusicRewardCount,_tmpArtUseCount,_tmpArtRewardCount,_tmpMartialArtsUseCount,_tmpMartialArtsRewardCount,_tmpClimbUseCount,_tmpClimbRewardCount,_tmpWriteLettersUseCount,_tmpWriteLettersRewardCount,_tmpShoppingUseCount,_tmpShoppingRewardCount,_tmpOwnCount,_tmpSpendCount);
          } else {
            // No medal row for the pet gives null, not a zero-filled Medal.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object getSignIn(final String signinId,
      final Continuation<? super SignInEntity> p1) {
    final String _sql = "SELECT * FROM signin WHERE signin_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and signin_id = NULL matches no row in SQL, so a null id always
    // leads to a null result.
    if (signinId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, signinId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SignInEntity>() {
      @Override
      public SignInEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSigninId = CursorUtil.getColumnIndexOrThrow(_cursor, "signin_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final SignInEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpSigninId;
            if (_cursor.isNull(_cursorIndexOfSigninId)) {
              _tmpSigninId = null;
            } else {
              _tmpSigninId = _cursor.getString(_cursorIndexOfSigninId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            // Both fields may be null here, as a NULL column is turned back into a null string.
            _result = new SignInEntity(_tmpSigninId,_tmpContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns props of one type across every pet, since the query has no pet_id filter; no match
  // gives an empty list.
  @Override
  public Object getPropsByType(final int type,
      final Continuation<? super List<PropEntity>> p1) {
    final String _sql = "SELECT * FROM prop WHERE type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PropEntity>>() {
      @Override
      public List<PropEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGetWay = CursorUtil.getColumnIndexOrThrow(_cursor, "get_way");
          final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
          final List<PropEntity> _result = new ArrayList<PropEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PropEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPetId;
            _tmpPetId = _cursor.getLong(_cursorIndexOfPetId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpGetWay;
            if (_cursor.isNull(_cursorIndexOfGetWay)) {
              _tmpGetWay = null;
            } else {
              _tmpGetWay = _cursor.getString(_cursorIndexOfGetWay);
            }
            final int _tmpExp;
            _tmpExp = _cursor.getInt(_cursorIndexOfExp);
            // Each PropEntity keeps its stored id, so passing it to deleteProps later removes
            // exactly this row.
            _item = new PropEntity(_tmpId,_tmpPetId,_tmpStatus,_tmpType,_tmpGetWay,_tmpExp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Returns every uncollected reward for the pet at or below the given level; for example, pet 7
  // at level 5 with rewards for levels 2, 4 and 6, of which level 2 is collected, yields only the
  // level 4 reward.
  @Override
  public Object getUncollectedLevelRewards(final long petId, final int level,
      final Continuation<? super List<LevelReward>> p2) {
    // level <= ? includes the current level itself, so a reward for level 5 is returned when level
    // 5 is passed.
    final String _sql = "SELECT * FROM level_reward WHERE pet_id = ? AND level <= ? AND is_collect = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, petId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LevelReward>>() {
      @Override
      public List<LevelReward> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPetId = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfRewardGold = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_gold");
          final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
          final List<LevelReward> _result = new ArrayList<LevelReward>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LevelReward _item;
            final long _tmpPetId;
            _tmpPetId = _cursor.getLong(_cursorIndexOfPetId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpRewardGold;
            _tmpRewardGold = _cursor.getInt(_cursorIndexOfRewardGold);
            final boolean _tmpIsCollect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCollect);
            // Any nonzero stored value counts as collected, though the adapters only ever write 0
            // or 1.
            _tmpIsCollect = _tmp != 0;
            _item = new LevelReward(_tmpPetId,_tmpLevel,_tmpRewardGold,_tmpIsCollect);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Fills each list in the given map with the props whose pet_id equals that list's key, adding to
  // the existing list objects rather than returning new ones, so the caller's map sees the
  // results.
  public final void __fetchRelationshipPropAsPropEntity(
      final LongSparseArray<ArrayList<PropEntity>> _map) {
    // An empty map means no pet rows, so no query is built; an IN with no placeholders would not
    // be valid SQL anyway.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks so each query stays within SQLite's bind parameter limit
      LongSparseArray<ArrayList<PropEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PropEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // _tmpIndex counts keys in the current chunk and _mapIndex walks the whole map; with a limit
      // of 999, 2500 keys are fetched as chunks of 999, 999 and 502.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map, so filling a list through the chunk
        // fills it in the caller's map too.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The recursive call receives a map no larger than the limit, so it takes the
          // single-query path below instead of chunking again.
          __fetchRelationshipPropAsPropEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PropEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, such as the last 502 keys in the 2500-key case; a key count
      // that is an exact multiple of the limit leaves nothing over.
      if (_tmpIndex > 0) {
        __fetchRelationshipPropAsPropEntity(_tmpInnerMap);
      }
      // Returns here because every key has been handled through the chunks, and the single-query
      // path must not run on the full map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly in a fixed order so the positional indices below can be used
    // instead of name lookups.
    _stringBuilder.append("SELECT `id`,`pet_id`,`status`,`type`,`get_way`,`exp` FROM `prop` WHERE `pet_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder is appended per key, so the count of question marks equals the count of
    // bound arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order; the order does not matter to IN, only that each key
    // fills exactly one placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "pet_id");
      // Without a pet_id column no row can be matched to a pet, so the method returns and leaves
      // every list as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indices 0 to 5 follow the column list in the SELECT built above; changing that list means
      // changing these numbers too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPetId = 1;
      final int _cursorIndexOfStatus = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfGetWay = 4;
      final int _cursorIndexOfExp = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the list for this row's pet id; rows are appended in the order the database
        // returns them, as the query has no ORDER BY.
        ArrayList<PropEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose pet id is not in the map is skipped instead of adding a new list.
        if (_tmpRelation != null) {
          final PropEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPetId;
          _tmpPetId = _cursor.getLong(_cursorIndexOfPetId);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpGetWay;
          if (_cursor.isNull(_cursorIndexOfGetWay)) {
            _tmpGetWay = null;
          } else {
            _tmpGetWay = _cursor.getString(_cursorIndexOfGetWay);
          }
          final int _tmpExp;
          _tmpExp = _cursor.getInt(_cursorIndexOfExp);
          _item_1 = new PropEntity(_tmpId,_tmpPetId,_tmpStatus,_tmpType,_tmpGetWay,_tmpExp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here; the query acquired for this lookup is not passed to
      // release.
      _cursor.close();
    }
  }
}
