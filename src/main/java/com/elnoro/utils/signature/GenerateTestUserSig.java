package com.elnoro.utils.signature;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM user signature for TUILogin: an HMAC-SHA256 over the app id and the user identifier.
 * The key is a local placeholder (no IM cloud exists here; the in-process chat accepts any).
 */
public class GenerateTestUserSig {
    /**
     * The app id is part of the signed text.
     */
    public static final int SDKAPPID = 0;
    private static final String SECRETKEY = "local-placeholder-im-key";

    public static String genTestUserSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes("UTF-8"), "HmacSHA256"));
            // The text must match this exact layout, newlines included; any change gives another
            // signature.
            byte[] sig = mac.doFinal(("TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID + "\n").getBytes("UTF-8"));
            // 32 bytes become 44 Base64 characters. NO_WRAP leaves out the line break.
            return Base64.encodeToString(sig, Base64.NO_WRAP);
        } catch (Exception e) {
            // HmacSHA256 and UTF-8 are always present on the platform.
            throw new IllegalStateException(e);
        }
    }
}
