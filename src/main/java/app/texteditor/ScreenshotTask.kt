/*
 * Background work for the screenshot editor, chosen by listener code. Code 0 loads an image from a
 * path string into a bitmap. Code 1 saves a bitmap as a JPEG under the public DCIM directory. Any
 * other code writes the host's bitmap to the cache directory so it can be shared. runInBackground
 * produces the result, and onResult receives it together with any exception. Every branch of
 * onResult does nothing once the activity is finishing.
 */
package app.texteditor

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import transform.RotateOrLimitTransformation
import app.storage.FileWriter
import com.bumptech.glide.Glide
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityScreenshotEditorBinding
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

class ScreenshotTask(
    val activity: ScreenshotEditorActivity,
    data: Any?,
    val listener: Int
) : AsyncCallback(data) {

    override fun runInBackground(data: Any?): Any? {
        return when(listener) {
            0 -> {
                // Glide's submit().get() blocks the calling thread until the bitmap is ready, so
                // this must not run on the main thread.
                Glide.with(activity).asBitmap()
                    .transform(RotateOrLimitTransformation(3000, 0))
                    .load(data as String?).submit().get()
            }
            1 -> {
                val output = data as Bitmap?
                val name = "ReadingPic_" + System.currentTimeMillis() + ".jpg"
                val writer = FileWriter(activity)
                val uri = writer.cacheUri("AllReading",
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), name)

                // A null bitmap or a null URI throws NullPointerException here.
                writer.saveBitmap(output!!, uri!!)
                uri.toString()
            }
            else -> {
                val output = data as Bitmap?
                val name = System.currentTimeMillis().toString() + ".jpg"
                val writer = FileWriter(activity)
                val uri = writer.cacheUri("take_pic", activity.cacheDir, name)

                // This branch writes activity.bitmap, read when the task runs, and not the data
                // passed in.
                writer.saveBitmap(activity.bitmap!!, uri!!)
                uri.toString()
            }
        }
    }

    override fun onResult(result: Any?, th: Exception?) {
        when(listener) {
            0 -> {
                val output = result as Bitmap?

                activity.apply {
                    if (!isFinishing) {
                        dismissLoading()

                        // Both a bitmap and no exception are required. Otherwise the user sees a
                        // load-failure toast and the editor closes.
                        if (output != null && th == null) {
                            bitmap = output
                            (binding as ActivityScreenshotEditorBinding).photoView.setImageBitmap(bitmap)
                        } else {
                            Toast.makeText(this, R.string.load_file_failed, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }
                }
            }
            1 -> {
                val uri = result as String?

                activity.apply {
                    if (!isFinishing) {
                        if (th == null) {
                            // On success an ad is shown, and AdCloseCallback handles its closing.
                            // adsProvider must be non-null here.
                            adsProvider!!.showAd(this, AdCloseCallback(this))
                        } else {
                            Toast.makeText(this, th.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                val uri = result as String?

                activity.apply {
                    // A failure here shows the exception message instead.
                    if (!isFinishing && th == null) {
                        // The cached file's URI string is parsed back into a Uri, sent as
                        // EXTRA_STREAM, and offered through a chooser titled with the share_to
                        // string.
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "image/*"
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))

                        startActivity(Intent.createChooser(share, getString(R.string.share_to)))
                    } else if (!isFinishing) {
                        Toast.makeText(this, th?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}

/** The editor's photo view. */
private val ActivityScreenshotEditorBinding.photoView get() = imageView
