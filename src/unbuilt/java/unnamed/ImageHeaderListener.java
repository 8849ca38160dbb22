/*
 * Configures an ImageDecoder as soon as the image header has been read. It computes a target size
 * from the source dimensions and the loader's requested size, scale and max size. It records in
 * the shared BooleanHolder whether that size means downsampling, so the caller can check this
 * afterwards. It then sets the partial-image listener, allocator, memory policy, color space and
 * premultiplication from the loader's options.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final BitmapDecoderLoader loader;
    public final BooleanHolder downsampled;

    public ImageHeaderListener(BitmapDecoderLoader bitmapDecoderLoader, BooleanHolder booleanHolder) {
        this.loader = bitmapDecoderLoader;
        this.downsampled = booleanHolder;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Size size = imageInfo.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        BitmapDecoderLoader bitmapDecoderLoader = this.loader;
        long jPackConstraints = ResultChecks.packConstraints(width, height, bitmapDecoderLoader.listener.size, bitmapDecoderLoader.listener.scale, (SizeSpec) FragmentTransactions.getOption(bitmapDecoderLoader.listener, SizeKeys.MAX_SIZE));
        // The packed result holds the target width in the high and the height in the low 32 bits.
        int i = (int) (jPackConstraints >> 32);
        int i2 = (int) (jPackConstraints & 4294967295L);
        // Scaling is skipped when either dimension is zero or less, or when the packed target
        // already equals the source size.
        if (width > 0 && height > 0 && (width != i || height != i2)) {
            double dComputeScale = ResultChecks.computeScale(width, height, i, i2, bitmapDecoderLoader.listener.scale, (SizeSpec) FragmentTransactions.getOption(bitmapDecoderLoader.listener, SizeKeys.MAX_SIZE));
            // A scale below 1.0 means the decoded bitmap will be smaller than the source.
            this.downsampled.value = dComputeScale < 1.0d;
            BooleanHolder booleanHolder2 = this.downsampled;
            // The decoder is resized when it shrinks the image, or when precision is EXACT. For
            // example, a 100x50 source with scale 2.0 only gets a 200x100 target under EXACT.
            if (booleanHolder2.value || bitmapDecoderLoader.listener.precision == Precision.EXACT) {
                imageDecoder.setTargetSize(NumberUtils.roundToInt(width * dComputeScale), NumberUtils.roundToInt(dComputeScale * height));
            }
        }
        imageDecoder.setOnPartialImageListener(new PartialImageListener(bitmapDecoderLoader));
        // Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE and 1 is ALLOCATOR_SOFTWARE. The choice
        // depends on whether the configured bitmap config is a hardware one.
        imageDecoder.setAllocator(ApiCompat.isHardwareConfig(ImageOptions.bitmapConfig(bitmapDecoderLoader.listener)) ? 3 : 1);
        // Policy 0 is MEMORY_POLICY_LOW_RAM, used when the low-memory option is true. Otherwise 1,
        // MEMORY_POLICY_DEFAULT, is used.
        imageDecoder.setMemorySizePolicy(!((Boolean) FragmentTransactions.getOption(bitmapDecoderLoader.listener, ImageOptions.LOW_MEMORY)).booleanValue() ? 1 : 0);
        if (ErrorReporter2.asColorSpace(FragmentTransactions.getOption(bitmapDecoderLoader.listener, ImageOptions.COLOR_SPACE)) != null) {
            imageDecoder.setTargetColorSpace(ErrorReporter2.asColorSpace(FragmentTransactions.getOption(bitmapDecoderLoader.listener, ImageOptions.COLOR_SPACE)));
        }
        // Unpremultiplied pixels are required exactly when the premultiplied option is false.
        imageDecoder.setUnpremultipliedRequired(!((Boolean) FragmentTransactions.getOption(bitmapDecoderLoader.listener, ImageOptions.PREMULTIPLIED)).booleanValue());
    }
}
