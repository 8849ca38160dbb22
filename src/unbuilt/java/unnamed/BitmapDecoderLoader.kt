/*
 * Decodes one bitmap while the dispatcher is held between acquire and release, closes the
 * closeable once decoding ends, and takes isAnimated from the BooleanHolder given to the
 * HeaderDecodedListener during decoding.
 */
package unnamed

import android.graphics.ImageDecoder

/** Decodes bitmaps from an [ImageDecoder.Source]. */
class BitmapDecoderLoader(
    val imageSource: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val listener: DecodeListener,
    val dispatcher: DecodeDispatcher
) : BitmapLoader {
    override suspend fun load(): DecodedImage {
        dispatcher.acquire()
        try {
            return closeable.use {
                val isAnimated = BooleanHolder()
                val decodeBitmap = ImageDecoder.decodeBitmap(imageSource, HeaderDecodedListener(this, isAnimated))
                DecodedImage(image = BitmapImage(decodeBitmap), isAnimated = isAnimated.value)
            }
        } finally {
            // Runs even if decoding or closing throws, so each acquire is paired with a release.
            dispatcher.release()
        }
    }
}
