/*
 * Checks the share plug-in end to end under Robolectric. Each test starts MyActivator against the
 * host Application, then drives it with URIs through UiBusService.dispatch or with clicks on
 * RecommendActivity. It checks the printed share calls, the started intents, the drawables shown
 * and the toast text. startPlugin sets the Application in TechToolsSetting before onStart and
 * redirects System.out only afterwards, so only the test body's output is captured. stopPlugin
 * restores the console before stopping the activator.
 */
package com.plugin.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.plugin.replace.R;
import com.plugin.share.context.MyActivator;
import com.sydator.tech.TechToolsSetting;
import com.sydator.tech.service.UiBusService;
import com.sydator.tech.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    /**
     * Collects everything printed during one test; share assertions search its text for the lines
     * ShareService.share prints.
     */
    private final ByteArrayOutputStream shared = new ByteArrayOutputStream();
    /**
     * The real console, kept so stopPlugin can restore it.
     */
    private final PrintStream console = System.out;
    private final MyActivator activator = new MyActivator();
    private Application app;
    private BundleContext context;
    /**
     * Passed with every dispatch. A test can fill it before opening to see which values query
     * parameters override.
     */
    private final Bundle defaults = new Bundle();

    @Before
    public void startPlugin() {
        app = RuntimeEnvironment.getApplication();
        TechToolsSetting.setApplication(app);
        context = new BundleContext(app, new org.osgi.framework.Bundle(app.getPackageName()));
        activator.onStart(context);
        // Autoflush makes each println reach the buffer at once, so assertions see it without an
        // explicit flush.
        System.setOut(new PrintStream(shared, true));
    }

    @After
    public void stopPlugin() {
        System.setOut(console);
        activator.onStop(context);
    }

    /**
     * Work the plug-in posts to the worker thread runs before the result returns; the main looper
     * is not idled here.
     */
    private boolean open(String uri) {
        boolean handled = UiBusService.dispatch(Uri.parse(uri), defaults);
        shadowOf(Tools.getWorker().getLooper()).idle();
        return handled;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private String toast(int textId) {
        return app.getString(textId);
    }

    @Test
    public void busHandsUrisToThePluginUntilItStops() {
        // Each URI host is accepted even with empty or missing parameters. After onStop the same
        // URI is refused, showing that the plug-in's bus service is no longer registered.
        assertTrue(open("app://share?type=type_qq"));
        assertTrue(open("app://share_image?base64="));
        assertTrue(open("app://recommend_friend"));
        activator.onStop(context);
        assertFalse(open("app://share?type=type_qq"));
    }

    @Test
    public void shareSendsQueryOverDefaults() {
        install("com.tencent.mobileqq");
        defaults.putString("title", "Default");
        defaults.putString("link", "http://default.org");
        // The query's title replaces the default "Default" and appears under key 0, with content
        // under key 1 and a Bitmap under key 3. The default link survives under key 6 because the
        // query has no link. The type_qq client is installed, so the result is 0 and the success
        // toast shows.
        open("app://share?type=type_qq&title=Hi&content=Look");
        String sent = shared.toString();
        assertTrue(sent, sent.contains("share type_qq\n  0: Hi\n  1: Look\n  3: android.graphics.Bitmap"));
        assertTrue(sent, sent.contains("6: http://default.org"));
        assertEquals(toast(R.string.recommend_share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareImageWritesPngOnWorkerAndSharesPath() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', (byte) 0xf8, 'G', 0x0d};
        // The test checks that whatever bytes are given reach the written file byte for byte.
        open("app://share_image?base64=" + Base64.encodeToString(image, Base64.NO_WRAP));
        // With no type parameter the share goes to type_wx_timeline with the file path under key
        // 2. The trailing space stops the capture before the " (n bytes)" that ShareService
        // appends.
        Matcher sent = Pattern.compile("share type_wx_timeline\n  2: (\\S+) ").matcher(shared.toString());
        assertTrue(shared.toString(), sent.find());
        String dir = Environment.getExternalStorageDirectory() + "/com.plugin.replace/share_temp/";
        // The file is named with digits plus .png under share_temp in external storage.
        assertTrue(sent.group(1), sent.group(1).matches(Pattern.quote(dir) + "\\d+\\.png"));
        assertArrayEquals(image, Files.readAllBytes(Paths.get(sent.group(1))));
    }

    @Test
    public void shareImageWithoutOrWithBadDataSharesNullPath() {
        open("app://share_image?type=type_qq&base64=");
        // "A" is a single character and not whole Base64, so decoding fails; like the empty value,
        // it still shares, with a null path.
        open("app://share_image?type=type_qq&base64=A");
        // (?s) lets .* cross newlines, and {2} needs both opens to have printed a null path.
        assertTrue(shared.toString(), shared.toString().matches("(?s)(.*share type_qq\n  2: null\n){2}.*"));
    }

    @Test
    public void recommendFriendStartsScreenInPluginPackage() {
        // Query parameters become extras of the started intent, so from=menu arrives as the "from"
        // extra.
        open("app://recommend_friend?from=menu");
        Intent started = shadowOf(app).getNextStartedActivity();
        // The screen is started in the plug-in's package, not the host's.
        assertEquals("com.plugin.replace", started.getComponent().getPackageName());
        assertEquals(RecommendActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("menu", started.getStringExtra("from"));
        // A host that the plug-in does not route is refused, so dispatch returns false.
        assertFalse(open("app://other"));
    }

    /**
     * Builds the screen from the intent the plug-in actually started, so its extras and package
     * match a real launch.
     */
    private ActivityController<RecommendActivity> showScreen() {
        open("app://recommend_friend");
        return Robolectric.buildActivity(RecommendActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * The icons are set as view backgrounds, so the resource the background came from tells which
     * icon is shown.
     */
    private int shown(RecommendActivity screen, int viewId) {
        return shadowOf(screen.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    @Test
    public void screenGreysMissingClientsAndRechecksOnStart() {
        install("com.tencent.mobileqq");
        ActivityController<RecommendActivity> controller = showScreen();
        RecommendActivity screen = controller.get();
        ArrayList<View> titles = new ArrayList<>();
        screen.findViewById(R.id.page_title).findViewsWithText(titles, toast(R.string.recommend_title), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        // The back button is found by its drawable id, because CustomTitleLayout uses each
        // drawable id as that button's view id.
        ImageView back = (ImageView) screen.findViewById(R.drawable.icon_back);
        assertEquals(R.drawable.icon_back, shadowOf(back.getDrawable()).getCreatedFromResId());
        // Only the type_qq client is installed, so both wx icons are grey and both qq icons are
        // coloured.
        assertEquals(R.drawable.icon_wechat_grey, shown(screen, R.id.iv_wechat));
        assertEquals(R.drawable.icon_timeline_grey, shown(screen, R.id.iv_timeline));
        assertEquals(R.drawable.icon_qq, shown(screen, R.id.iv_qq));
        assertEquals(R.drawable.icon_qzone, shown(screen, R.id.iv_qzone));
        install("com.tencent.mm");
        // Stopping and restarting runs onRestart and onStart without recreating the screen, so
        // coloured wx icons prove the check repeats on start.
        controller.stop().restart();
        assertEquals(R.drawable.icon_wechat, shown(screen, R.id.iv_wechat));
        assertEquals(R.drawable.icon_timeline, shown(screen, R.id.iv_timeline));
    }

    @Test
    public void clicksFinishShareOrToastMissingClient() {
        install("com.tencent.mm");
        RecommendActivity screen = showScreen().get();
        // The wx client is installed, so the timeline share goes out with the recommend strings
        // and the screen shows the success toast.
        screen.findViewById(R.id.iv_timeline).performClick();
        assertTrue(shared.toString(), shared.toString().contains("share type_wx_timeline\n  0: "
                + toast(R.string.recommend_share_title) + "\n  1: " + toast(R.string.recommend_share_content)
                + "\n  3: android.graphics.Bitmap"));
        assertTrue(shared.toString().contains("6: " + toast(R.string.recommend_share_url)));
        assertEquals(toast(R.string.recommend_share_success), ShadowToast.getTextOfLatestToast());
        shared.reset();
        // The qq client is missing: nothing is shared, the screen shows the missing-client toast
        // and stays open.
        screen.findViewById(R.id.iv_qzone).performClick();
        assertEquals("", shared.toString());
        assertEquals(toast(R.string.recommend_no_qq), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.drawable.icon_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareResultToastsByTypeAndCode() {
        // Each row is share type, result code and expected toast. 0 succeeds for any type. 103
        // names the missing client by type family, or fails for other types. 105 means low version
        // only for wx types. Any other code fails.
        Object[][] cases = {
                {"type_qq", 0, R.string.recommend_share_success},
                {"type_wx_session", 103, R.string.recommend_no_wechat},
                {"type_qq_zone", 103, R.string.recommend_no_qq},
                {"type_other", 103, R.string.recommend_share_fail},
                {"type_wx_timeline", 105, R.string.recommend_share_low_version},
                {"type_qq", 105, R.string.recommend_share_fail},
                {"type_wx_session", 1, R.string.recommend_share_fail},
        };
        for (Object[] c : cases) {
            // Calls the listener directly, bypassing ShareService, so any code can be fed.
            ShareResultListener.INSTANCE.onShare((String) c[0], (Integer) c[1]);
            assertEquals(c[0] + " " + c[1], toast((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }
    }
}
