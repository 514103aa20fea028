// Stand-in for Luban 1.1.x (top.zibin.luban), not served by Maven Central: only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: Luban.with(context).load(file).ignoreBy(kb).filter(p).setCompressListener(l)
 * .launch(). Each loaded file is decoded (downsampled so its longer side is at most
 * {@value #MAX_SIDE} px, turned upright from its EXIF orientation) and written as a JPEG into the
 * context's cache directory. Files of at most ignoreBy KB, and files the filter rejects, are
 * passed on unchanged. Work runs on a background thread; the listener is called on the main
 * thread: onStart once, then onSuccess per file or onError.
 */
public class Luban {

    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreByKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            this.ignoreByKb = size;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts compressing in the background. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener callback = listener;
            final List<File> work = new ArrayList<>(files);
            if (callback != null) {
                main.post(callback::onStart);
            }
            if (work.isEmpty()) {
                if (callback != null) {
                    main.post(() -> callback.onError(new IllegalStateException("no image file was loaded")));
                }
                return;
            }
            Thread thread = new Thread(() -> {
                for (File file : work) {
                    try {
                        final File result = compressOne(file);
                        if (callback != null) {
                            main.post(() -> callback.onSuccess(result));
                        }
                    } catch (final Throwable e) {
                        if (callback != null) {
                            main.post(() -> callback.onError(e));
                        }
                    }
                }
            }, "luban-compress");
            thread.start();
        }

        private File compressOne(File file) throws IOException {
            if (file == null) {
                throw new IOException("image file is null");
            }
            if (!file.isFile()) {
                throw new IOException("image file not found: " + file.getAbsolutePath());
            }
            if (predicate != null && !predicate.apply(file.getAbsolutePath())) {
                return file;
            }
            if (file.length() <= ignoreByKb * 1024L) {
                return file;
            }
            return compress(file);
        }

        private File compress(File file) throws IOException {
            String path = file.getAbsolutePath();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This stub caps the longer side at 1920 px by halving in powers of two. Luban
            // computes its sample size with its own ratio-based steps, so the output sizes differ
            // from the library's.
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + path);
            }
            bitmap = rotateUpright(bitmap, path);

            File dir = context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create cache dir: " + dir);
            }
            // This stub writes straight into the cache directory under a temp-file name. Luban by
            // default writes into a "luban_disk_cache" subfolder of the cache directory.
            File out = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) {
                    throw new IOException("cannot encode image: " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        /** Power-of-two sample size that brings the longer side down to at most MAX_SIDE. */
        private static int sampleSize(int width, int height) {
            int longer = Math.max(width, height);
            int sample = 1;
            while (longer > 0 && longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            return sample;
        }

        private static Bitmap rotateUpright(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        degrees = 0;
                        break;
                }
            } catch (IOException e) {
                degrees = 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
