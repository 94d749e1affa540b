/*
 * Declares reading every im_settings row, inserting one row without a conflict strategy, and
 * clearing the whole table.
 */
package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.selriria.dranerex.model.IMSettings;

import java.util.List;

/**
 * Room access to the im_settings table.
 */
@Dao
public interface ImSettingsDao {

    @Query("SELECT * FROM im_settings")
    List<IMSettings> getAll();

    @Insert
    void insert(IMSettings settings);

    @Query("DELETE FROM im_settings")
    void deleteAll();
}
