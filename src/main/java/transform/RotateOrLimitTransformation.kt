/*
 * Glide bitmap transformation that either caps the longer side of a bitmap at value when mode is
 * 0, or rotates it by value degrees for any other mode. The cache key bytes, equality and hash all
 * depend on mode and value, so each setting is cached separately.
 */
package transform

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import java.security.MessageDigest
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import kotlin.math.roundToInt

class RotateOrLimitTransformation(val value:Int, val mode:Int):BitmapTransformation() {
	/**
	 * Every non-zero mode shares the rotation prefix, so modes 1 and 2 with the same value write
	 * the same disk cache key.
	 */
	val idBytes:ByteArray = if(mode != 0) {
		("RotationTransformation" + value).toByteArray(Key.CHARSET)
	} else {
		("LimitSizeTransformation" + value).toByteArray(Key.CHARSET)
	}
	
	override fun updateDiskCacheKey(digest:MessageDigest) {
		digest.update(idBytes)
	}
	
	override fun equals(other:Any?):Boolean =
		other is RotateOrLimitTransformation && other.mode == mode && other.value == value
	
	override fun hashCode():Int = idBytes.contentHashCode() * 31 + value
	
	override fun transform(
		pool:BitmapPool, toTransform:Bitmap, i:Int, i2:Int):Bitmap {
		if(mode == 0) {
			var transform = toTransform
			// Example: a 2000x1000 bitmap with value 500 gives scale 0.25 and a 500x250 target;
			// the ratio is kept, so centerCrop mostly just resizes. Bitmaps already within value
			// are returned as they are.
			if(Math.max(toTransform.width, toTransform.height) > value) {
				val scale = Math.min(
					value.toFloat() / toTransform.width,
					value.toFloat() / toTransform.height)
				val newWidth = (toTransform.width * scale).roundToInt()
				val newHeight = (scale * toTransform.height).roundToInt()
				Log.d("TAG",
					StringBuilder(": $newWidth/$newHeight>>>")
						.append(toTransform.width).append("/").append(toTransform.height).toString())
				transform = TransformationUtils.centerCrop(pool, toTransform, newWidth, newHeight)
			}
			return transform
		} else {
			val degrees = value
			var result = toTransform
			// Zero degrees returns the input itself; otherwise createBitmap applies the filtered
			// rotation into a new bitmap.
			if(degrees != 0) {
				val matrix =
					Matrix()
				matrix.setRotate(degrees.toFloat())
				try {
					result =
						Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height,
							matrix, true)
				} catch(e:Exception) {
					if(Log.isLoggable("TransformationUtils", Log.ERROR)) {
						Log.e("TransformationUtils", "Exception when trying to orient image",
							e)
					}
					// On failure the unrotated input is returned, so the load still succeeds.
					result = toTransform
				}
			}
			return result
		}
	}
}
