package listeners

/** A camera listener as the merged capture dispatcher reads it: [kind] 0 is the replace-part screen, else the scanner. */
interface PictureListener {
    val kind: Int
    val owner: Any
}
