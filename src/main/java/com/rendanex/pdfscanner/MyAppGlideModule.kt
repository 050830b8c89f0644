package com.rendanex.pdfscanner

import loaders.GlideLoaderFactory
import util.GlideModuleBase
import android.content.Context
import com.bumptech.glide.b_2
import com.bumptech.glide.h_2
import com.google.firebase.storage.g_2
import java.io.InputStream

class MyAppGlideModule : GlideModuleBase() {
    override fun registerComponents(
        context: Context,
        glide: b_2,
        registry: h_2
    ) {
        // Lets Glide load g_2 models as an InputStream, using the loader built by
        // GlideLoaderFactory(3).
        registry.c(
            g_2::class.java,
            InputStream::class.java,
            GlideLoaderFactory(3)
        )
    }
}
