/*
 * Pairs an emoji name with its Unicode code point and can be sent through a Parcel; getUnicode
 * turns the stored int into a displayable string.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Emoji implements Parcelable
{

    @SerializedName("name")
    private String mName;
    @SerializedName("unicode")
    private int mUnicode;

    public Emoji(String name, int unicode)
    {
        mName = name;
        mUnicode = unicode;
    }

    /**
     * Reads the name and then the code point, the same order writeToParcel writes them.
     */
    protected Emoji(Parcel in)
    {
        mName = in.readString();
        mUnicode = in.readInt();
    }

    public String getName()
    {
        return mName;
    }

    public String getUnicode()
    {
        // Character.toChars yields one char for code points up to U+FFFF and a surrogate pair
        // above that, so 0x1F600 becomes two chars; an invalid code point throws
        // IllegalArgumentException.
        return String.valueOf(Character.toChars(mUnicode));
    }

    public void setName(String mName)
    {
        this.mName = mName;
    }

    public void setUnicode(int mUnicode)
    {
        this.mUnicode = mUnicode;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mName);
        dest.writeInt(mUnicode);
    }

    public static final Creator<Emoji> CREATOR = new Creator<Emoji>()
    {
        @Override
        public Emoji createFromParcel(Parcel in)
        {
            return new Emoji(in);
        }

        @Override
        public Emoji[] newArray(int size)
        {
            return new Emoji[size];
        }
    };
}
