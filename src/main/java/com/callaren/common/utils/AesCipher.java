/*
 * Encrypts strings to Base64 text and back with AES under a key fixed in the code, so text
 * encrypted by one instance can be decrypted by another. The constructor builds one encrypt Cipher
 * and one decrypt Cipher, and encrypt and decrypt reuse them on every call. Null input, empty
 * input and any processing failure all give null rather than an exception.
 */
package com.callaren.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private SecretKeySpec key;
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    public AesCipher() {
        initCipher();
    }

    private void initCipher() {
        try {
            // The key bytes are the ASCII encoding of this fixed string; AES accepts only 16, 24
            // or 32 key bytes, and any other length makes init throw.
            String randKey = "AES_KEY_16_BYTES";
            byte[] bkey = randKey.getBytes("ASCII");

            key = new SecretKeySpec(bkey, "AES");

            // With only "AES" requested, the mode and padding are the provider's defaults, so
            // whatever else encrypts or decrypts this text must use the same defaults.
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public String encrypt(final String plain) {
        if (plain == null) {
            return null;
        }

        String encrypted = null;
        try {
            byte[] bytes = plain.getBytes("utf-8");

            byte[] enc = null;
            try {
                // An empty string gives zero bytes, which skips encryption, so the method returns
                // null rather than an empty result.
                if (bytes != null && bytes.length > 0) {
                    enc = encryptCipher.doFinal(bytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (enc != null && enc.length > 0) {
                encrypted = Base64.encodeToString(enc, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }

    public String decrypt(final String encrypted) {
        if (encrypted == null) {
            return null;
        }
        String oriTxt = null;
        try {
            // Text that is not valid Base64 throws here and is caught by the outer handler, giving
            // null.
            byte[] ec = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] dec = null;
            try {
                int len = ec.length;
                if (len > 0) {
                    dec = decryptCipher.doFinal(ec, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dec != null && dec.length > 0) {
                oriTxt = new String(dec, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oriTxt;
    }
}
