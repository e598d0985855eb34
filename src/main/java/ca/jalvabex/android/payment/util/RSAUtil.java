/*
 * Encrypts a string in one call: strips PEM armour and whitespace from the key text, decodes the
 * Base64 DER into an RSA public key, and encrypts the UTF-8 bytes of the data.
 */
package ca.jalvabex.android.payment.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the server's public key (Base64 X.509), PKCS#1 padding; the cipher text
 * comes back Base64 without line breaks.
 */
public final class RSAUtil {

    private RSAUtil() {
    }

    public static String encrypt(String data, String publicKey) {
        try {
            // Removes lines such as "-----BEGIN PUBLIC KEY-----" and all whitespace, so both PEM
            // text and bare Base64 decode.
            String pem = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
            // PKCS#1 v1.5 padding takes at least 11 bytes of a block, so a 2048-bit key encrypts
            // at most 245 bytes of UTF-8 data in doFinal.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including a null argument, bad key text or data that is too long,
            // becomes this unchecked exception.
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
