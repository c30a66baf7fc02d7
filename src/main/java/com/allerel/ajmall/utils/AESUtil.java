/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using one fixed key and IV
 * held in static fields, and carries ciphertext as Base64. encrypt encodes UTF-8 text and throws
 * on failure. decrypt reverses it and returns null on any error, so callers must check for null.
 * main is a console demo that times one encryption and decrypts a fixed sample.
 */
package com.allerel.ajmall.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static String sKey = "AES_KEY_16_CHARS";
    private static String ivParameter = "AES_IV_16_CHARS_";

    public AESUtil() {
    }

    public static String decrypt(String str) {
        try {
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            // Mode 2 is Cipher.DECRYPT_MODE. A wrong key, wrong IV or damaged input usually fails
            // the padding check and lands in the catch below.
            cipher.init(2, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(Base64.decode(str.getBytes(), 0));
            String originalString = new String(encrypted, "utf-8");
            return originalString;
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String str) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        // Mode 1 is Cipher.ENCRYPT_MODE. The flag 0 used below is Base64.DEFAULT, which may wrap
        // long output across lines, and Base64.decode in decrypt accepts that.
        cipher.init(1, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(str.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, 0);
    }

    public static void main(String[] args) throws Exception {
        String cardNo = "我来自www.sample.example";
        System.out.println(cardNo);
        long lStart = System.currentTimeMillis();
        String enString = encrypt(cardNo);
        System.out.println("加密后的字串是：" + enString);
        long lUseTime = System.currentTimeMillis() - lStart;
        System.out.println("加密耗时：" + lUseTime + "毫秒");
        lStart = System.currentTimeMillis();
        String DeString = decrypt("8gF//GrJpP/7QkkflJ3sOQ==");
        System.out.println("解密后的字串是：" + DeString);
    }
}
