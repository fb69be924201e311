/*
 * Hashes a string with MD5 and returns lowercase hex, or an empty string if hashing throws.
 */
package com.velvazo.beileieducation.util;

import java.security.MessageDigest;

/**
 * 提供md5加密
 *        
 */
public class MD5Utils {

    /**
     * md5加密
     * @param plainText 明文
     * @return 32位密文
     */
    public static String digest(String plainText) {  
        try {  
            MessageDigest md = MessageDigest.getInstance("MD5");  
            // getBytes() uses the platform default charset, so non-ASCII text hashes in that
            // encoding. A null plainText throws here and ends in the empty-string return.
            md.update(plainText.getBytes());  
            byte b[] = md.digest();
  
            int i;
  
            StringBuilder buf = new StringBuilder();
            for (int offset = 0; offset < b.length; offset++) {  
                i = b[offset];  
                // Bytes are signed, so -1 becomes 255 and prints "ff". Values under 16 get a
                // leading 0, so 10 prints "0a".
                if (i < 0)  
                    i += 256;  
                if (i < 16)  
                    buf.append(0);
                buf.append(Integer.toHexString(i));
            }
  
            return buf.toString();
        } catch (Exception e) {  
            e.printStackTrace();
        }  
  
        return "";  
    }  

}
