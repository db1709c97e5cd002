/*
 * Static helpers for the local file server: an OS check, directory ancestry tests that walk up
 * parent paths with Files.isSameFile, and listing of a directory's entries matching a wildcard
 * pattern as DirectoryItem objects.
 */
package com.pb.spectrum.platform.server.common.protocols.esfile.local;

import com.pb.spectrum.api.fileserver.DirectoryItem;
import com.pb.spectrum.api.fileserver.WildcardFileFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ESFileUtil {
    public static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }

    /**
     * Determines whether the second directory is the same as the first one or one of its parents.
     *
     * @param dir1 the first directory to be compared
     * @param dir2 the directory under which we want to check
     * @return true if dir2 is the same as dir1 or one of its parents, otherwise false
     */
    public static boolean isSameOrParentDir(File dir1, File dir2) throws IOException {
        if (dir1 == null && dir2 == null) return true;
        if (dir1 == null || dir2 == null) return false;
        // Canonical forms resolve ".", ".." and symlinks, so equivalent directories compare equal
        // before the same-file check and the parent walk.
        Path dir1Path = dir1.getCanonicalFile().toPath();
        Path dir2Path = dir2.getCanonicalFile().toPath();
        // Files.exists guards isSameFile, which needs existing files unless the paths are equal.
        // Otherwise only the ancestor walk decides.
        return (Files.exists(dir1Path) && Files.isSameFile(dir1Path, dir2Path)) || isParent(dir1Path, dir2Path);
    }

    public static boolean isParentDir(File file, File rootDir) throws IOException {
        // Unlike isSameOrParentDir, the paths are not canonicalized, and equal paths alone give
        // false.
        return isParent(file.toPath(), rootDir.toPath());
    }

    /**
     * Climbs from subdir one parent at a time until a parent is the same file as dirToCheck or the
     * root is passed. For /a/b/c and /a it checks /a/b, then /a, and returns true.
     */
    private static boolean isParent(Path subdir, Path dirToCheck) throws IOException {
        if (dirToCheck == null || subdir.getParent() == null) {
            return false;
        }
        if (Files.isSameFile(subdir.getParent(), dirToCheck)) {
            return true;
        }
        return isParent(subdir.getParent(), dirToCheck);
    }

    public static List<DirectoryItem> getDirectoryItemsFromDirectoryName(
        String dirName, String filenamePattern) throws IOException {
        List<DirectoryItem> result = new ArrayList<>();
        // A trailing slash is appended before the checks. A missing path gives
        // FileNotFoundException, and a plain file gives IOException.
        File directory = new File(dirName.endsWith("/") ? dirName : dirName + "/");
        if (!directory.exists()) {
            throw new FileNotFoundException("Directory " + directory.getAbsolutePath() + " doesn't exist on server.");
        }
        if (!directory.isDirectory()) {
            throw new IOException("Specified path " + directory.getAbsolutePath() + " is not a directory");
        }
        File[] files = directory.listFiles(new WildcardFileFilter(filenamePattern));
        // listFiles returns null on an I/O error, which yields an empty list here.
        if (files != null) {
            result.addAll(getDirectoryItems(Arrays.asList(files)));
        }
        return result;
    }

    public static Collection<DirectoryItem> getDirectoryItems(List<File> files) {
        List<DirectoryItem> items = new ArrayList<>();
        for(File file: files) {
            items.add(new DirectoryItem(file));
        }
        return items;
    }
}
