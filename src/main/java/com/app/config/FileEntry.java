/*
 * Serializable record of one file's title, author, name, MIME type and java.io.File handle. Each
 * value is set and read back unchanged through its own setter and getter.
 */
package com.app.config;

import java.io.File;
import java.io.Serializable;

public final class FileEntry implements Serializable {
    private String title = null;
    private String author = null;
    private String fileName = null;
    private String mimeType = null;
    private File file = null;

    public final String getFileName() {
        return fileName;
    }

    public final void ignoreFile(File file) {
    }

    public final void setFileName(String dstFileName) {
        fileName = dstFileName;
    }

    public final String getMimeType() {
        return mimeType;
    }

    /**
     * Stores the File reference as given, and null is accepted. File is Serializable, so the path
     * is written out along with the entry.
     */
    public final void setFile(File dstFile) {
        file = dstFile;
    }

    public final void setMimeType(String dstMimeType) {
        mimeType = dstMimeType;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String dstTitle) {
        title = dstTitle;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String dstAuthor) {
        author = dstAuthor;
    }

    public final File getFile() {
        return file;
    }
}
