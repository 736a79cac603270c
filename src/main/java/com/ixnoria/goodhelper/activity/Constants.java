/*
 * Shared string constants: image storage and database paths, a base64 public key string, and four
 * product item ids.
 */
package com.ixnoria.goodhelper.activity;

public class Constants
{
    /**
     * The storage path ends with a slash and the database path does not, so the two are not
     * interchangeable.
     */
    public static final String STORAGE_PATH_UPLOADS = "images/";
    public static final String DATABASE_PATH_UPLOADS = "images";

    public static final String base64EncodedPublicKey =
            "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    //Defining Your Product Item Id
    public static final String SKU_DELAROY_SIXMONTH = "goodhelperweekly";
    public static final String SKU_DELAROY_THREEMONTH = "goodhelperquarterly";
    public static final String SKU_DELAROY_YEARLY = "goodhelperannual";
    public static final String SKU_DELAROY_MONTHLY = "goodhelpermonthly";
}
