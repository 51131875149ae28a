// Scrambled name of androidx.core.graphics.TypefaceCompatUtil that the copied code calls; forwards to the real API.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

public final class c_2 {
    private c_2() {
    }

    /** TypefaceCompatUtil.mmap: the file behind the uri mapped into memory, or null. */
    public static MappedByteBuffer q(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}
