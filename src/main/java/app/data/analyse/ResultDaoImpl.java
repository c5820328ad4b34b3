/*
 * Maps entities to and from seven SQLite tables (remote_key, rank, rank_1, recm, analyse_result,
 * dress_guide and hairstyle_guide) through Room, implementing GuideDao on one RoomDatabase. The
 * constructor builds every insert adapter, update adapter and shared statement once; each method
 * then acquires what it needs, uses it and releases it. Each write shown here is a suspending call
 * run by CoroutinesRoom.execute inside its own transaction, so a failure rolls that write back as
 * a whole. Reads turn cursor rows into entity objects column by column. Three reads return Flows
 * that re-run when their table changes; the other two suspend and return once.
 */
package app.data.analyse;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * GuideDao is implemented directly over the RoomDatabase given to the constructor. Every column
 * maps to a String, long, int or boolean, so no type converter takes part in any bind or read
 * below, which is what getRequiredConverters at the end reports.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultDaoImpl implements GuideDao {
  // The single database that every adapter, statement and query in this class is bound to.
  // CoroutinesRoom uses it to choose the executor for each call, and for the Flow reads it tracks
  // which tables were written so those queries know when to re-run.
  public final RoomDatabase __db;

  // Insert adapter for remote_key. Its bind method fills placeholders by position, so the column
  // order in createQuery and the bind indices must match one for one; reordering one without the
  // other silently writes values into the wrong columns.
  public final EntityInsertionAdapter<RemoteKeyEntity> __insertionAdapterOfRemoteKeyEntity;

  // Insert adapter for rank rows. It binds twelve values in the column order of its query, with
  // remote_key first and thumbnail_img last.
  public final EntityInsertionAdapter<RankDataEntity> __insertionAdapterOfRankDataEntity;

  // Insert adapter for rank_1 rows. It has the same twelve-column layout as recm, starting with id
  // and ending with insert_time_mill.
  public final EntityInsertionAdapter<RankOneEntity> __insertionAdapterOfRankOneEntity;

  public final EntityInsertionAdapter<RecmEntity> __insertionAdapterOfRecmEntity;

  // Insert adapter for analyse_result. It binds 41 values, one per column, and is the only writer
  // of whole analyse_result rows in this class.
  public final EntityInsertionAdapter<AnalyseResult> __insertionAdapterOfAnalyseResult;

  // Insert adapters for the two guide tables. They have the same seven-column shape and differ
  // only in the table name and in the id column, dress_id or hairstyle_id.
  public final EntityInsertionAdapter<DressGuide> __insertionAdapterOfDressGuide;

  public final EntityInsertionAdapter<HairstyleGuide> __insertionAdapterOfHairstyleGuide;

  // Update adapters rewrite every column of one existing row. The row is found by its key column,
  // which is bound a second time as the thirteenth value for the WHERE clause.
  public final EntityDeletionOrUpdateAdapter<RankDataEntity> __updateAdapterOfRankDataEntity;

  public final EntityDeletionOrUpdateAdapter<RankOneEntity> __updateAdapterOfRankOneEntity;

  public final EntityDeletionOrUpdateAdapter<RecmEntity> __updateAdapterOfRecmEntity;

  // Each SharedSQLiteStatement compiles its SQL on first use and hands out that one cached
  // statement from acquire while no other caller holds it. A holder must call release so the next
  // acquire can reuse it; while it is held, acquire compiles a fresh statement instead.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRank;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRankLike;

  // Deletes by content_type rather than by id, so one call clears every rank_1 row of that type.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRank1;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRank1Like;

  // Has no WHERE clause and empties the whole recm table. deleteAllRecommendations is the method
  // that runs it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRecm;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRecmLike;

  // Writes only the three oss_* columns of the analyse_result row whose img_path matches. The
  // analysis values in that row are left as they are.
  public final SharedSQLiteStatement __preparedStmtOfUpdateAnalyseOss;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAnalyseResult;

  // Stores the result image path and sets task_id to -1 in the same statement, so the two columns
  // always change together for the matched dress_guide row.
  public final SharedSQLiteStatement __preparedStmtOfUpdateDressResult;

  // Replaces only task_id on the dress_guide row matched by both img_path and dress_id.
  public final SharedSQLiteStatement __preparedStmtOfUpdateDressTaskId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteDressGuide;

  // The hairstyle counterparts of the three dress statements above. They use hairstyle_id where
  // the dress statements use dress_id.
  public final SharedSQLiteStatement __preparedStmtOfUpdateHairstyleResult;

  public final SharedSQLiteStatement __preparedStmtOfUpdateHairstyleTaskId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteHairstyleGuide;

  // Nothing here touches the database. Each createQuery runs only when its adapter or statement is
  // first acquired, so building this object compiles no SQL and cannot fail on a schema mismatch.
  public ResultDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteKeyEntity = new EntityInsertionAdapter<RemoteKeyEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a row with the same primary or unique key already
        // exists, SQLite removes it and inserts the new one. Inserting a known key again therefore
        // refreshes insert_time instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `remote_key` (`key`,`insert_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RemoteKeyEntity value) {
        // A null key goes through bindNull because bindString takes a non-null value. Any non-null
        // string is bound as text at index 1.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        statement.bindLong(2, value.getInsertTime());
      }
    };
    this.__insertionAdapterOfRankDataEntity = new EntityInsertionAdapter<RankDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind order used below: remote_key is 1, remote_id is 2, and so
        // on up to thumbnail_img at 12.
        return "INSERT OR REPLACE INTO `rank` (`remote_key`,`remote_id`,`uid`,`user_head_photo`,`user_name`,`content_type`,`media_url`,`like_num`,`user_is_like`,`text1`,`cover_img`,`thumbnail_img`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RankDataEntity value) {
        // Each nullable text column gets its own null branch. The numeric columns (remote_id, uid,
        // content_type and like_num) are bound directly with bindLong.
        if (value.getRemoteKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getRemoteKey());
        }
        statement.bindLong(2, value.getRemoteId());
        statement.bindLong(3, value.getUid());
        if (value.getUserHeadPhoto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserHeadPhoto());
        }
        if (value.getUserName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserName());
        }
        statement.bindLong(6, value.getContentType());
        if (value.getMediaUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMediaUrl());
        }
        statement.bindLong(8, value.getLikeNum());
        // The boolean is stored as an integer, 1 for true and 0 for false. The readers in this
        // class turn it back with a non-zero test, so a true written here reads back as true.
        final int _tmp;
        _tmp = value.getUserIsLike() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (value.getText1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getText1());
        }
        if (value.getCoverImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCoverImg());
        }
        if (value.getThumbnailImg() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getThumbnailImg());
        }
      }
    };
    this.__insertionAdapterOfRankOneEntity = new EntityInsertionAdapter<RankOneEntity>(__db) {
      @Override
      public String createQuery() {
        // rank_1 keeps id as column 1 and insert_time_mill as column 12. Everything between them
        // follows the same order as in rank, shifted by one because rank_1 has no remote_key
        // column.
        return "INSERT OR REPLACE INTO `rank_1` (`id`,`uid`,`user_head_photo`,`user_name`,`content_type`,`media_url`,`like_num`,`user_is_like`,`text1`,`cover_img`,`thumbnail_img`,`insert_time_mill`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RankOneEntity value) {
        // The id is bound at index 1 because it is the first column in the query; the bind
        // positions must follow the createQuery order exactly.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUid());
        if (value.getUserHeadPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserHeadPhoto());
        }
        if (value.getUserName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserName());
        }
        statement.bindLong(5, value.getContentType());
        if (value.getMediaUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMediaUrl());
        }
        statement.bindLong(7, value.getLikeNum());
        final int _tmp;
        _tmp = value.getUserIsLike() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (value.getText1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getText1());
        }
        if (value.getCoverImg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getCoverImg());
        }
        if (value.getThumbnailImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getThumbnailImg());
        }
        statement.bindLong(12, value.getInsertTimeMill());
      }
    };
    this.__insertionAdapterOfRecmEntity = new EntityInsertionAdapter<RecmEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and bind order as rank_1. Only the table name differs, so changing one
        // layout without the other leaves the two bind methods out of step.
        return "INSERT OR REPLACE INTO `recm` (`id`,`uid`,`user_head_photo`,`user_name`,`content_type`,`media_url`,`like_num`,`user_is_like`,`text1`,`cover_img`,`thumbnail_img`,`insert_time_mill`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecmEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUid());
        if (value.getUserHeadPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserHeadPhoto());
        }
        if (value.getUserName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserName());
        }
        statement.bindLong(5, value.getContentType());
        if (value.getMediaUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMediaUrl());
        }
        statement.bindLong(7, value.getLikeNum());
        final int _tmp;
        _tmp = value.getUserIsLike() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (value.getText1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getText1());
        }
        if (value.getCoverImg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getCoverImg());
        }
        if (value.getThumbnailImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getThumbnailImg());
        }
        statement.bindLong(12, value.getInsertTimeMill());
      }
    };
    this.__insertionAdapterOfAnalyseResult = new EntityInsertionAdapter<AnalyseResult>(__db) {
      @Override
      public String createQuery() {
        // The 41 placeholders match the 41 bindings below by position. For example,
        // eye_looks_type_value_2 is the fifteenth column and is bound at index 15; adding a column
        // means extending the list, the placeholders and the bindings in the same order.
        return "INSERT OR REPLACE INTO `analyse_result` (`img_path`,`oss_insert_time`,`oss_img_key`,`oss_img_url`,`gender`,`eye`,`nose`,`lip`,`face`,`insert_time_mill`,`looks_type`,`eye_looks_type_1`,`eye_looks_type_value_1`,`eye_looks_type_2`,`eye_looks_type_value_2`,`eye_looks_type_3`,`eye_looks_type_value_3`,`nose_looks_type_1`,`nose_looks_type_value_1`,`nose_looks_type_2`,`nose_looks_type_value_2`,`nose_looks_type_3`,`nose_looks_type_value_3`,`lip_looks_type_1`,`lip_looks_type_value_1`,`lip_looks_type_2`,`lip_looks_type_value_2`,`lip_looks_type_3`,`lip_looks_type_value_3`,`face_looks_type_1`,`face_looks_type_value_1`,`face_looks_type_2`,`face_looks_type_value_2`,`face_looks_type_3`,`face_looks_type_value_3`,`attribute_type_1`,`attribute_type_value_1`,`attribute_type_2`,`attribute_type_value_2`,`attribute_type_3`,`attribute_type_value_3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AnalyseResult value) {
        // Only img_path, oss_img_key and oss_img_url are text and can be null. They are bound
        // through a null branch at indices 1, 3 and 4.
        if (value.getImgPath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getImgPath());
        }
        statement.bindLong(2, value.getOssInsertTime());
        if (value.getOssImgKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getOssImgKey());
        }
        if (value.getOssImgUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOssImgUrl());
        }
        // Indices 5 through 41, 37 values in all, are numeric and bound with bindLong. The int
        // values widen to long without loss, and insert_time_mill at index 10 is already a long.
        statement.bindLong(5, value.getGender());
        statement.bindLong(6, value.getEye());
        statement.bindLong(7, value.getNose());
        statement.bindLong(8, value.getLip());
        statement.bindLong(9, value.getFace());
        statement.bindLong(10, value.getInsertTimeMill());
        statement.bindLong(11, value.getLooksType());
        statement.bindLong(12, value.getEyeLooksType1());
        statement.bindLong(13, value.getEyeLooksTypeValue1());
        statement.bindLong(14, value.getEyeLooksType2());
        statement.bindLong(15, value.getEyeLooksTypeValue2());
        statement.bindLong(16, value.getEyeLooksType3());
        statement.bindLong(17, value.getEyeLooksTypeValue3());
        statement.bindLong(18, value.getNoseLooksType1());
        statement.bindLong(19, value.getNoseLooksTypeValue1());
        statement.bindLong(20, value.getNoseLooksType2());
        statement.bindLong(21, value.getNoseLooksTypeValue2());
        statement.bindLong(22, value.getNoseLooksType3());
        statement.bindLong(23, value.getNoseLooksTypeValue3());
        statement.bindLong(24, value.getLipLooksType1());
        statement.bindLong(25, value.getLipLooksTypeValue1());
        statement.bindLong(26, value.getLipLooksType2());
        statement.bindLong(27, value.getLipLooksTypeValue2());
        statement.bindLong(28, value.getLipLooksType3());
        statement.bindLong(29, value.getLipLooksTypeValue3());
        statement.bindLong(30, value.getFaceLooksType1());
        statement.bindLong(31, value.getFaceLooksTypeValue1());
        statement.bindLong(32, value.getFaceLooksType2());
        statement.bindLong(33, value.getFaceLooksTypeValue2());
        statement.bindLong(34, value.getFaceLooksType3());
        statement.bindLong(35, value.getFaceLooksTypeValue3());
        statement.bindLong(36, value.getAttributeType1());
        statement.bindLong(37, value.getAttributeTypeValue1());
        statement.bindLong(38, value.getAttributeType2());
        statement.bindLong(39, value.getAttributeTypeValue2());
        statement.bindLong(40, value.getAttributeType3());
        statement.bindLong(41, value.getAttributeTypeValue3());
      }
    };
    this.__insertionAdapterOfDressGuide = new EntityInsertionAdapter<DressGuide>(__db) {
      @Override
      public String createQuery() {
        // order is an SQL keyword, so the column name is quoted with backticks here and in the
        // guide reads; without the quoting the statement would fail to compile.
        return "INSERT OR REPLACE INTO `dress_guide` (`img_path`,`skin`,`dress_id`,`result_img_path`,`order`,`fit`,`task_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DressGuide value) {
        if (value.getImgPath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getImgPath());
        }
        // skin, order, fit and task_id are numbers bound directly. img_path, dress_id and
        // result_img_path take the null branch when absent.
        statement.bindLong(2, value.getSkin());
        if (value.getDressId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDressId());
        }
        if (value.getResultImgPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getResultImgPath());
        }
        statement.bindLong(5, value.getOrder());
        statement.bindLong(6, value.getFit());
        statement.bindLong(7, value.getTaskId());
      }
    };
    this.__insertionAdapterOfHairstyleGuide = new EntityInsertionAdapter<HairstyleGuide>(__db) {
      @Override
      public String createQuery() {
        // Mirrors dress_guide column for column, with hairstyle_id in the third position.
        return "INSERT OR REPLACE INTO `hairstyle_guide` (`img_path`,`skin`,`hairstyle_id`,`result_img_path`,`order`,`fit`,`task_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HairstyleGuide value) {
        if (value.getImgPath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getImgPath());
        }
        statement.bindLong(2, value.getSkin());
        if (value.getHairstyleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getHairstyleId());
        }
        if (value.getResultImgPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getResultImgPath());
        }
        statement.bindLong(5, value.getOrder());
        statement.bindLong(6, value.getFit());
        statement.bindLong(7, value.getTaskId());
      }
    };
    this.__updateAdapterOfRankDataEntity = new EntityDeletionOrUpdateAdapter<RankDataEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes if it breaks a constraint.
        // The WHERE clause finds the row by its current remote_id. The SET list also writes
        // remote_id, but with the same value, so an entity with remote_id 42 runs SET remote_id =
        // 42 ... WHERE remote_id = 42; if no row has that id, nothing changes.
        return "UPDATE OR ABORT `rank` SET `remote_key` = ?,`remote_id` = ?,`uid` = ?,`user_head_photo` = ?,`user_name` = ?,`content_type` = ?,`media_url` = ?,`like_num` = ?,`user_is_like` = ?,`text1` = ?,`cover_img` = ?,`thumbnail_img` = ? WHERE `remote_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RankDataEntity value) {
        if (value.getRemoteKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getRemoteKey());
        }
        statement.bindLong(2, value.getRemoteId());
        statement.bindLong(3, value.getUid());
        if (value.getUserHeadPhoto() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserHeadPhoto());
        }
        if (value.getUserName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserName());
        }
        statement.bindLong(6, value.getContentType());
        if (value.getMediaUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMediaUrl());
        }
        statement.bindLong(8, value.getLikeNum());
        final int _tmp;
        _tmp = value.getUserIsLike() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (value.getText1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getText1());
        }
        if (value.getCoverImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCoverImg());
        }
        if (value.getThumbnailImg() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getThumbnailImg());
        }
        // The WHERE value is bound last, at index 13, after the twelve SET values.
        statement.bindLong(13, value.getRemoteId());
      }
    };
    this.__updateAdapterOfRankOneEntity = new EntityDeletionOrUpdateAdapter<RankOneEntity>(__db) {
      @Override
      public String createQuery() {
        // Same pattern for rank_1: all twelve columns are rewritten on the row whose id equals the
        // entity's id, which is bound again at index 13.
        return "UPDATE OR ABORT `rank_1` SET `id` = ?,`uid` = ?,`user_head_photo` = ?,`user_name` = ?,`content_type` = ?,`media_url` = ?,`like_num` = ?,`user_is_like` = ?,`text1` = ?,`cover_img` = ?,`thumbnail_img` = ?,`insert_time_mill` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RankOneEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUid());
        if (value.getUserHeadPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserHeadPhoto());
        }
        if (value.getUserName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserName());
        }
        statement.bindLong(5, value.getContentType());
        if (value.getMediaUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMediaUrl());
        }
        statement.bindLong(7, value.getLikeNum());
        final int _tmp;
        _tmp = value.getUserIsLike() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (value.getText1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getText1());
        }
        if (value.getCoverImg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getCoverImg());
        }
        if (value.getThumbnailImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getThumbnailImg());
        }
        statement.bindLong(12, value.getInsertTimeMill());
        // The thirteenth value repeats the id for the WHERE clause.
        statement.bindLong(13, value.getId());
      }
    };
    this.__updateAdapterOfRecmEntity = new EntityDeletionOrUpdateAdapter<RecmEntity>(__db) {
      @Override
      public String createQuery() {
        // Update for recm, matched by id exactly as the rank_1 update is.
        return "UPDATE OR ABORT `recm` SET `id` = ?,`uid` = ?,`user_head_photo` = ?,`user_name` = ?,`content_type` = ?,`media_url` = ?,`like_num` = ?,`user_is_like` = ?,`text1` = ?,`cover_img` = ?,`thumbnail_img` = ?,`insert_time_mill` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecmEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUid());
        if (value.getUserHeadPhoto() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUserHeadPhoto());
        }
        if (value.getUserName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserName());
        }
        statement.bindLong(5, value.getContentType());
        if (value.getMediaUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMediaUrl());
        }
        statement.bindLong(7, value.getLikeNum());
        final int _tmp;
        _tmp = value.getUserIsLike() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (value.getText1() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getText1());
        }
        if (value.getCoverImg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getCoverImg());
        }
        if (value.getThumbnailImg() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getThumbnailImg());
        }
        statement.bindLong(12, value.getInsertTimeMill());
        statement.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every rank row tagged with the given remote_key, so all rows stored under one
        // key are cleared in one statement.
        final String _query = "DELETE FROM rank WHERE remote_key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRankLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the like flag and the like count together for one remote_id, so the two columns
        // never disagree after the update. The count is written as given, not incremented.
        final String _query = "UPDATE rank SET user_is_like=?, like_num=? WHERE remote_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRank1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rank_1 WHERE content_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRank1Like = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The rank_1 like update, matched on id instead of remote_id.
        final String _query = "UPDATE rank_1 SET user_is_like=?, like_num=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recm";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecmLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE recm SET user_is_like=?, like_num=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAnalyseOss = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is oss_insert_time, oss_img_key, oss_img_url, then img_path in the
        // WHERE clause. updateAnalyseOss binds them in exactly that order.
        final String _query = "UPDATE analyse_result SET oss_insert_time=?, oss_img_key=?, oss_img_url=? WHERE img_path=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAnalyseResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes analyse_result rows for one image path. Guide rows for the same path are left
        // alone.
        final String _query = "DELETE FROM analyse_result WHERE img_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDressResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bind order is result_img_path, img_path, dress_id. The -1 for task_id is a literal in
        // the SQL and takes no parameter.
        final String _query = "UPDATE dress_guide SET result_img_path=?, task_id=-1 WHERE img_path=? AND dress_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDressTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bind order is task_id, img_path, dress_id. Only rows matching both the image and the
        // dress are touched.
        final String _query = "UPDATE dress_guide SET task_id=? WHERE img_path=? AND dress_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDressGuide = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every dress_guide row for one image, whatever its dress_id.
        final String _query = "DELETE FROM dress_guide WHERE img_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHairstyleResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the dress result update. result_img_path is written and task_id is set to
        // -1 for one image and hairstyle pair.
        final String _query = "UPDATE hairstyle_guide SET result_img_path=?, task_id=-1 WHERE img_path=? AND hairstyle_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHairstyleTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bind order is task_id, img_path, hairstyle_id.
        final String _query = "UPDATE hairstyle_guide SET task_id=? WHERE img_path=? AND hairstyle_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHairstyleGuide = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every hairstyle_guide row for one image.
        final String _query = "DELETE FROM hairstyle_guide WHERE img_path = ?";
        return _query;
      }
    };
  }

  // A suspending wipe of recm. Passing true runs the callable on Room's transaction executor, and
  // the method resumes once the delete has committed or thrown.
  @Override
  public Object deleteAllRecommendations(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in finally after it
        // ends, so the shared statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecm.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that count is dropped
          // here, so callers cannot tell whether the table was already empty.
          _stmt.executeUpdateDelete();
          // setTransactionSuccessful is reached only if the delete did not throw. On an exception
          // it is skipped and endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecm.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Flow that runs this query when collected and runs it again whenever analyse_result
  // is written through this database. Rows come newest first: a row with insert_time_mill 2000 is
  // listed before one with 1000.
  @Override
  public Flow<List<AnalyseResult>> getAllAnalyseResults() {
    final String _sql = "SELECT * FROM analyse_result ORDER BY insert_time_mill DESC";
    // The query is acquired once with zero arguments and reused for every re-run of the flow. It
    // is therefore not released inside call; finalize returns it to Room's pool when the callable
    // is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction. The table array lists what the flow
    // watches: only writes to analyse_result trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"analyse_result"}, new Callable<List<AnalyseResult>>() {
      @Override
      public List<AnalyseResult> call() throws Exception {
        // Opens the cursor without copying it and without a cancellation signal, so the whole
        // result is read straight from the database cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, because SELECT * gives positions that
          // depend on the table layout. getColumnIndexOrThrow throws IllegalArgumentException if a
          // name is absent, which makes a schema mismatch fail loudly here instead of reading
          // wrong columns.
          final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
          final int _cursorIndexOfOssInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_insert_time");
          final int _cursorIndexOfOssImgKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_img_key");
          final int _cursorIndexOfOssImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_img_url");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfEye = CursorUtil.getColumnIndexOrThrow(_cursor, "eye");
          final int _cursorIndexOfNose = CursorUtil.getColumnIndexOrThrow(_cursor, "nose");
          final int _cursorIndexOfLip = CursorUtil.getColumnIndexOrThrow(_cursor, "lip");
          final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
          final int _cursorIndexOfInsertTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time_mill");
          final int _cursorIndexOfLooksType = CursorUtil.getColumnIndexOrThrow(_cursor, "looks_type");
          final int _cursorIndexOfEyeLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_1");
          final int _cursorIndexOfEyeLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_value_1");
          final int _cursorIndexOfEyeLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_2");
          final int _cursorIndexOfEyeLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_value_2");
          final int _cursorIndexOfEyeLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_3");
          final int _cursorIndexOfEyeLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_value_3");
          final int _cursorIndexOfNoseLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_1");
          final int _cursorIndexOfNoseLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_value_1");
          final int _cursorIndexOfNoseLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_2");
          final int _cursorIndexOfNoseLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_value_2");
          final int _cursorIndexOfNoseLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_3");
          final int _cursorIndexOfNoseLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_value_3");
          final int _cursorIndexOfLipLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_1");
          final int _cursorIndexOfLipLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_value_1");
          final int _cursorIndexOfLipLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_2");
          final int _cursorIndexOfLipLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_value_2");
          final int _cursorIndexOfLipLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_3");
          final int _cursorIndexOfLipLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_value_3");
          final int _cursorIndexOfFaceLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_1");
          final int _cursorIndexOfFaceLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_value_1");
          final int _cursorIndexOfFaceLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_2");
          final int _cursorIndexOfFaceLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_value_2");
          final int _cursorIndexOfFaceLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_3");
          final int _cursorIndexOfFaceLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_value_3");
          final int _cursorIndexOfAttributeType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_1");
          final int _cursorIndexOfAttributeTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_value_1");
          final int _cursorIndexOfAttributeType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_2");
          final int _cursorIndexOfAttributeTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_value_2");
          final int _cursorIndexOfAttributeType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_3");
          final int _cursorIndexOfAttributeTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_value_3");
          // The list is sized to the row count. An empty table produces an empty list rather than
          // null.
          final List<AnalyseResult> _result = new ArrayList<AnalyseResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnalyseResult _item;
            final String _tmpImgPath;
            // Only the three text columns get an isNull check, so a missing path or key becomes
            // null. All numeric columns are read directly with getInt or getLong.
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath = null;
            } else {
              _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
            }
            final long _tmpOssInsertTime;
            _tmpOssInsertTime = _cursor.getLong(_cursorIndexOfOssInsertTime);
            final String _tmpOssImgKey;
            if (_cursor.isNull(_cursorIndexOfOssImgKey)) {
              _tmpOssImgKey = null;
            } else {
              _tmpOssImgKey = _cursor.getString(_cursorIndexOfOssImgKey);
            }
            final String _tmpOssImgUrl;
            if (_cursor.isNull(_cursorIndexOfOssImgUrl)) {
              _tmpOssImgUrl = null;
            } else {
              _tmpOssImgUrl = _cursor.getString(_cursorIndexOfOssImgUrl);
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final int _tmpEye;
            _tmpEye = _cursor.getInt(_cursorIndexOfEye);
            final int _tmpNose;
            _tmpNose = _cursor.getInt(_cursorIndexOfNose);
            final int _tmpLip;
            _tmpLip = _cursor.getInt(_cursorIndexOfLip);
            final int _tmpFace;
            _tmpFace = _cursor.getInt(_cursorIndexOfFace);
            final long _tmpInsertTimeMill;
            _tmpInsertTimeMill = _cursor.getLong(_cursorIndexOfInsertTimeMill);
            final int _tmpLooksType;
            _tmpLooksType = _cursor.getInt(_cursorIndexOfLooksType);
            final int _tmpEyeLooksType1;
            _tmpEyeLooksType1 = _cursor.getInt(_cursorIndexOfEyeLooksType1);
            final int _tmpEyeLooksTypeValue1;
            _tmpEyeLooksTypeValue1 = _cursor.getInt(_cursorIndexOfEyeLooksTypeValue1);
            final int _tmpEyeLooksType2;
            _tmpEyeLooksType2 = _cursor.getInt(_cursorIndexOfEyeLooksType2);
            final int _tmpEyeLooksTypeValue2;
            _tmpEyeLooksTypeValue2 = _cursor.getInt(_cursorIndexOfEyeLooksTypeValue2);
            final int _tmpEyeLooksType3;
            _tmpEyeLooksType3 = _cursor.getInt(_cursorIndexOfEyeLooksType3);
            final int _tmpEyeLooksTypeValue3;
            _tmpEyeLooksTypeValue3 = _cursor.getInt(_cursorIndexOfEyeLooksTypeValue3);
            final int _tmpNoseLooksType1;
            _tmpNoseLooksType1 = _cursor.getInt(_cursorIndexOfNoseLooksType1);
            final int _tmpNoseLooksTypeValue1;
            _tmpNoseLooksTypeValue1 = _cursor.getInt(_cursorIndexOfNoseLooksTypeValue1);
            final int _tmpNoseLooksType2;
            _tmpNoseLooksType2 = _cursor.getInt(_cursorIndexOfNoseLooksType2);
            final int _tmpNoseLooksTypeValue2;
            _tmpNoseLooksTypeValue2 = _cursor.getInt(_cursorIndexOfNoseLooksTypeValue2);
            final int _tmpNoseLooksType3;
            _tmpNoseLooksType3 = _cursor.getInt(_cursorIndexOfNoseLooksType3);
            final int _tmpNoseLooksTypeValue3;
            _tmpNoseLooksTypeValue3 = _cursor.getInt(_cursorIndexOfNoseLooksTypeValue3);
            final int _tmpLipLooksType1;
            _tmpLipLooksType1 = _cursor.getInt(_cursorIndexOfLipLooksType1);
            final int _tmpLipLooksTypeValue1;
            _tmpLipLooksTypeValue1 = _cursor.getInt(_cursorIndexOfLipLooksTypeValue1);
            final int _tmpLipLooksType2;
            _tmpLipLooksType2 = _cursor.getInt(_cursorIndexOfLipLooksType2);
            final int _tmpLipLooksTypeValue2;
            _tmpLipLooksTypeValue2 = _cursor.getInt(_cursorIndexOfLipLooksTypeValue2);
            final int _tmpLipLooksType3;
            _tmpLipLooksType3 = _cursor.getInt(_cursorIndexOfLipLooksType3);
            final int _tmpLipLooksTypeValue3;
            _tmpLipLooksTypeValue3 = _cursor.getInt(_cursorIndexOfLipLooksTypeValue3);
            final int _tmpFaceLooksType1;
            _tmpFaceLooksType1 = _cursor.getInt(_cursorIndexOfFaceLooksType1);
            final int _tmpFaceLooksTypeValue1;
            _tmpFaceLooksTypeValue1 = _cursor.getInt(_cursorIndexOfFaceLooksTypeValue1);
            final int _tmpFaceLooksType2;
            _tmpFaceLooksType2 = _cursor.getInt(_cursorIndexOfFaceLooksType2);
            final int _tmpFaceLooksTypeValue2;
            _tmpFaceLooksTypeValue2 = _cursor.getInt(_cursorIndexOfFaceLooksTypeValue2);
            final int _tmpFaceLooksType3;
            _tmpFaceLooksType3 = _cursor.getInt(_cursorIndexOfFaceLooksType3);
            final int _tmpFaceLooksTypeValue3;
            _tmpFaceLooksTypeValue3 = _cursor.getInt(_cursorIndexOfFaceLooksTypeValue3);
            final int _tmpAttributeType1;
            _tmpAttributeType1 = _cursor.getInt(_cursorIndexOfAttributeType1);
            final int _tmpAttributeTypeValue1;
            _tmpAttributeTypeValue1 = _cursor.getInt(_cursorIndexOfAttributeTypeValue1);
            final int _tmpAttributeType2;
            _tmpAttributeType2 = _cursor.getInt(_cursorIndexOfAttributeType2);
            final int _tmpAttributeTypeValue2;
            _tmpAttributeTypeValue2 = _cursor.getInt(_cursorIndexOfAttributeTypeValue2);
            final int _tmpAttributeType3;
            _tmpAttributeType3 = _cursor.getInt(_cursorIndexOfAttributeType3);
            final int _tmpAttributeTypeValue3;
            _tmpAttributeTypeValue3 = _cursor.getInt(_cursorIndexOfAttributeTypeValue3);
            // The arguments must follow AnalyseResult's constructor order, which is the same order
            // the insert adapter uses for its columns. A swapped pair compiles silently, because
            // almost all of them are ints.
            _item = new AnalyseResult(_tmpImgPath,_tmpOssInsertTime,_tmpOssImgKey,_tmpOssImgUrl,_tmpGender,_tmpEye,_tmpNose,_tmpLip,_tmpFace,_tmpInsertTimeMill,_tmpLooksType,_tmpEyeLooksType1,_tmpEyeLooksTypeValue1,_tmpEyeLooksType2,_tmpEyeLooksTypeValue2,_tmpEyeLooksType3,_tmpEyeLooksTypeValue3,_tmpNoseLooksType1,_tmpNoseLooksTypeValue1,_tmpNoseLooksType2,_tmpNoseLooksTypeValue2,_tmpNoseLooksType3,_tmpNoseLooksTypeValue3,_tmpLipLooksType1,_tmpLipLooksTypeValue1,_tmpLipLooksType2,_tmpLipLooksTypeValue2,_tmpLipLooksType3,_tmpLipLooksTypeValue3,_tmpFaceLooksType1,_tmpFaceLooksTypeValue1,_tmpFaceLooksType2,_tmpFaceLooksTypeValue2,_tmpFaceLooksType3,_tmpFaceLooksTypeValue3,_tmpAttributeType1,_tmpAttributeTypeValue1,_tmpAttributeType2,_tmpAttributeTypeValue2,_tmpAttributeType3,_tmpAttributeTypeValue3);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a failure while mapping a row still frees it. The
          // query itself stays alive for the next emission.
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is no longer reachable, which happens after
      // the flow that owns it is gone.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // A one-shot suspending read of up to limit recm rows. With no ORDER BY, the row order is
  // whatever SQLite returns and can change with the table's contents.
  @Override
  public Object getRecommendations(final int limit,
      final Continuation<? super List<RecmEntity>> continuation) {
    final String _sql = "SELECT * FROM recm LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long at the query's single placeholder. In SQLite a negative LIMIT
    // means no bound and 0 returns no rows; asking for 20 when only 5 rows exist returns all 5.
    _statement.bindLong(_argIndex, limit);
    // The signal is handed to CoroutinesRoom.execute together with the callable. The cursor query
    // below is opened with null in its place.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction, on Room's query executor instead of the
    // transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecmEntity>>() {
      @Override
      public List<RecmEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserHeadPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "user_head_photo");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
          final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "like_num");
          final int _cursorIndexOfUserIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "user_is_like");
          final int _cursorIndexOfText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
          final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_img");
          final int _cursorIndexOfThumbnailImg = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_img");
          final int _cursorIndexOfInsertTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time_mill");
          final List<RecmEntity> _result = new ArrayList<RecmEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecmEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmpUserHeadPhoto;
            if (_cursor.isNull(_cursorIndexOfUserHeadPhoto)) {
              _tmpUserHeadPhoto = null;
            } else {
              _tmpUserHeadPhoto = _cursor.getString(_cursorIndexOfUserHeadPhoto);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final int _tmpContentType;
            _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            final String _tmpMediaUrl;
            if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
              _tmpMediaUrl = null;
            } else {
              _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            }
            final int _tmpLikeNum;
            _tmpLikeNum = _cursor.getInt(_cursorIndexOfLikeNum);
            final boolean _tmpUserIsLike;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserIsLike);
            // user_is_like is stored as an integer, and any non-zero value reads as true. This
            // matches the 1 and 0 written by the adapters and by updateRecommendationLike.
            _tmpUserIsLike = _tmp != 0;
            final String _tmpText1;
            if (_cursor.isNull(_cursorIndexOfText1)) {
              _tmpText1 = null;
            } else {
              _tmpText1 = _cursor.getString(_cursorIndexOfText1);
            }
            final String _tmpCoverImg;
            if (_cursor.isNull(_cursorIndexOfCoverImg)) {
              _tmpCoverImg = null;
            } else {
              _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
            }
            final String _tmpThumbnailImg;
            if (_cursor.isNull(_cursorIndexOfThumbnailImg)) {
              _tmpThumbnailImg = null;
            } else {
              _tmpThumbnailImg = _cursor.getString(_cursorIndexOfThumbnailImg);
            }
            final long _tmpInsertTimeMill;
            _tmpInsertTimeMill = _cursor.getLong(_cursorIndexOfInsertTimeMill);
            // The arguments follow the recm column order: id and uid first, insert_time_mill last.
            _item = new RecmEntity(_tmpId,_tmpUid,_tmpUserHeadPhoto,_tmpUserName,_tmpContentType,_tmpMediaUrl,_tmpLikeNum,_tmpUserIsLike,_tmpText1,_tmpCoverImg,_tmpThumbnailImg,_tmpInsertTimeMill);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow reads, this query serves a single call, so it goes back to the pool in
          // the same finally that closes the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Changes task_id for the hairstyle_guide rows matched by image and hairstyle. A null imgPath or
  // hairstyleId is bound as NULL, and since a comparison with NULL is never true in SQL, such a
  // call changes no rows and raises no error.
  @Override
  public Object updateHairstyleTaskId(final String imgPath, final String hairstyleId,
      final long taskId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHairstyleTaskId.acquire();
        int _argIndex = 1;
        // task_id is bound first because it is the first placeholder, in the SET clause; the two
        // WHERE values follow at 2 and 3.
        _stmt.bindLong(_argIndex, taskId);
        _argIndex = 2;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        _argIndex = 3;
        if (hairstyleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hairstyleId);
        }
        // Running the single update inside a transaction makes it commit atomically. A throw skips
        // setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHairstyleTaskId.release(_stmt);
        }
      }
    }, continuation);
  }

  // The dress version of updateHairstyleTaskId: the same bind order and the same no-match
  // behaviour when either string is null.
  @Override
  public Object updateDressTaskId(final String imgPath, final String dressId, final long taskId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDressTaskId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, taskId);
        _argIndex = 2;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        _argIndex = 3;
        if (dressId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dressId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDressTaskId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every dress_guide row for imgPath in one transaction. A null imgPath matches nothing,
  // so the call leaves the table unchanged.
  @Override
  public Object deleteDressGuide(final String imgPath, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDressGuide.acquire();
        int _argIndex = 1;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDressGuide.release(_stmt);
        }
      }
    }, continuation);
  }

  // Stores the result image for one image and hairstyle pair and sets its task_id to -1. The
  // values are bound as result path at 1, then image path and hairstyle id for the WHERE clause.
  @Override
  public Object updateHairstyleResult(final String imgPath, final String hairstyleId,
      final String resultImgPath, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHairstyleResult.acquire();
        int _argIndex = 1;
        if (resultImgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, resultImgPath);
        }
        _argIndex = 2;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        _argIndex = 3;
        if (hairstyleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hairstyleId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHairstyleResult.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes only the analyse_result rows for imgPath. Dress and hairstyle guide rows for that
  // image remain until deleteDressGuide and deleteHairstyleGuide are called.
  @Override
  public Object deleteAnalyseResult(final String imgPath, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnalyseResult.acquire();
        int _argIndex = 1;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAnalyseResult.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes one analysis result with replace semantics, so a second insert for an existing key
  // overwrites the stored row instead of failing.
  @Override
  public Object insertAnalyseResult(final AnalyseResult analyseResult,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires its shared statement, binds the 41 values, executes and releases
          // the statement on its own. The transaction around the call is what makes the insert
          // commit or roll back as a unit.
          __insertionAdapterOfAnalyseResult.insert(analyseResult);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A Flow of one image's dress guides, ordered by the order column, smallest first. A write to
  // any dress_guide row, even one for another image, makes the query run again.
  @Override
  public Flow<List<DressGuide>> getDressGuides(final String imgPath) {
    final String _sql = "SELECT * FROM dress_guide WHERE img_path = ? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The image path is bound once, when the flow is created, and every re-run reuses that
    // binding. A null path binds NULL, so the flow emits empty lists.
    if (imgPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imgPath);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"dress_guide"}, new Callable<List<DressGuide>>() {
      @Override
      public List<DressGuide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfDressId = CursorUtil.getColumnIndexOrThrow(_cursor, "dress_id");
          final int _cursorIndexOfResultImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_img_path");
          // The lookup uses the bare name order. The backticks are only needed inside SQL text,
          // not for cursor column names.
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfFit = CursorUtil.getColumnIndexOrThrow(_cursor, "fit");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final List<DressGuide> _result = new ArrayList<DressGuide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DressGuide _item;
            final String _tmpImgPath;
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath = null;
            } else {
              _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
            }
            final int _tmpSkin;
            _tmpSkin = _cursor.getInt(_cursorIndexOfSkin);
            final String _tmpDressId;
            if (_cursor.isNull(_cursorIndexOfDressId)) {
              _tmpDressId = null;
            } else {
              _tmpDressId = _cursor.getString(_cursorIndexOfDressId);
            }
            final String _tmpResultImgPath;
            if (_cursor.isNull(_cursorIndexOfResultImgPath)) {
              _tmpResultImgPath = null;
            } else {
              _tmpResultImgPath = _cursor.getString(_cursorIndexOfResultImgPath);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpFit;
            _tmpFit = _cursor.getInt(_cursorIndexOfFit);
            final long _tmpTaskId;
            // task_id is read as a long, matching the long the adapter binds and the -1 written by
            // updateDressResult.
            _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            _item = new DressGuide(_tmpImgPath,_tmpSkin,_tmpDressId,_tmpResultImgPath,_tmpOrder,_tmpFit,_tmpTaskId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts the whole list in one transaction. The adapter loops over the entities with one
  // acquired statement, so an exception on any row rolls back the rows written before it. An empty
  // list commits without writing anything.
  @Override
  public Object insertDressGuides(final List<DressGuide> dressGuides,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDressGuide.insert(dressGuides);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts recommendations with replace semantics, in one transaction. Re-sending an id that is
  // already stored overwrites that row.
  @Override
  public Object insertRecommendations(final List<RecmEntity> recommendations,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecmEntity.insert(recommendations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears every hairstyle guide stored for one image in a single committed delete.
  @Override
  public Object deleteHairstyleGuide(final String imgPath,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHairstyleGuide.acquire();
        int _argIndex = 1;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHairstyleGuide.release(_stmt);
        }
      }
    }, continuation);
  }

  // Inserts all hairstyle guides in one transaction, so either every row is written or, on an
  // exception, none are.
  @Override
  public Object insertHairstyleGuides(final List<HairstyleGuide> hairstyleGuides,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHairstyleGuide.insert(hairstyleGuides);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores a finished dress result. For example, ("a.jpg", "d7", "out.jpg") sets result_img_path
  // to "out.jpg" and task_id to -1 on the row where img_path is "a.jpg" and dress_id is "d7"; with
  // no such row, nothing changes.
  @Override
  public Object updateDressResult(final String imgPath, final String dressId,
      final String resultImgPath, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDressResult.acquire();
        int _argIndex = 1;
        if (resultImgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, resultImgPath);
        }
        _argIndex = 2;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        _argIndex = 3;
        if (dressId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dressId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDressResult.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the like state for one recm row. For example, (true, 5, 9) sets user_is_like to 1 and
  // like_num to 5 where id is 9. The count is stored as passed, so the caller supplies the new
  // total.
  @Override
  public Object updateRecommendationLike(final boolean userIsLike, final int likeNum, final long id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecmLike.acquire();
        int _argIndex = 1;
        final int _tmp;
        // The boolean becomes 1 or 0 before binding, the same encoding the recm insert adapter
        // uses.
        _tmp = userIsLike ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, likeNum);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRecmLike.release(_stmt);
        }
      }
    }, continuation);
  }

  // A one-shot read of the analysis for one image path. The result is null when no row matches,
  // including when imgPath is null, because NULL never compares equal.
  @Override
  public Object getAnalyseResult(final String imgPath,
      final Continuation<? super AnalyseResult> continuation) {
    final String _sql = "SELECT * FROM analyse_result WHERE img_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imgPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imgPath);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs off the calling thread on the query executor with no transaction. The signal goes to
    // CoroutinesRoom.execute as in getRecommendations.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnalyseResult>() {
      @Override
      public AnalyseResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
          final int _cursorIndexOfOssInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_insert_time");
          final int _cursorIndexOfOssImgKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_img_key");
          final int _cursorIndexOfOssImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_img_url");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfEye = CursorUtil.getColumnIndexOrThrow(_cursor, "eye");
          final int _cursorIndexOfNose = CursorUtil.getColumnIndexOrThrow(_cursor, "nose");
          final int _cursorIndexOfLip = CursorUtil.getColumnIndexOrThrow(_cursor, "lip");
          final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
          final int _cursorIndexOfInsertTimeMill = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time_mill");
          final int _cursorIndexOfLooksType = CursorUtil.getColumnIndexOrThrow(_cursor, "looks_type");
          final int _cursorIndexOfEyeLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_1");
          final int _cursorIndexOfEyeLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_value_1");
          final int _cursorIndexOfEyeLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_2");
          final int _cursorIndexOfEyeLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_value_2");
          final int _cursorIndexOfEyeLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_3");
          final int _cursorIndexOfEyeLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "eye_looks_type_value_3");
          final int _cursorIndexOfNoseLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_1");
          final int _cursorIndexOfNoseLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_value_1");
          final int _cursorIndexOfNoseLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_2");
          final int _cursorIndexOfNoseLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_value_2");
          final int _cursorIndexOfNoseLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_3");
          final int _cursorIndexOfNoseLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "nose_looks_type_value_3");
          final int _cursorIndexOfLipLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_1");
          final int _cursorIndexOfLipLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_value_1");
          final int _cursorIndexOfLipLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_2");
          final int _cursorIndexOfLipLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_value_2");
          final int _cursorIndexOfLipLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_3");
          final int _cursorIndexOfLipLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lip_looks_type_value_3");
          final int _cursorIndexOfFaceLooksType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_1");
          final int _cursorIndexOfFaceLooksTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_value_1");
          final int _cursorIndexOfFaceLooksType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_2");
          final int _cursorIndexOfFaceLooksTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_value_2");
          final int _cursorIndexOfFaceLooksType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_3");
          final int _cursorIndexOfFaceLooksTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "face_looks_type_value_3");
          final int _cursorIndexOfAttributeType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_1");
          final int _cursorIndexOfAttributeTypeValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_value_1");
          final int _cursorIndexOfAttributeType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_2");
          final int _cursorIndexOfAttributeTypeValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_value_2");
          final int _cursorIndexOfAttributeType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_3");
          final int _cursorIndexOfAttributeTypeValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_type_value_3");
          final AnalyseResult _result;
          // Only the first row is mapped. With no ORDER BY, if several rows shared the path, which
          // one comes first would not be defined; an empty cursor makes moveToFirst false and the
          // result null.
          if(_cursor.moveToFirst()) {
            final String _tmpImgPath;
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath = null;
            } else {
              _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
            }
            final long _tmpOssInsertTime;
            _tmpOssInsertTime = _cursor.getLong(_cursorIndexOfOssInsertTime);
            final String _tmpOssImgKey;
            if (_cursor.isNull(_cursorIndexOfOssImgKey)) {
              _tmpOssImgKey = null;
            } else {
              _tmpOssImgKey = _cursor.getString(_cursorIndexOfOssImgKey);
            }
            final String _tmpOssImgUrl;
            if (_cursor.isNull(_cursorIndexOfOssImgUrl)) {
              _tmpOssImgUrl = null;
            } else {
              _tmpOssImgUrl = _cursor.getString(_cursorIndexOfOssImgUrl);
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final int _tmpEye;
            _tmpEye = _cursor.getInt(_cursorIndexOfEye);
            final int _tmpNose;
            _tmpNose = _cursor.getInt(_cursorIndexOfNose);
            final int _tmpLip;
            _tmpLip = _cursor.getInt(_cursorIndexOfLip);
            final int _tmpFace;
            _tmpFace = _cursor.getInt(_cursorIndexOfFace);
            final long _tmpInsertTimeMill;
            _tmpInsertTimeMill = _cursor.getLong(_cursorIndexOfInsertTimeMill);
            final int _tmpLooksType;
            _tmpLooksType = _cursor.getInt(_cursorIndexOfLooksType);
            final int _tmpEyeLooksType1;
            _tmpEyeLooksType1 = _cursor.getInt(_cursorIndexOfEyeLooksType1);
            final int _tmpEyeLooksTypeValue1;
            _tmpEyeLooksTypeValue1 = _cursor.getInt(_cursorIndexOfEyeLooksTypeValue1);
            final int _tmpEyeLooksType2;
            _tmpEyeLooksType2 = _cursor.getInt(_cursorIndexOfEyeLooksType2);
            final int _tmpEyeLooksTypeValue2;
            _tmpEyeLooksTypeValue2 = _cursor.getInt(_cursorIndexOfEyeLooksTypeValue2);
            final int _tmpEyeLooksType3;
            _tmpEyeLooksType3 = _cursor.getInt(_cursorIndexOfEyeLooksType3);
            final int _tmpEyeLooksTypeValue3;
            _tmpEyeLooksTypeValue3 = _cursor.getInt(_cursorIndexOfEyeLooksTypeValue3);
            final int _tmpNoseLooksType1;
            _tmpNoseLooksType1 = _cursor.getInt(_cursorIndexOfNoseLooksType1);
            final int _tmpNoseLooksTypeValue1;
            _tmpNoseLooksTypeValue1 = _cursor.getInt(_cursorIndexOfNoseLooksTypeValue1);
            final int _tmpNoseLooksType2;
            _tmpNoseLooksType2 = _cursor.getInt(_cursorIndexOfNoseLooksType2);
            final int _tmpNoseLooksTypeValue2;
            _tmpNoseLooksTypeValue2 = _cursor.getInt(_cursorIndexOfNoseLooksTypeValue2);
            final int _tmpNoseLooksType3;
            _tmpNoseLooksType3 = _cursor.getInt(_cursorIndexOfNoseLooksType3);
            final int _tmpNoseLooksTypeValue3;
            _tmpNoseLooksTypeValue3 = _cursor.getInt(_cursorIndexOfNoseLooksTypeValue3);
            final int _tmpLipLooksType1;
            _tmpLipLooksType1 = _cursor.getInt(_cursorIndexOfLipLooksType1);
            final int _tmpLipLooksTypeValue1;
            _tmpLipLooksTypeValue1 = _cursor.getInt(_cursorIndexOfLipLooksTypeValue1);
            final int _tmpLipLooksType2;
            _tmpLipLooksType2 = _cursor.getInt(_cursorIndexOfLipLooksType2);
            final int _tmpLipLooksTypeValue2;
            _tmpLipLooksTypeValue2 = _cursor.getInt(_cursorIndexOfLipLooksTypeValue2);
            final int _tmpLipLooksType3;
            _tmpLipLooksType3 = _cursor.getInt(_cursorIndexOfLipLooksType3);
            final int _tmpLipLooksTypeValue3;
            _tmpLipLooksTypeValue3 = _cursor.getInt(_cursorIndexOfLipLooksTypeValue3);
            final int _tmpFaceLooksType1;
            _tmpFaceLooksType1 = _cursor.getInt(_cursorIndexOfFaceLooksType1);
            final int _tmpFaceLooksTypeValue1;
            _tmpFaceLooksTypeValue1 = _cursor.getInt(_cursorIndexOfFaceLooksTypeValue1);
            final int _tmpFaceLooksType2;
            _tmpFaceLooksType2 = _cursor.getInt(_cursorIndexOfFaceLooksType2);
            final int _tmpFaceLooksTypeValue2;
            _tmpFaceLooksTypeValue2 = _cursor.getInt(_cursorIndexOfFaceLooksTypeValue2);
            final int _tmpFaceLooksType3;
            _tmpFaceLooksType3 = _cursor.getInt(_cursorIndexOfFaceLooksType3);
            final int _tmpFaceLooksTypeValue3;
            _tmpFaceLooksTypeValue3 = _cursor.getInt(_cursorIndexOfFaceLooksTypeValue3);
            final int _tmpAttributeType1;
            _tmpAttributeType1 = _cursor.getInt(_cursorIndexOfAttributeType1);
            final int _tmpAttributeTypeValue1;
            _tmpAttributeTypeValue1 = _cursor.getInt(_cursorIndexOfAttributeTypeValue1);
            final int _tmpAttributeType2;
            _tmpAttributeType2 = _cursor.getInt(_cursorIndexOfAttributeType2);
            final int _tmpAttributeTypeValue2;
            _tmpAttributeTypeValue2 = _cursor.getInt(_cursorIndexOfAttributeTypeValue2);
            final int _tmpAttributeType3;
            _tmpAttributeType3 = _cursor.getInt(_cursorIndexOfAttributeType3);
            final int _tmpAttributeTypeValue3;
            _tmpAttributeTypeValue3 = _cursor.getInt(_cursorIndexOfAttributeTypeValue3);
            // Same column-to-constructor order as getAllAnalyseResults. A change to
            // AnalyseResult's fields must be made in both readers and in the insert adapter.
            _result = new AnalyseResult(_tmpImgPath,_tmpOssInsertTime,_tmpOssImgKey,_tmpOssImgUrl,_tmpGender,_tmpEye,_tmpNose,_tmpLip,_tmpFace,_tmpInsertTimeMill,_tmpLooksType,_tmpEyeLooksType1,_tmpEyeLooksTypeValue1,_tmpEyeLooksType2,_tmpEyeLooksTypeValue2,_tmpEyeLooksType3,_tmpEyeLooksTypeValue3,_tmpNoseLooksType1,_tmpNoseLooksTypeValue1,_tmpNoseLooksType2,_tmpNoseLooksTypeValue2,_tmpNoseLooksType3,_tmpNoseLooksTypeValue3,_tmpLipLooksType1,_tmpLipLooksTypeValue1,_tmpLipLooksType2,_tmpLipLooksTypeValue2,_tmpLipLooksType3,_tmpLipLooksTypeValue3,_tmpFaceLooksType1,_tmpFaceLooksTypeValue1,_tmpFaceLooksType2,_tmpFaceLooksTypeValue2,_tmpFaceLooksType3,_tmpFaceLooksTypeValue3,_tmpAttributeType1,_tmpAttributeTypeValue1,_tmpAttributeType2,_tmpAttributeTypeValue2,_tmpAttributeType3,_tmpAttributeTypeValue3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to the pool right after the cursor closes, because it serves this
          // one call only.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fills in the three oss_* values of an existing analysis row. imgPath is bound last, at index
  // 4, because it belongs to the WHERE clause after the three SET values; a path with no row makes
  // the update a no-op.
  @Override
  public Object updateAnalyseOss(final String imgPath, final long ossInsertTime,
      final String ossImgKey, final String ossImgUrl, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnalyseOss.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ossInsertTime);
        _argIndex = 2;
        if (ossImgKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ossImgKey);
        }
        _argIndex = 3;
        if (ossImgUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ossImgUrl);
        }
        _argIndex = 4;
        if (imgPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imgPath);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAnalyseOss.release(_stmt);
        }
      }
    }, continuation);
  }

  // A Flow of one image's hairstyle guides, ordered by the order column. It re-runs on any write
  // to hairstyle_guide and keeps the path bound at creation for every run.
  @Override
  public Flow<List<HairstyleGuide>> getHairstyleGuides(final String imgPath) {
    final String _sql = "SELECT * FROM hairstyle_guide WHERE img_path = ? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imgPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imgPath);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"hairstyle_guide"}, new Callable<List<HairstyleGuide>>() {
      @Override
      public List<HairstyleGuide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "img_path");
          final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
          final int _cursorIndexOfHairstyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "hairstyle_id");
          final int _cursorIndexOfResultImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_img_path");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfFit = CursorUtil.getColumnIndexOrThrow(_cursor, "fit");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          // As with the dress guides, an image with no stored rows yields an empty list, not null.
          final List<HairstyleGuide> _result = new ArrayList<HairstyleGuide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HairstyleGuide _item;
            final String _tmpImgPath;
            if (_cursor.isNull(_cursorIndexOfImgPath)) {
              _tmpImgPath = null;
            } else {
              _tmpImgPath = _cursor.getString(_cursorIndexOfImgPath);
            }
            final int _tmpSkin;
            _tmpSkin = _cursor.getInt(_cursorIndexOfSkin);
            final String _tmpHairstyleId;
            if (_cursor.isNull(_cursorIndexOfHairstyleId)) {
              _tmpHairstyleId = null;
            } else {
              _tmpHairstyleId = _cursor.getString(_cursorIndexOfHairstyleId);
            }
            final String _tmpResultImgPath;
            if (_cursor.isNull(_cursorIndexOfResultImgPath)) {
              _tmpResultImgPath = null;
            } else {
              _tmpResultImgPath = _cursor.getString(_cursorIndexOfResultImgPath);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpFit;
            _tmpFit = _cursor.getInt(_cursorIndexOfFit);
            final long _tmpTaskId;
            _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            // The arguments follow the hairstyle_guide column order, with hairstyle_id third and
            // task_id last.
            _item = new HairstyleGuide(_tmpImgPath,_tmpSkin,_tmpHairstyleId,_tmpResultImgPath,_tmpOrder,_tmpFit,_tmpTaskId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: this DAO declares no type converters, since every value it binds or
  // reads is a plain string, number or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
