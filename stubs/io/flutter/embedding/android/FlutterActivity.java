// Stand-in for the Flutter host activity, which no registry serves: it makes the engine, hands it to
// configureFlutterEngine and keeps it, so that a Dart-side caller can reach its messenger.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.a_2;

public class FlutterActivity extends Activity {
    private a_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(new a_2());
    }

    public void configureFlutterEngine(a_2 flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    public a_2 getFlutterEngine() {
        return flutterEngine;
    }
}
