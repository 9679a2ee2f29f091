/*
 * Static upload helpers. At class load the device language is recorded once, and uploadFile starts
 * a file upload through OssUploader using a fixed gateway service path.
 */
package app.upload;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.os.ConfigurationCompat;
import app.textspeech.ActionCallback;
import app.textspeech.MultiCallback;
import com.pelnemex.common.oss.upload.OssUploader;
import java.util.Locale;

public abstract class UploadUtils {
    public static final String language;

    static {
        String language2;
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        // Uses the language code of the first system locale, falling back to "en" when there is no
        // locale or its language is null.
        language = (locale == null || (language2 = locale.getLanguage()) == null) ? "en" : language2;
    }

    public static void uploadFile(String filePath, UploadCallback uploadCallback, Context context) {
        // The same upload callback and file path go into both an ActionCallback and a
        // MultiCallback, each built with 5.
        OssUploader.getFileBuilder(filePath).setGatewayServicePath("/app/reccloud/v2").build().start(context, new ActionCallback(5, uploadCallback, filePath), new MultiCallback(5, uploadCallback, filePath));
    }
}
