// Stand-in for XUtil's FileIOUtils (not served): writes bytes to a file.
package com.xuexiang.xutil.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileIOUtils {

    /**
     * Writes the bytes to the file at filePath, creating its folders; true when written.
     */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        if (filePath == null || bytes == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
