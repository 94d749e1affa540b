/*
 * Stores a List<String> as a Gson JSON array string and parses it back; the TypeToken keeps the
 * element type, so ["a","b"] returns a two-string list.
 */
package com.selriria.dranerex.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StringListConverter {

    @TypeConverter
    public List<String> toStringList(String json) {
        Type type = new TypeToken<List<String>>(){}.getType();
        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public String fromStringList(List<String> list) {
        return new Gson().toJson(list);
    }

}
