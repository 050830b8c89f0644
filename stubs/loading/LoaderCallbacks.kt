// Stand-in for androidx.loader's LoaderManager.LoaderCallbacks under an obfuscated name.
package loading

interface LoaderCallbacks {
    fun onCreateLoader(bundle: android.os.Bundle): loader.BaseLoader?

    fun onLoadFinished(data: Any?)

    fun onLoaderReset()
}
