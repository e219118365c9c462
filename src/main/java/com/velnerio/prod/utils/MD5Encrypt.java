/*
 * Turns a string into the lowercase hexadecimal MD5 digest of its UTF-8 bytes, or returns an empty
 * string for null or blank input or when hashing throws.
 */
package com.velnerio.prod.utils;

import java.security.MessageDigest;

public class MD5Encrypt {

    public static final String md5Hex(String src){
        //用来将字节转换成 16 进制表示的字符
        char hexDigits[] = { '0','1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = "";
        if(src==null || "".equals(src.trim())){
            return s;
        }
        try {
            byte[] btInput = src.getBytes("UTF-8");
            //获得 MD5 摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            mdInst.update(btInput);
            //获得摘要
            byte[] md = mdInst.digest();
            //把摘要转换成十六进制的字符串形式
            int j = md.length;
            // An MD5 digest is 16 bytes, so the result is 32 characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two characters, high nibble first, and the 0xf mask keeps
                // sign-extended negative bytes in range: byte -1 (0xff) gives 'f' then 'f'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(str);
        }catch(Exception e){
            e.printStackTrace();
        }
        return s;
    }

}
