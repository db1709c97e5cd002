/*
 * Decides which directory entries a listing shows by matching file names against a wildcard
 * pattern.
 */
package com.pb.spectrum.api.fileserver;

import java.io.File;
import java.io.FileFilter;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Accepts the files whose name matches a wildcard pattern, and every directory.
 */
public class WildcardFileFilter implements FileFilter {
    private final String pattern;

    public WildcardFileFilter(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File file) {
        // A null or empty pattern accepts everything and directories always pass; matching follows
        // the operating system's case rule, so "*.CSV" matches "a.csv" on Windows but not on
        // Linux.
        return StringUtils.isEmpty(pattern) || file.isDirectory() ||
            FilenameUtils.wildcardMatchOnSystem(file.getName(), pattern);
    }
}
