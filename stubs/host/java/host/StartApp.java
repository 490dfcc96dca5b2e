// Stand-in for the Android host at the start: serves the statistics stand-in on loopback from the CSV
// file named on the command line, lets Robolectric create App and open the launcher activity that the
// manifest names, waits for the page to load, and prints what the screen shows.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltavio.cotrackertai.R;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class StartApp {
    public static void main(String[] args) throws Exception {
        org.junit.runner.Result result;
        try (StatServer server = new StatServer(Paths.get(args[0]))) {
            System.setProperty("statistics.url", server.url());
            result = new JUnitCore().run(Show.class);
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Show {
        @Test
        public void show() throws Exception {
            PausedExecutorService background = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(background);
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> screen =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen, launch).setup().get();
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println(activity.getSupportActionBar().getTitle());
            System.out.println(((TextView) activity.findViewById(R.id.lastTxt)).getText());
            ListView list = activity.findViewById(R.id.listCo);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                TextView name = row.findViewById(R.id.countryName);
                TextView total = row.findViewById(R.id.numTxt);
                System.out.println(name == null ? "[ad banner]" : name.getText() + "  " + total.getText());
            }
        }
    }
}
