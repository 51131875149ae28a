// Scrambled name of androidx.viewbinding.ViewBindings (and androidx.core.graphics.TypefaceCompatUtil) that the copied code calls; forwards to the real API.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.viewbinding.ViewBindings;

import java.nio.MappedByteBuffer;

public final class c_2 {
    private c_2() {
    }

    /** ViewBindings.findChildViewById: the view with this id under rootView, or null. */
    public static <T extends View> T f(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** TypefaceCompatUtil.mmap: the file behind the uri mapped into memory, or null. */
    public static MappedByteBuffer q(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}
