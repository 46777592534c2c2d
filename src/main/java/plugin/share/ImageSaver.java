package plugin.share;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {

    /**
     * Writes decoded bytes to tempDir as "<millis>.png" and returns that path. Returns null when
     * the input is empty or not base64, or the write throws IOException.
     */
    public static String saveBase64Image(String base64Data) {
        String imagePath = null;
        if (!ShareResources.isEmpty(base64Data)) {
            // spaces come from '+' characters decoded out of the URI query
            base64Data = base64Data.replaceAll(" ", "+");
            final byte[] bytes;
            try {
                bytes = Base64.decode(base64Data, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return null;
            }
            String filePath = ShareStorage.tempDir;
            File parentPath = new File(filePath);
            // Creates the share_temp folder on first use.
            if (!parentPath.exists()) {
                parentPath.mkdirs();
            }
            imagePath = filePath + System.currentTimeMillis() + ".png";
            try (OutputStream outputStream = new FileOutputStream(imagePath)) {
                outputStream.write(bytes);
                outputStream.flush();
            } catch (IOException e) {
                imagePath = null;
                e.printStackTrace();
            }
        }
        return imagePath;
    }

}
