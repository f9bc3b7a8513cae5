// Stand-in for the Android support library (not served here in the names this code calls).
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    // display home as up
    public void b(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    // title
    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
