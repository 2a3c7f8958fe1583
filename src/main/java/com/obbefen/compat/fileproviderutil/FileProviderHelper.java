package com.obbefen.compat.fileproviderutil;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands files to other apps as content URIs through the FileProvider the manifest declares with
 * authority "<package name>.fileprovider" and the paths of res/xml/file_paths.xml.
 */
public class FileProviderHelper {

    /**
     * FileProvider throws IllegalArgumentException when the file lies outside the paths the
     * provider is configured with.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
