// Stand-in for XUpdate's UpdateError (not served): an update failure with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Failure codes. */
    public static final class ERROR {
        /** The version check request failed. */
        public static final int CHECK_NET_REQUEST = 2000;
        /** The version check's answer could not be read. */
        public static final int CHECK_PARSE = 2006;
        /** The check found no newer version. */
        public static final int CHECK_NO_NEW_VERSION = 2004;
        /** The apk download failed. */
        public static final int DOWNLOAD_FAILED = 4000;
    }
}
