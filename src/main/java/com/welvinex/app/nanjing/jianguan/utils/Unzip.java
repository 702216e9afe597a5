/*
 * Extracts a zip archive into a target directory and reports success as a boolean. readyByZip
 * reads entries in order, checks each one's resolved path with isInsideDir, creates folders, and
 * copies file bytes through one shared buffered stream. Any exception, a rejected path included,
 * stops extraction and returns false, and files already written stay on disk.
 */
package com.welvinex.app.nanjing.jianguan.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzip {


    //解压缩文件
    //只包含一层目录的zip文件，且已知该文件夹，解压时依据该文件夹是否存在来决定是否创建文件夹
    public boolean readyByZip(String zipFilePath ,String decompressDirPath) {
        boolean isZipDecompressSuccess;
        try (FileInputStream fi = new FileInputStream(zipFilePath)) {
            CheckedInputStream cis = new CheckedInputStream(fi, new CRC32());

            ZipInputStream zis = new ZipInputStream(cis);
            // Reads through bi still stop at each entry's end, because zis returns -1 there; after
            // getNextEntry the same bi carries on with the next entry.
            BufferedInputStream bi = new BufferedInputStream(zis);
            ZipEntry ze;
            File baseDir = new File(decompressDirPath + "/");
            while ((ze = zis.getNextEntry()) != null) { // 读取压缩文件目录
                String entryName = ze.getName();
                // Canonical paths resolve ".." and links, so an entry named "../x" fails this
                // check and ends the whole extraction.
                if (!isInsideDir(baseDir, new File(decompressDirPath + "/" + entryName))) {
                    throw new IOException("Zip entry outside of target directory: " + entryName);
                }

                File decompressDirFile;
                if (ze.isDirectory()) { // 是目录
                    decompressDirFile = new File(decompressDirPath + "/" + entryName);
                    if (!decompressDirFile.exists()) {
                        decompressDirFile.mkdirs(); // 创建目录
                    }
                } else { // 是文件
                    String decompressFilePath;
                    // Parent folders are made here too, as many archives hold no folder entries.
                    decompressFilePath=decompressDirPath + "/" + entryName;
                    new File(decompressFilePath).getParentFile().mkdirs();

                    // An existing file at this path is overwritten. The file is closed even if the
                    // copy fails.
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(decompressFilePath))) {
                        byte[] buffer = new byte[1024];
                        // Copies up to 1024 bytes at a time until the entry's end returns -1.
                        int readCount = bi.read(buffer);
                        while (readCount != -1) {
                            bos.write(buffer, 0, readCount);
                            readCount = bi.read(buffer);
                        }
                        bos.flush();
                    }
                }
            }
            // Closing bi closes zis, cis and fi down the chain; the try-with-resources then closes
            // fi a second time.
            bi.close();
            isZipDecompressSuccess = true;
        } catch (Exception e) {
            isZipDecompressSuccess = false;
            e.printStackTrace();
        }
        return isZipDecompressSuccess;
    }

    /**
     * Both paths are made canonical, and the target must equal the base or start with the base
     * plus a separator. The added separator stops "/data/out2/a" from passing for the base
     * "/data/out". getCanonicalPath can throw IOException, which reaches the caller.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }
}
