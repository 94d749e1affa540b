package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.selriria.dranerex.model.ChatUser;

import java.util.List;

/**
 * Room access to the chat_user table, keyed by the user id.
 */
@Dao
public interface ChatUserDao {

    /**
     * Null when no user has this id.
     */
    @Query("SELECT * FROM chat_user WHERE id = :id")
    ChatUser getById(long id);

    /**
     * Skips offset rows and returns up to limit rows.
     */
    @Query("SELECT * FROM chat_user LIMIT :offset, :limit")
    List<ChatUser> getPage(int offset, int limit);

    /**
     * A user that is already stored is replaced by the new data.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatUser... users);

    @Update
    void update(ChatUser... users);

    @Delete
    void delete(ChatUser... users);

    @Query("DELETE FROM chat_user")
    void deleteAll();
}
