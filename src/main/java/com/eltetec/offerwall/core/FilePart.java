package com.eltetec.offerwall.core;

/**
 * A file sent in a multipart request: its file name and its bytes.
 */
public class FilePart {
    private final String fileName;
    private final byte[] data;

    public FilePart(String fileName, byte[] data) {
        this.fileName = fileName;
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }
}
