/*
 * Converts between strings and the bytes the crypto steps need, always using UTF-8 and producing
 * Base64 without line wrapping. Overloads share names: encode and decode with one argument are
 * plain Base64, with a key they are RSA; encrypt and decrypt with three arguments are AES, with
 * one the reversible local form. The wrapper methods turn the checked GeneralSecurityException
 * into IllegalStateException.
 */
package app.core;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The text encodings of the server protocol: Base64 (UTF-8) text, RSA with the server's X.509
 * public key, the per-request symmetric cipher and SHA-1.
 */
public class TextCodec {

    public static String encode(String plain) {
        // NO_WRAP keeps the result on one line, e.g. "hi" becomes aGk=.
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        // Bytes that are not valid UTF-8 become replacement characters rather than an error.
        return new String(bytes(text), StandardCharsets.UTF_8);
    }

    /** Undoes encode, e.g. to measure a stored title. */
    public static String normalize(String text) {
        return decode(text);
    }

    /** RSA-encrypts with the public key. */
    public static String encode(String plain, String publicKey) throws GeneralSecurityException {
        return Base64.encodeToString(rsa(Cipher.ENCRYPT_MODE, publicKey, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Recovers a text the server encrypted with its private key. */
    public static String decode(String data, String publicKey) throws GeneralSecurityException {
        return new String(rsa(Cipher.DECRYPT_MODE, publicKey, bytes(data)), StandardCharsets.UTF_8);
    }

    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            return encode(data, publicKey);
        } catch (GeneralSecurityException e) {
            // Lets callers skip a throws clause; a bad key or missing algorithm surfaces as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String rsaDecrypt(String data, String publicKey) {
        try {
            return decode(data, publicKey);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/CBC/PKCS5Padding with key (16 characters) as the key and the first 16 bytes of iv as
     * the IV; the cipher text is Base64.
     */
    public static String encrypt(String key, String iv, String plain) {
        return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String iv, String cipherText) {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv, bytes(cipherText)), StandardCharsets.UTF_8);
    }

    /** Hides a value kept on the device (Base64 of the reversed text); decrypt(String) undoes it. */
    public static String encrypt(String plain) {
        // StringBuilder.reverse keeps surrogate pairs together, so decrypt(String) restores any
        // text; for example, abc is stored as the Base64 of cba.
        return encode(new StringBuilder(plain).reverse().toString());
    }

    public static String decrypt(String stored) {
        return new StringBuilder(decode(stored)).reverse().toString();
    }

    /** SHA-1 as 40 lower-case hex digits. */
    public static String sha1Encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            // Sign 1 reads the 20 digest bytes as non-negative, and %040x restores the leading
            // zeros the number would drop.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 decoding that ignores line breaks and spaces, as in the embedded keys. */
    private static byte[] bytes(String base64) {
        return Base64.decode(base64.replaceAll("\\s", ""), Base64.DEFAULT);
    }

    private static byte[] aes(int mode, String key, String iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key text must be 16, 24 or 32 bytes in UTF-8 or init throws; copyOf pads a short
            // iv with zeros, e.g. a 10-byte iv gets six zero bytes.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RSA/ECB/PKCS1Padding in blocks: key size - 11 bytes in, key size bytes out. */
    private static byte[] rsa(int mode, String publicKey, byte[] data) throws GeneralSecurityException {
        // The key is parsed anew on every call.
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // A 2048-bit modulus gives 256, so encryption takes 245-byte chunks and decryption takes
        // 256-byte ones.
        int size = key.getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? size - 11 : size;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is a separate RSA operation whose outputs are concatenated; empty input gives
        // an empty result without calling the cipher.
        for (int i = 0; i < data.length; i += block) {
            byte[] chunk = cipher.doFinal(data, i, Math.min(block, data.length - i));
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
