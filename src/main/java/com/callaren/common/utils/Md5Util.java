package com.callaren.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description：MD5 utils
 */
public class Md5Util {
    private static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    /**
     * Calculates the MD5 digest and returns the value as a 32 character hex
     * string.
     *
     * @param data   Data to digest
     * @param offset On which to start
     * @param len    How many
     * @return MD5 digest as a hex string
     */
    public static String md5Hex(byte[] data, int offset, int len) {
        String md5 = null;
        // Accepts only offset >= 0, len > 0 and offset + len <= data.length. For example, with
        // length 10 and offset 8, len 2 passes but len 3 returns null.
        boolean isOK = offset >= 0 && len > 0 && data.length > 0
                && offset <= data.length - 1
                && offset + len - 1 <= data.length - 1;

        byte[] digest = null;
        if (isOK) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(data, offset, len);
                digest = md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        if (digest != null && digest.length > 0) {
            final int size = digest.length;
            StringBuilder res = new StringBuilder(size * 2);

            for (int i = 0; i < size; i++) {
                byte b = digest[i];
                // Masking before the shift drops sign extension, so byte 0xA7 (-89) becomes "a7".
                // The 16 digest bytes give 32 lowercase hex chars.
                res.append(HEX_CHARS[(b & 0xF0) >>> 4]).append(HEX_CHARS[b & 0x0F]);
            }
            md5 = res.toString();
        }

        return md5;
    }

    /**
     * Calculates the MD5 digest and returns the value as a 32 character hex
     * string.
     *
     * @param data Data to digest
     * @return MD5 digest as a hex string
     */
    public static String md5Hex(String data) {
        // Null or empty text returns null, not the digest of empty input.
        if (data == null || "".equals(data)) {
            return null;
        }
        String md5 = null;
        try {
            // UTF-8 bytes make the same text hash the same whatever the platform default charset
            // is.
            byte[] bytes = data.getBytes("utf-8");
            md5 = md5Hex(bytes, 0, bytes.length);
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
}
