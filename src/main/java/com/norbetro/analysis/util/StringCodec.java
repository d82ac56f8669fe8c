/*
 * Thin wrappers that Base64-encode strings and delegate encryption to CipherUtil. Conversion uses
 * the platform default charset in both directions, and encodeString returns input unchanged when
 * Validator.isNotEmpty rejects it.
 */
package com.norbetro.analysis.util;

public class StringCodec { //编码EncodeString
    public static String encodeString(String source) {
        if(Validator.isNotEmpty(source)) {
            return encodeBytes(source.getBytes());
        }
        return source;
    }

    //编码
    public static String encodeBytes(byte[] source) {
        return Base64.encode(source);
    }

    //解码
    public static String decodeString(String source) {
        return new String(Base64.decode(source));
    }

    //加密
    public static String encrypt(String source){
        return CipherUtil.encrypt(source);
    }

    //解密
    public static String decrypt(String secret){
        return CipherUtil.decrypt(secret);
    }

}
