/*
 * Hashes a string with MD5 and writes the 16-byte digest as a base-36 number; the digest helper
 * returns null after logging when the platform has no MD5.
 */
package com.pelridex.myaura.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hash
{
    /**
     * md5(string), convert to base 36
     */
    public static String md5Base36(String data)
    {
        // getBytes uses the platform default charset.
        byte[] ret = md5Digest(data.getBytes());
        // The digest is read as a signed two's-complement number and made non-negative; leading
        // zero bits give fewer digits, so the length varies.
        return new BigInteger(ret).abs().toString(36);
    }

    /**
     * MD5 digest of the given bytes
     */
    private static byte[] md5Digest(byte[] data)
    {
        byte[] ret = null;
        MessageDigest instance;
        try
        {
            instance = MessageDigest.getInstance("MD5");
            instance.update(data);
            ret = instance.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            com.nostra13.universalimageloader.utils.L.e(e);
        }

        return ret;
    }
}
