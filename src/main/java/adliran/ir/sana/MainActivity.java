/*
 * Builds the engine and the plugin once, when the activity is created, then ties the plugin's
 * attach and detach to the activity's start and stop, so onCreate must run before onStart.
 */
package adliran.ir.sana;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: it hosts the Flutter engine and the audio plugin. */
public class MainActivity extends Activity {

    public io.flutter.embedding.engine.a engine;
    private k.a.a.a plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new io.flutter.embedding.engine.a();
        plugin = new k.a.a.a(getApplicationContext(), engine);
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugin.attach();
    }

    @Override
    protected void onStop() {
        // Detaching comes before super.onStop, the mirror of attaching after super.onStart.
        plugin.detach();
        super.onStop();
    }
}
