/*
 * Gson model of a label's id, text and default flag, with setters so labels can also be built or
 * changed in code.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A host label (tab). isDefault marks a label as selected.
 */
public class Label {

    /**
     * Gson fills the fields directly, so parsing does not go through the setters.
     */
    @SerializedName("id")
    private long mId;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("isDefault")
    private boolean mIsDefault;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public void setisDefault(boolean isDefault) {
        mIsDefault = isDefault;
    }
}
