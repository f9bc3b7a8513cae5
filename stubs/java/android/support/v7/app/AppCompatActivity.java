// Stand-in for the Android support library (not served here in the names this code calls).
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    // sets the toolbar as this screen's action bar
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // the action bar
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }
}
