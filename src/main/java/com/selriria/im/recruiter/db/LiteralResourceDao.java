/*
 * Room access methods for literal_resource: a bulk insert that overwrites rows sharing the
 * three-part key, and a lookup of one row by language, region and id that yields null when nothing
 * matches.
 */
package com.selriria.im.recruiter.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface LiteralResourceDao {

    /**
     * 如果主键冲突，直接替换原数据.
     *
     * @param resources
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LiteralResource... resources);

    @Query("SELECT * FROM literal_resource WHERE lang = :lang AND region = :region AND resource_id = :resId LIMIT 1")
    LiteralResource getLiteral(String lang, String region, String resId);
}
