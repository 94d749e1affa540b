/*
 * Room entity for the "user" table, keyed by uid, with one user's profile, token, bound phone,
 * flags and three status strings as columns. The class-level StringListConverter maps the covers
 * list to and from a storable column value. Every field has a plain getter and setter, which Room
 * relies on because most fields are private; jewel and the three status strings are
 * package-private.
 */
package com.selriria.dranerex.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.selriria.dranerex.db.converter.StringListConverter;

import java.util.List;

@Entity(tableName = "user")
@TypeConverters(StringListConverter.class)
public class User{

    @ColumnInfo(name = "uid")
    @PrimaryKey
    private long mUid;

    @ColumnInfo(name = "token")
    private String mToken;

    /**
     * jewel is a String here, while ring_record stores jewel as a long, so values moved between
     * them need converting.
     */
    @ColumnInfo(name = "jewel")
    String jewel;

    /**
     * The field is named phone but its column is "bind_phone", which is separate from the
     * phone_bound boolean column; SQL must use the column name.
     */
    @ColumnInfo(name = "bind_phone")

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJewel() {
        return jewel;
    }

    public void setJewel(String jewel) {
        this.jewel = jewel;
    }

    /**
     * The three status columns use camelCase names, unlike the snake_case of the other columns,
     * and SQL must spell them exactly as written.
     */
    @ColumnInfo(name = "coverStatus")
    String coverStatus;

    public String getCoverStatus() {
        return coverStatus;
    }

    public void setCoverStatus(String coverStatus) {
        this.coverStatus = coverStatus;
    }

    public String getHeadStatus() {
        return headStatus;
    }

    public void setHeadStatus(String headStatus) {
        this.headStatus = headStatus;
    }

    public String getHostNameStatus() {
        return hostNameStatus;
    }

    public void setHostNameStatus(String hostNameStatus) {
        this.hostNameStatus = hostNameStatus;
    }

    @ColumnInfo(name = "headStatus")
    String headStatus;
    @ColumnInfo(name = "hostNameStatus")
    String hostNameStatus;

    @ColumnInfo(name = "name")
    private String mName;

    @ColumnInfo(name = "short_id")
    private long mShortId;

    @ColumnInfo(name = "gender")
    private String mGender;

    /**
     * birthday and age are stored as separate columns, and neither is derived from the other, so
     * updating one leaves the other unchanged.
     */
    @ColumnInfo(name = "birthday")
    private long mBirthday;

    @ColumnInfo(name = "country")
    private String mCountry;

    @ColumnInfo(name = "avatar")
    private String mAvatar;

    @ColumnInfo(name = "bio")
    private String mBio;

    /**
     * Room calls StringListConverter to map this List<String> to the column value on write and
     * back on read.
     */
    @ColumnInfo(name = "covers")
    private List<String> mCovers;

    /**
     * SQLite has no boolean type, so Room stores these four flags as integers 1 and 0, and reading
     * 0 gives false.
     */
    @ColumnInfo(name = "phone_bound")
    private boolean mPhoneBound;

    @ColumnInfo(name = "ext_bound")
    private boolean mExtBound;

    @ColumnInfo(name = "vip")
    private boolean mVip;

    @ColumnInfo(name = "login")
    private boolean mLogin;

    @ColumnInfo(name = "age")
    private int mAge;


    public int getAge() {
        return mAge;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public String getGender() {
        return mGender;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getToken() {
        return mToken;
    }

    public long getUid() {
        return mUid;
    }

    public boolean isExtBound() {
        return mExtBound;
    }

    public boolean isLogin() {
        return mLogin;
    }

    public boolean isPhoneBound() {
        return mPhoneBound;
    }

    public boolean isVip() {
        return mVip;
    }

    public void setAge(int mAge) {
        this.mAge = mAge;
    }

    public void setAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setBio(String mBio) {
        this.mBio = mBio;
    }

    public void setBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setCovers(List<String> mCovers) {
        this.mCovers = mCovers;
    }

    public void setExtBound(boolean mExtBound) {
        this.mExtBound = mExtBound;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public void setLogin(boolean mLogin) {
        this.mLogin = mLogin;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPhoneBound(boolean mPhoneBound) {
        this.mPhoneBound = mPhoneBound;
    }

    public void setShortId(long mShortId) {
        this.mShortId = mShortId;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    public void setVip(boolean mVip) {
        this.mVip = mVip;
    }
}
