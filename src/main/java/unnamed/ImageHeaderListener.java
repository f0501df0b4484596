/*
 * Configures an ImageDecoder once the header is known, using the target size and options read in
 * the constructor. It picks a hardware or software allocator through a shared
 * HardwareDecodeChecker and applies a low-RAM policy for PREFER_RGB_565. It refuses partial images
 * and scales the output by the ScaleCalculator's factor. When a colour-space mode is set, it also
 * chooses sRGB or Display P3.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final HardwareDecodeChecker hardwareChecker;
    public final int targetWidth;
    public final int targetHeight;
    public final DecodeMode decodeMode;
    public final ScaleCalculator scaleCalculator;
    public final boolean hardwareAllowed;
    public final ColorSpaceMode colorSpaceMode;

    public ImageHeaderListener(int targetWidth, int targetHeight, Options options) {
        // Lazily create the shared checker
        if (HardwareDecodeChecker.instance == null) {
            synchronized (HardwareDecodeChecker.class) {
                if (HardwareDecodeChecker.instance == null) {
                    HardwareDecodeChecker.instance = new HardwareDecodeChecker();
                }
            }
        }
        this.hardwareChecker = HardwareDecodeChecker.instance;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.decodeMode = options.get(DecodeOptions.DECODE_MODE);
        this.scaleCalculator = options.get(ScaleCalculator.OPTION);
        Option<Boolean> hardwareOption = DecodeOptions.HARDWARE_ALLOWED;
        // A missing hardware option counts as false instead of failing on unboxing.
        this.hardwareAllowed = options.get(hardwareOption) != null && options.get(hardwareOption).booleanValue();
        this.colorSpaceMode = options.get(DecodeOptions.COLOR_SPACE);
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        HardwareDecodeChecker checker = this.hardwareChecker;
        int width = this.targetWidth;
        int height = this.targetHeight;
        boolean allowed = this.hardwareAllowed;
        // The checker gets the requested size, which may still be Integer.MIN_VALUE here, because
        // the source size is substituted only further down.
        if (checker.canUseHardware(width, height, allowed, false)) {
            HardwareAllocator.apply(imageDecoder);
        } else {
            SoftwareAllocator.apply(imageDecoder);
        }
        if (this.decodeMode == DecodeMode.PREFER_RGB_565) {
            LowRamPolicy.apply(imageDecoder);
        }
        // Its false answer makes an incomplete source abort decoding.
        imageDecoder.setOnPartialImageListener(new PartialImageListener());
        Size size = imageInfo.getSize();
        int requestedWidth = this.targetWidth;
        // Integer.MIN_VALUE asks for the source dimension itself.
        if (requestedWidth == Integer.MIN_VALUE) {
            requestedWidth = size.getWidth();
        }
        int requestedHeight = this.targetHeight;
        if (requestedHeight == Integer.MIN_VALUE) {
            requestedHeight = size.getHeight();
        }
        float scale = this.scaleCalculator.getScaleFactor(size.getWidth(), size.getHeight(), requestedWidth, requestedHeight);
        // Example: a 4000 by 3000 source with factor 0.25 gives a target of 1000 by 750.
        int round = Math.round(((float) size.getWidth()) * scale);
        int round2 = Math.round(scale * ((float) size.getHeight()));
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(round, round2);
        ColorSpaceMode mode = this.colorSpaceMode;
        // A null mode leaves the decoder's colour space as it is. From API 28, Display P3 is used
        // only when requested and the source is wide-gamut, and sRGB otherwise; API 26 and 27
        // always get sRGB.
        if (mode != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                ColorSpace.Named named = ColorSpace.Named.SRGB;
                if (mode == ColorSpaceMode.DISPLAY_P3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut()) {
                    named = ColorSpace.Named.DISPLAY_P3;
                }
                imageDecoder.setTargetColorSpace(ColorSpace.get(named));
            } else if (Build.VERSION.SDK_INT >= 26) {
                imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
