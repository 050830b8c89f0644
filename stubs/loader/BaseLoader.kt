// Stand-in for androidx.loader's Loader of cursors under an obfuscated name.
package loader

typealias BaseLoader = androidx.loader.content.Loader<android.database.Cursor>
