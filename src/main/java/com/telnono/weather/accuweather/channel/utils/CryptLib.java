/*
 * Decrypts one text per call. The key text is hashed afresh on every call, the leading decoded
 * bytes become the IV, and the rest is decrypted back to UTF-8 text. The one Cipher made with the
 * object is re-initialised on every call, so an instance must not be used by two threads at once.
 */
package com.telnono.weather.accuweather.channel.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 256-bit key (SHA-256 of the key text). The cipher text is Base64 of
 * the 16-byte random IV followed by the encrypted bytes.
 */
public class CryptLib {
    private static final int IV_LENGTH = 16;

    private Cipher cipher;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public String decryptCipherTextWithRandomIV(String cipherText, String key) throws Exception {
        byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), iv);
        // Everything after the IV is cipher text; for example, 48 decoded bytes give 32. Input
        // shorter than 16 bytes makes this copy throw, and a wrong key usually fails here on the
        // padding check.
        byte[] plain = cipher.doFinal(Arrays.copyOfRange(data, IV_LENGTH, data.length));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
