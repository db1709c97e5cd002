/*
 * Captures a file's name, path and directory flag once, when the item is built, so later changes
 * to the file on disk do not alter an item already handed out.
 */
package com.pb.spectrum.api.fileserver;

import java.io.File;

/**
 * One entry of a directory listing.
 */
public class DirectoryItem {
    private final String name;
    private final String path;
    private final boolean directory;

    public DirectoryItem(File file) {
        this.name = file.getName();
        this.path = file.getPath();
        this.directory = file.isDirectory();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isDirectory() {
        return directory;
    }
}
