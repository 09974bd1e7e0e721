/* Stand-in for Flutter's FlutterEngine: h() is its DartExecutor, the messenger. */
package io.flutter.embedding.engine;

public class a {

    private final io.flutter.embedding.engine.e.a dartExecutor = new io.flutter.embedding.engine.e.a();

    public io.flutter.embedding.engine.e.a h() {
        return dartExecutor;
    }
}
