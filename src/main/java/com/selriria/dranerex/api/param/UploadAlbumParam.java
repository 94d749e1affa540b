/*
 * Builds an album upload request as a list of file entries, each holding a filename and an upload
 * type.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadAlbumParam extends BaseParam {

    @SerializedName("files")
    private List<File> mFiles;

    /**
     * The name matches java.io.File, so code that uses both must write this one as
     * UploadAlbumParam.File.
     */
    public static class File {

        @SerializedName("uploadType")
        private String mUploadType;

        @SerializedName("filename")
        private String mFilename;

        /**
         * The filename comes first here, although uploadType is declared first.
         */
        public File(String filename, String uploadType) {
            mFilename = filename;
            mUploadType = uploadType;
        }
    }

    public UploadAlbumParam(List<File> files) {
        mFiles = files;
    }
}
