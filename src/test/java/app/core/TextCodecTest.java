/*
 * Round-trips TextCodec's text transforms: Base64 encode and normalize, the three-argument encrypt
 * and decrypt pair, the one-argument token form, and RSA with a 2048-bit key pair generated in the
 * test.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class TextCodecTest {

    @Test
    public void base64SymmetricAndLocalRoundTrip() {
        String title = "存档 title 1";
        assertEquals("5a2Y5qGjIHRpdGxlIDE=", TextCodec.encode(title));
        assertEquals(title, TextCodec.normalize(TextCodec.encode(title)));
        // Passing the same two leading arguments to encrypt and decrypt brings the JSON text back
        // unchanged.
        String sealed = TextCodec.encrypt("abcdefghijklmnop", "YOUR_ARCHIVE_DES_KEY", "{\"time\":1}");
        assertEquals("{\"time\":1}", TextCodec.decrypt("abcdefghijklmnop", "YOUR_ARCHIVE_DES_KEY", sealed));
        assertEquals("1|2|token", TextCodec.decrypt(TextCodec.encrypt("1|2|token")));
    }

    @Test
    public void rsaWithThePublicKeyBothWays() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // the embedded keys are wrapped at 64 characters
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        // Base64.DEFAULT inserts line breaks into the key text, so rsaDecrypt is shown accepting a
        // wrapped key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key mimics a reply that the client opens with the public
        // key.
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String fromServer = Base64.encodeToString(cipher.doFinal("abcdefghijklmnop".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals("abcdefghijklmnop", TextCodec.rsaDecrypt(fromServer, publicKey));

        // Under a 2048-bit key one PKCS#1 block holds at most 245 bytes, so 400 bytes must be
        // split by encode. Each encrypted block is 256 bytes, which gives 512 bytes, decrypted
        // here as two blocks.
        String longText = new String(new char[400]).replace('\0', 'x');
        byte[] sent = Base64.decode(TextCodec.encode(longText, publicKey), Base64.DEFAULT);
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        String received = new String(cipher.doFinal(sent, 0, 256), StandardCharsets.UTF_8)
                + new String(cipher.doFinal(sent, 256, 256), StandardCharsets.UTF_8);
        assertEquals(longText, received);
    }
}
