/*
 * Checks a picked local image against format, dimension and file-size rules, running as a one-step
 * suspend lambda. create copies the file bean, view model and byte limit into a new instance, and
 * invoke runs it at once with a unit result. invokeSuspend gets the format and EXIF rotation from
 * ImageToVideoViewModel helpers and decodes only the image bounds, so no pixel data is loaded.
 */
package app.brararel;

import android.graphics.BitmapFactory;

import com.melvovan.reccloud.bean.LocalFileBean;

import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Yields true when the image has an unsupported format, dimensions out of range or exceeds the size limit.
public final class ValidateImageFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalFileBean fileBean;
    public final ImageToVideoViewModel viewModel;
    /**
     * Byte limit compared with File.length(); a file of exactly this size passes.
     */
    public final long maxFileSize;

    public ValidateImageFileCoroutine(LocalFileBean localFileBean, ImageToVideoViewModel imageToVideoViewModel, long maxFileSize, Continuation continuation) {
        super(2, continuation);
        this.fileBean = localFileBean;
        this.viewModel = imageToVideoViewModel;
        this.maxFileSize = maxFileSize;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValidateImageFileCoroutine(this.fileBean, this.viewModel, this.maxFileSize, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ValidateImageFileCoroutine) this.create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ImageToVideoViewModel viewModel = this.viewModel;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            File imageFile = new File(this.fileBean.getFilePath());
            if (!imageFile.exists()) {
                return Boolean.FALSE;
            }
            String format = ImageToVideoViewModel.getImageFormat(viewModel, imageFile);
            // Any format other than the exact strings JPEG or PNG counts as unsupported, and the
            // comparison is case-sensitive.
            boolean unsupportedFormat = !(format.equals("JPEG") || format.equals("PNG"));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap, which
            // keeps the check cheap for large photos.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            boolean invalid = imageWidth <= 0 || imageHeight <= 0;
            if (invalid) {
                return Boolean.FALSE;
            }
            int orientation = ImageToVideoViewModel.getExifRotation(viewModel, imageFile);
            // A 90 or 270 degree EXIF rotation puts width and height into displayed orientation,
            // e.g. a stored 4000x3000 photo tagged 90 is handled as 3000x4000.
            if (orientation == 90 || orientation == 270) {
                int swap = imageWidth;
                imageWidth = imageHeight;
                imageHeight = swap;
            }
            float maxDimension = Math.max((float)imageWidth, (float)imageHeight);
            float minDimension = Math.min((float)imageWidth, (float)imageHeight);
            // Both sides must lie within 300 to 6000 pixels inclusive: 299x1000 is too small,
            // 6001x800 is too large, and 300x6000 passes.
            boolean tooSmall = (maxDimension < 300.0f) || (minDimension < 300.0f);
            boolean tooLarge = (maxDimension > 6000.0f) || (minDimension > 6000.0f);
            boolean fileTooBig = imageFile.length() > this.maxFileSize;
            invalid = unsupportedFormat || tooSmall || tooLarge || fileTooBig;
            return invalid;
        } catch (Exception e) {
            // Any exception raised while reading the file ends the check with false after its
            // stack trace is printed.
            e.printStackTrace();
            return false;
        }
    }
}
