/*
 * Built once at class load from external storage, the package name and share_temp, with a trailing
 * separator so ImageSaver can append a file name.
 */
package plugin.share;

import android.os.Environment;

import com.sydator.tech.TechToolsSetting;

import java.io.File;

public final class ShareStorage {

    public static final String tempDir;

    static {
        tempDir = Environment.getExternalStorageDirectory().toString() + File.separator + TechToolsSetting.getApplication().getPackageName() + File.separator + "share_temp" + File.separator;
    }

}
