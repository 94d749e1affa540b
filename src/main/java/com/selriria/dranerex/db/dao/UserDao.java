/*
 * Declares the operations on the user table: read every row, insert with replacement, update one
 * user matched by uid, and clear the table, with covers converted through the class-level
 * StringListConverter.
 */
package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;
import androidx.room.Update;

import com.selriria.dranerex.db.converter.StringListConverter;
import com.selriria.dranerex.model.User;

import java.util.List;

/**
 * Room access to the user table, which holds the logged-in user.
 */
@Dao
@TypeConverters(StringListConverter.class)
public interface UserDao {

    @Query("SELECT * FROM user")
    List<User> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User... users);

    @Update
    void update(User user);

    @Query("DELETE FROM user")
    void deleteAll();
}
