// The host's part, played under Robolectric: it loads the plug-in through MyActivator and runs
// the commands given in -Dcommands, separated by ';' (see the README). Not a test.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.plugin.share.context.MyActivator;
import com.sydator.tech.TechToolsSetting;
import com.sydator.tech.service.UiBusService;
import com.sydator.tech.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs in Robolectric's simulated Android, where the package manager, loopers, started activities
 * and toasts are fakes that the commands can drive and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * The simulated Application. It serves resources, the package manager and the record of
     * started activities to every helper.
     */
    private Application app;
    /**
     * The activity built by the latest open that started one. It stays null until then, and click
     * only acts on it.
     */
    private Activity screen;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Host helpers such as SdkTools, CustomToast and FrameworkService read the Application
        // from TechToolsSetting, so it must be set before the activator starts.
        TechToolsSetting.setApplication(app);
        // The host application itself serves as the plug-in's context, with a Bundle named after
        // the host's package.
        BundleContext context = new BundleContext(app, new org.osgi.framework.Bundle(app.getPackageName()));
        MyActivator activator = new MyActivator();
        activator.onStart(context);
        // How many toasts were already reported, so each command prints only a toast that it newly
        // caused.
        int toasts = 0;
        // A missing property gives one empty command, which matches no branch. Trailing separators
        // add no empty commands, because String.split drops trailing empty strings.
        for (String command : System.getProperty("commands", "").split(";")) {
            String[] words = command.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1].trim() : "";
            System.out.println("> " + command.trim());
            if (words[0].equals("install")) {
                PackageInfo info = new PackageInfo();
                info.packageName = arg;
                // SdkTools.isAppInstall looks up this PackageInfo, so install decides which share
                // targets count as present.
                shadowOf(app.getPackageManager()).installPackage(info);
            } else if (words[0].equals("open")) {
                open(arg);
            } else if (words[0].equals("click")) {
                click(arg);
            } else if (words[0].equals("stop")) {
                activator.onStop(context);
            } else if (!words[0].isEmpty()) {
                System.out.println("unknown command: " + words[0]);
            }
            // Only the latest toast's text is printed, so if one command shows two toasts, the
            // earlier one is not printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private void open(String uri) throws Exception {
        // dispatch is true when a registered service accepted the URI. The defaults bundle is
        // always empty here.
        System.out.println("handled: " + UiBusService.dispatch(Uri.parse(uri), new Bundle()));
        // The worker looper is drained before the main one. Work the plug-in posts to the
        // background runs, and anything it posts back to the main thread runs within the same
        // command.
        shadowOf(Tools.getWorker().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // Each open consumes at most one started intent. If a URI started several, the rest stay
        // queued and a later open builds the oldest of them.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            Class<? extends Activity> screenClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through its launch lifecycle with the started intent, so
            // the intent's extras reach it.
            screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            System.out.println("screen: " + screenClass.getSimpleName());
            show(screen.findViewById(android.R.id.content));
        }
    }

    /** Prints each text, and each image view's id and the drawable that it shows. */
    private void show(View view) {
        if (view instanceof TextView) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            // getCreatedFromResId gives the resource the drawable was loaded from. The background
            // is used when no image drawable is set.
            int shown = shadowOf(image.getDrawable() != null ? image.getDrawable() : image.getBackground()).getCreatedFromResId();
            System.out.println("  " + app.getResources().getResourceEntryName(view.getId()) + " shows "
                    + app.getResources().getResourceEntryName(shown));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void click(String name) {
        if (screen == null) {
            System.out.println("no screen is shown");
            return;
        }
        // getIdentifier returns 0 for an unknown name, so a name that is not an id is tried as a
        // drawable. This matches title bar buttons, whose view id is their drawable id.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View view = screen.findViewById(id != 0 ? id : app.getResources().getIdentifier(name, "drawable", app.getPackageName()));
        view.performClick();
        // Idling the main looper lets work posted by the click, such as finishing the screen, run
        // before the result is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen finished: " + screen.isFinishing());
    }
}
