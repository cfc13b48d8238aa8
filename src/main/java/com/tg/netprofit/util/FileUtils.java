package com.tg.netprofit.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
