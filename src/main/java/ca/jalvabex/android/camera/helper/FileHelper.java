package ca.jalvabex.android.camera.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/选图结果文件的处理
 */
public final class FileHelper {

    private static final String FILE_PROTOCOL = "file://";

    private FileHelper() {
    }

    /**
     * 去掉路径开头的 file:// 协议头
     */
    public static String stripFileProtocol(String uriString) {
        if (uriString != null && uriString.startsWith(FILE_PROTOCOL)) {
            return uriString.substring(FILE_PROTOCOL.length());
        }
        return uriString;
    }

    /**
     * 把 content uri 的内容复制到 target，成功时返回 true
     */
    public static boolean copyUriToFile(Context context, Uri uri, File target) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies up to 8 KB per read until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
