/*
 * Packs the given paths into one zip archive with zip4j. When a password is configured in
 * Settings, it encrypts the entries with AES-256. It returns false only on ZipException; other
 * exceptions propagate to the caller.
 */
package com.obbefen.logger;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZipFileUtil {
    public static boolean zip(String destFilePath, String... filesPath) {
        try {
            ZipFile zipFile = new ZipFile(destFilePath);
            ArrayList<File> filesToAdd = new ArrayList<File>();
            // Each path becomes a File entry, in the order given.
            for(String filePath : filesPath)
                filesToAdd.add(new File(filePath));

            ZipParameters zipParameters = new ZipParameters();
            //加密压缩压缩
            String filePwd = Settings.getString("com.obbefen.logger.zip_file_pwd");
            // An empty or unset password leaves the entries unencrypted, with default parameters.
            if (!TextUtils.isEmpty(filePwd)){
                zipParameters.setEncryptFiles(true);
                zipParameters.setEncryptionMethod(EncryptionMethod.AES);
                zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                zipFile.setPassword(filePwd.toCharArray());
            }
            zipFile.addFiles(filesToAdd, zipParameters);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
    }
}
