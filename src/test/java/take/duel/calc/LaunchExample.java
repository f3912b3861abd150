/*
 * Resolves this app's launcher activity through the package manager and starts it under
 * Robolectric with the same launcher intent. It then prints the activity's class name and an
 * indented tree of the visible text views on the first screen. print walks the decor view depth
 * first, labelling each text view with its resource entry name when the id belongs to the app's
 * own resources.
 */
package take.duel.calc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app as the phone's launcher would and prints what the first screen shows.
 * Run: mvn -q test -Dtest=LaunchExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        // The phone creates the app's data folder at install.
        new File("/data/data/take.duel.calc").mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("take.duel.calc");
        // resolveActivity returns null when nothing matches, so the next line would then fail with
        // a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Passing the launcher intent makes getIntent in the activity return it, as on a phone;
        // setup() runs the lifecycle through resume and makes the activity visible.
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        System.out.println("Started " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Returning here skips GONE and INVISIBLE views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f come from the app's own resources; others, such as
        // View.NO_ID (-1 >>> 24 = 255), get an empty name because looking them up would throw.
        String name = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of depth adds two spaces to the indent.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
