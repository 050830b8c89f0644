package app.sticker.page

import android.graphics.drawable.Drawable
import app.sticker.ImageSticker

/** The image of one page part; tag is the part's current uri, which ties the sticker to its part. */
class DrawablePart(drawable: Drawable, tag: String) : ImageSticker(tag, drawable)
