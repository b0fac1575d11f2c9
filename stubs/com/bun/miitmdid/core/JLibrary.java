// Stand-in for MSA's JLibrary (device): the SDK needs no set-up here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
