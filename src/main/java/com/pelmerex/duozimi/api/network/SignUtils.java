/*
 * Builds the request signature. sign takes an uppercase hex SHA-1 of nonce plus timestamp, then
 * returns the lowercase hex MD5 of that text. nonce supplies the random part.
 */
package com.pelmerex.duozimi.api.network;

import java.io.IOException;
import java.security.DigestException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SignUtils {

    /**
     *    sha1    (随机串 + 请求时间戳)
     *     再对 sha1 结果做一次摘要并转为十六进制
     *         生成sha1后的字母一定要大写
     */
    public static String sign(String nonce, String timestamp) { // 签名
        String originStringHex = "";
        try {
            originStringHex = sha1Hex(nonce + timestamp + "");
        } catch (DigestException e) {
            e.printStackTrace();
        }
        return md5Hex(originStringHex);
    }

    public static String nonce() { // 随机串
        String nonce = "";
        String codes = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int maxNum = codes.length();
        SecureRandom rnd = new SecureRandom();
        int curr;
        // Eight draws of an index in 0..61 from SecureRandom give 62^8 possible nonces.
        for (int i = 0; i < 8; i++) {
            curr = rnd.nextInt(maxNum);
            nonce += codes.substring(curr, curr + 1);
        }
        return nonce;
    }

    public static String sha1Hex(String data) throws DigestException {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("SHA-1");
            messagedigest.update(data.getBytes());
            byte[] digestBytes = messagedigest.digest();
            StringBuffer hexStr = new StringBuffer();
            int shaInt;
            String shaStr = "";
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes 255 and prints as
                // "ff" rather than "ffffffff".
                shaInt = digestBytes[i] & 0xFF;
                shaStr = Integer.toHexString(shaInt);
                // Values below 16 print as one digit, so a 0 is added first: 10 gives "0a". This
                // keeps SHA-1's 20 bytes at 40 characters.
                if (shaStr.length() < 2) {
                    hexStr.append(0);
                }
                hexStr.append(shaStr);
            }
            // Uppercasing fixes the exact MD5 input, since the MD5 of "AB" differs from the MD5 of
            // "ab".
            return hexStr.toString().toUpperCase();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new DigestException("");
        }
    }

    private static String md5Hex(String data) {
        try {
            return toHex(md5Bytes(data));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] md5Bytes(String data) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return digest.digest(data.getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        String hex;
        for (int i = 0; i < bytes.length; i ++) {
            // Uses the same masking and padding as sha1Hex but stays lowercase, so MD5's 16 bytes
            // give 32 characters.
            hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                result.append("0");
            }
            result.append(hex);
        }
        return result.toString();
    }
}
