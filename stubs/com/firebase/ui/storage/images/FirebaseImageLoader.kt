// Stand-in for FirebaseUI Storage's Glide loader (com.firebaseui:firebase-ui-storage): a Glide
// ModelLoader that reads a StorageReference through the Firebase Storage stand-in (local files).
package com.firebase.ui.storage.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import java.io.InputStream

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {

  class Factory : ModelLoaderFactory<StorageReference, InputStream> {
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> = FirebaseImageLoader()

    override fun teardown() {}
  }

  override fun buildLoadData(
    reference: StorageReference, width: Int, height: Int, options: Options
  ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(ObjectKey(reference.toString()), Fetcher(reference))

  override fun handles(reference: StorageReference): Boolean = true

  private class Fetcher(val reference: StorageReference) : DataFetcher<InputStream> {
    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
      try {
        stream = reference.openStream()
        callback.onDataReady(stream)
      } catch (e: Exception) {
        callback.onLoadFailed(e)
      }
    }

    override fun cleanup() {
      stream?.close()
    }

    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE
  }
}
