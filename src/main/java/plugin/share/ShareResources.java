/*
 * Resolves strings and drawables against the plugin context held in PluginContext, so it works
 * only after MyActivator.onStart has stored that context.
 */
package plugin.share;

import android.graphics.drawable.Drawable;

import com.sydator.tech.utils.Tools;
import com.plugin.share.context.PluginContext;

/**
 * 通用工具类
 */
public class ShareResources extends Tools {

    public static String resolveString(int textId, Object... args) {
        return getString(PluginContext.getInstance().getContext(), textId, args);
    }

    public static Drawable resolveDrawable(int resId) {
        return getDrawable(PluginContext.getInstance().getContext(), resId);
    }

}
