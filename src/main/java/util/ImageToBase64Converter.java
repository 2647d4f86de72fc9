/*
 * Reads an image from a content Uri, decodes it to a Bitmap, re-encodes it as JPEG and hands the
 * result back as a Base64 string. The reading and encoding run in the task's doInBackground.
 * onPostExecute then calls the listener on the main thread: onConversionComplete with the string,
 * or onConversionFailed whenever the result is null.
 */
package util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageToBase64Converter {

    /**
     * Convert URI to Base64-encoded string asynchronously using AsyncTask.
     *
     * @param context  the application context
     * @param imageUri the Uri representing the image
     * @param listener the callback interface to receive the Base64-encoded string
     */
    public static void uriToBase64(final Context context, final Uri imageUri, final Base64ConversionListener listener) {
        // Each call builds a new task because an AsyncTask instance can be executed only once; the
        // listener fires later, after this method has returned.
        new ConvertImageToBase64Task(context, listener).execute(imageUri);
    }

    private static Bitmap getBitmapFromUri(ContentResolver contentResolver, Uri uri) throws IOException {
        // Try-with-resources closes the stream even if decoding throws. If the bytes are not a
        // decodable image, decodeStream returns null, and bitmapToBase64 turns that into a null
        // result.
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        }
    }

    private static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Base64 turns every 3 bytes into 4 characters, so a 300 KB JPEG becomes about 400 KB
            // of text; DEFAULT also inserts line breaks into the output.
            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        } else {
            return null;
        }
    }

    /**
     * Listener interface for receiving the result of the Base64 conversion.
     */
    public interface Base64ConversionListener {
        void onConversionComplete(String base64String);

        void onConversionFailed(Exception e);
    }

    private static class ConvertImageToBase64Task extends AsyncTask<Uri, Void, String> {
        private final Context context;
        private final Base64ConversionListener listener;

        ConvertImageToBase64Task(Context context, Base64ConversionListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Uri... uris) {
            // Only the first Uri is read; uriToBase64 always passes exactly one.
            Uri imageUri = uris[0];
            String base64String = null;
            try {
                Bitmap bitmap = getBitmapFromUri(context.getContentResolver(), imageUri);
                base64String = bitmapToBase64(bitmap);
            } catch (IOException e) {
                // A failed read leaves base64String null, so the error reaches the listener only
                // as the generic exception built in onPostExecute, not as this one.
                e.printStackTrace();
            }
            return base64String;
        }

        @Override
        protected void onPostExecute(String base64String) {
            if (base64String != null) {
                listener.onConversionComplete(base64String);
            } else {
                listener.onConversionFailed(new Exception("Failed to convert image to Base64"));
            }
        }
    }
}
