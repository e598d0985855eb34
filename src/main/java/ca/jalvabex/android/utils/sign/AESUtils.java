package ca.jalvabex.android.utils.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（ECB/PKCS5Padding）解密，密文为 Base64
 */
public final class AESUtils {

    private AESUtils() {
    }

    /**
     * @param content Base64 密文
     * @param key     密钥文本，按 SHA-256 摘要截取为 keySize 位的密钥
     * @param keySize 128/192/256
     * @return 明文；解密失败时原样返回 content
     */
    public static String decode(String content, String key, int keySize) {
        if (content == null || content.isEmpty() || key == null) {
            return content;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, keySize / 8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }
}
