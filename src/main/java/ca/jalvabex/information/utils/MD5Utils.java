/*
 * Computes MD5 digests as 32-character lowercase hex strings, from a string, a file path or an
 * input stream. The file variant opens the file and hands it to the stream variant. On failure,
 * the string variant returns an empty string and the file and stream variants return null.
 */
package ca.jalvabex.information.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Utils {
	/**
	 * 使用md5的算法md5
	 * 普通字符串转MD5
	 */
	public static String stringToMD5(String value) {
		try {
			// 创建具有指定算法名称的信息摘要
			byte[] secretBytes = value.getBytes();
			MessageDigest mDigest = MessageDigest.getInstance("MD5");
			// 使用指定的字节数组更新摘要.
			mDigest.update(secretBytes);
			// 通过执行诸如填充之类的最终操作完成哈希计算 返回执行哈希计算后得到的字节数组.
			return toHexString(mDigest.digest());

		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 文件转MD5
	 */
	public static String fileNameToMD5(String filePath) {
		InputStream inputStream = null;
		try {

			inputStream = new FileInputStream(filePath);
			// The stream is closed in finally even when reading fails, because streamToMD5 does
			// not close what it is given.
			return streamToMD5(inputStream);
		} catch (Exception e) {
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 流转MD5
	 */
	public static String streamToMD5(InputStream inputStream) {
		try {
			// 创建具有指定算法名称的信息摘要
			MessageDigest mDigest = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[1024];
			int length = -1;
			while ((length = inputStream.read(buf)) > 0) {
				// 使用指定的字节数组更新摘要.
				mDigest.update(buf, 0, length);
			}
			return toHexString(mDigest.digest());

		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * bytes[]转16进制的字符串
	 */
	private static String toHexString(byte[] b) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		int j = b.length;
		char buf[] = new char[j * 2];
		int k = 0;
		for (int i = 0; i < j; i++) {
			byte byte0 = b[i];
			// The byte is sign-extended to int before the shift, so the result is masked with 0xf;
			// byte 0xAB gives 'a' and then 'b'.
			buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
			buf[k++] = hexDigits[byte0 & 0xf];
		}
		return new String(buf);

	}
}
