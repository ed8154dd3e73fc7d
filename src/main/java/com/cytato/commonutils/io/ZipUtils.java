/*
 * Writes a zip archive of one file or a whole folder tree. zipFileAtPath opens the output stream,
 * zipDir walks folders recursively and builds each entry name from a slash-separated prefix, and
 * zipFile copies one file's bytes into its entry. Try-with-resources closes the stream whether or
 * not a step fails.
 */
package com.cytato.commonutils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Zips the file or folder at sourcePath (entries relative to it) into toLocation, which may lie
     * inside the folder: it is not zipped into itself. Returns false on any failure.
     */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        File source = new File(sourcePath);
        File target = new File(toLocation);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            if (source.isDirectory()) {
                // The prefix starts empty, so a file at a/b.txt under the source is stored as
                // "a/b.txt", without the source folder's own name.
                zipDir(out, source, "", target);
            } else {
                zipFile(out, source, source.getName());
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void zipDir(ZipOutputStream out, File dir, String prefix, File target) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder, which is then skipped. Only files get
        // entries, so an empty folder leaves no trace in the archive.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                zipDir(out, file, prefix + file.getName() + "/", target);
            } else if (!file.getAbsolutePath().equals(target.getAbsolutePath())) {
                zipFile(out, file, prefix + file.getName());
            }
        }
    }

    private static void zipFile(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
