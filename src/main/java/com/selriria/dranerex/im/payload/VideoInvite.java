/*
 * Plain holder of two strings with no SerializedName annotations, so any Gson mapping uses the
 * field names recordId and textInList as the JSON keys.
 */
package com.selriria.dranerex.im.payload;

public class VideoInvite {

    private String recordId;

    private String textInList;

    public String getRecordId() {
        return recordId;
    }

    public String getTextInList() {
        return textInList;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTextInList(String textInList) {
        this.textInList = textInList;
    }
}
