/*
 * Glide transformation that first trims the bitmap size to the targetWidth:targetHeight ratio,
 * then scales that size down so neither side exceeds width, and draws with centerCrop when
 * resizeMode is 4 or fitCenter otherwise. All four parameters go into the cache key bytes, which
 * also drive equality and hashing.
 */
package transform

import android.graphics.Bitmap
import android.util.Log
import java.security.MessageDigest
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import kotlin.math.roundToInt

class SizeTransformation(val width:Int, val targetWidth:Int, val targetHeight:Int,
	val resizeMode:Int):BitmapTransformation() {
	val idBytes:ByteArray =
		("SizeTransformation" + resizeMode + "_" + width + "_" + targetWidth + "_" + targetHeight).toByteArray(Key.CHARSET)
	
	override fun updateDiskCacheKey(messageDigest:MessageDigest) {
		messageDigest.update(idBytes)
	}
	
	override fun equals(other:Any?):Boolean = other is SizeTransformation && idBytes.contentEquals(other.idBytes)
	
	override fun hashCode():Int = idBytes.contentHashCode()
	
	override fun transform(
		pool:BitmapPool, toTransform:Bitmap, i:Int, i2:Int):Bitmap {
		val originWidth = toTransform.width.toFloat()
		val originHeight = toTransform.height.toFloat()
		var targetWidth = originWidth
		var targetHeight = originHeight
		// Example: a 1000x1000 source with target 16:9 gives ratio 1.78 and fixedScaleH 562.5,
		// below 1000, so height becomes 563; a zero target side skips this ratio step.
		if(this.targetWidth != 0 && this.targetHeight != 0) {
			val ratio = this.targetWidth.toFloat() / this.targetHeight
			val fixedScaleH = originWidth / ratio
			if(fixedScaleH < originHeight) {
				//should ratio scale to height
				targetHeight = fixedScaleH.roundToInt().toFloat()
			} else {
				//should ratio scale to width
				targetWidth = (ratio * originHeight).roundToInt().toFloat()
			}
		}
		// Continuing, width 500 gives scale min(0.5, 0.888) = 0.5, so 500x281.5, which toInt later
		// truncates to 500x281.
		if(targetWidth > width || targetHeight > width) {
			val scale = Math.min(width / targetWidth, width / targetHeight)
			targetWidth *= scale
			targetHeight *= scale
		}
		Log.d("TAG",
			"transform:part size $targetWidth/$targetHeight:${targetWidth / targetHeight}")
		return if(resizeMode == 4) {
			
			TransformationUtils.centerCrop(pool, toTransform, targetWidth.toInt(), targetHeight.toInt())
		} else {
			TransformationUtils.fitCenter(pool, toTransform, targetWidth.toInt(),
				targetHeight.toInt())
		}
	}
	
}
