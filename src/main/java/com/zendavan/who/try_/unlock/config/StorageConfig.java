/*
 * Holds process-wide mutable static settings: a directory path under external storage and three
 * integer values that start at zero.
 */
package com.zendavan.who.try_.unlock.config;

import android.os.Environment;

public class StorageConfig
{
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/.showintruder/";
    public static int firstValue = 0;
    public static int secondValue = 0;
    public static int thirdValue = 0;
}
