/*
 * Registers with Glide's app module a loader that lets a Firebase Storage StorageReference be used
 * as an image model and read as an InputStream.
 */
package com.rendanex.pdfscanner

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // Lets Glide load StorageReference models as an InputStream, using the loader built by
        // FirebaseImageLoader.Factory.
        registry.append(
            StorageReference::class.java,
            InputStream::class.java,
            FirebaseImageLoader.Factory()
        )
    }
}
