/*
 * Room entity for one downloaded text entry, stored in table literal_resource. It is keyed by the
 * combination of language, region and resource id, so the same id can hold different text per
 * locale. The three key columns must be non-null and are each indexed on their own, while content
 * may be null. Room builds instances through the four-argument constructor and reads them through
 * the getters.
 */
package com.selriria.im.recruiter.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 文案资源.
 */
@Entity(tableName = "literal_resource", primaryKeys = {"lang", "region", "resource_id"})
public class LiteralResource {

    /**
     * 语言
     */
    @NonNull
    @ColumnInfo(name = "lang", index = true)
    private String language;

    /**
     * 地区
     */
    @NonNull
    @ColumnInfo(name = "region", index = true)
    private String region;

    /**
     * 资源ID
     */
    @NonNull
    @ColumnInfo(name = "resource_id", index = true)
    private String resId;

    /**
     * 资源内容
     */
    @ColumnInfo(name = "content")
    private String content;

    public LiteralResource(@NonNull String language, @NonNull String region, @NonNull String resId, @NonNull String content) {
        this.language = language;
        this.region = region;
        this.resId = resId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getLanguage() {
        return language;
    }

    public String getRegion() {
        return region;
    }

    public String getResId() {
        return resId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
