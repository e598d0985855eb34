/*
 * File helpers for tab-bar theme assets: resolving cache and external storage paths, copying an
 * asset to a file, and extracting a zip into a folder. upZipFile checks each entry's resolved path
 * with ensureInsideFolder before it creates a directory or writes a file, and builds file paths
 * through getRealFileName, which creates the parent directories. clearZipCacheFiles deletes the
 * theme folder under the external storage path only when storage is mounted.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.os.Environment;

import com.ca.jalvabex.customer.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipAssetsManager {

    /**
     * 底部tab主题的文件夹路径
     */
    public static String TABBAR_THEME_PATH = "/tabbarTheme/";

    /**
     * 清除Zip缓存文件目录
     */
    public static void clearZipCacheFiles() {
        if (isSDCardAvailable()) {
            // The path is the external storage root, the package folder, then "/tabbarTheme/".
            String folderPath = getExternalStoragePath() + ZipAssetsManager.TABBAR_THEME_PATH;
            File folderFile = new File(folderPath);
            FileUtils.deleteFolder(folderFile);
        }
    }

    public static String getBaseDir(Context context) {
        return getCachePath(context);
    }

    /**
     * 检测SDcard是否可用
     */
    public static boolean isSDCardAvailable() {
        String mounted = Environment.MEDIA_MOUNTED;
        String available = Environment.getExternalStorageState();
        // True only for MEDIA_MOUNTED; a read-only mount gives false.
        if (mounted.equals(available)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.ca.jalvabex.customer";
    }

    /**
     * 获得缓存目录
     */
    public static String getCachePath(Context context) {
        File file = context.getCacheDir();
        if (file == null) {
            return null;
        }
        // The trailing "/" lets callers append names directly; a null cache directory yields null.
        return file.getAbsolutePath() + "/";
    }

    public static File createFile(String destFile) {
        File file = new File(destFile);
        // destFile must contain a parent directory, since getParentFile returns null for a bare
        // name.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * 将assets中的文件newPath复制到oldPath
     */
    public static void copyBigDataToSD(Context context, String oldPath, String newPath) throws IOException {

        // The destination is opened before the asset, so it is created or truncated even if the
        // asset fails to open; the finally block still closes it.
        OutputStream myOutput = new FileOutputStream(oldPath);
        InputStream myInput = null;
        try {
            myInput = context.getAssets().open(newPath);

            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks and stops at the first read returning 0 or -1.
            int length = myInput.read(buffer);
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }

            myOutput.flush();
        } finally {
            if (myInput != null) {
                myInput.close();
            }
            myOutput.close();
        }

    }


    /**
     * 解压缩文件的方法
     */
    public static int upZipFile(File zipFile, String folderPath) throws IOException {
        // Returns 0 once every entry is written; any failure surfaces as IOException.
        ZipFile zfile = new ZipFile(zipFile);
        try {
        Enumeration zList = zfile.entries();//返回zip文件中所有文件的列表
        ZipEntry ze = null;
        byte[] buf = new byte[1024];
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();   //从列表中取出一个文件
            if (ze.isDirectory()) {  //如果是一个目录，则在要将其创建出来
                // folderPath is joined by plain concatenation, so it must end with a separator:
                // "theme" plus "img/" gives "themeimg/", which the check below rejects.
                String dirstr = folderPath + ze.getName();
                File f = new File(dirstr);
                ensureInsideFolder(folderPath, f);
                // mkdir creates one level only; parents of file entries are made by
                // getRealFileName.
                f.mkdir();
                continue;
            }
            // The entry is checked against the folder before getRealFileName creates any parent
            // directories, so an entry such as "../x" is rejected before anything is created.
            ensureInsideFolder(folderPath, new File(new File(folderPath), ze.getName()));
            File outFile = ensureInsideFolder(folderPath, getRealFileName(folderPath, ze.getName()));
            // An existing file at this path is overwritten.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
            try {
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze));   //得到文件流，并写入文件中
                try {
                    int readLen = 0;
                    while ((readLen = is.read(buf, 0, 1024)) != -1) {
                        os.write(buf, 0, readLen);
                    }
                } finally {
                    is.close();
                }
            } finally {
                os.close();
            }
        }
        } finally {
            zfile.close();
        }
        return 0;
    }

    private static File ensureInsideFolder(String folderPath, File file) throws IOException {
        // Canonical paths resolve ".." and symlinks; for folder /c/theme, entry "../x" resolves to
        // /c/x, which fails the prefix test and throws.
        String base = new File(folderPath).getCanonicalPath();
        // Adding the separator keeps a sibling such as /c/theme2 from passing the prefix test.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String target = file.getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target folder: " + file.getPath());
        }
        return file;
    }


    public static File getRealFileName(String baseDir, String absFileName) {
        // Example: "a/b/c.png" creates base/a/b and returns base/a/b/c.png; a name without "/"
        // returns base/name directly.
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;
        if (dirs.length > 1) {    //若文件存在上级目录
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                ret = new File(ret, substr);
            }
            if (!ret.exists()) {
                ret.mkdirs();
            }   //创建所有上级目录

            substr = dirs[dirs.length - 1];
            ret = new File(ret, substr);   //在所有的上级目录下创建本级文件
            return ret;  //返回创建的文件的引用
        } else {  //若没有上级目录，直接在当前目录下创建文件

            ret = new File(ret, absFileName);
            return ret;
        }
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String strFile) {
        boolean bFile = false;
        File file = new File(strFile);
        bFile = file.exists();
        return bFile;
    }
}
