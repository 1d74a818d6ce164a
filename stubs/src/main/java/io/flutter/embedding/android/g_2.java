package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for Flutter's activity base (the engine host is not rebuilt here): it makes an engine,
 * hands it to y(FlutterEngine) for the app to configure, and shows a plain view where Flutter
 * would draw the Dart UI.
 */
public class g_2 extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        y(flutterEngine);
        TextView view = new TextView(this);
        view.setText("Flutter UI (stand-in)");
        setContentView(view);
    }

    public void y(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
