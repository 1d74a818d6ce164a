package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for Flutter's engine: h() is its Dart executor, whose l() is the binary messenger
 * that carries method channel calls between Dart and Java.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor h() {
        return dartExecutor;
    }

    public static class DartExecutor {
        private final BinaryMessenger binaryMessenger = new BinaryMessenger();

        public BinaryMessenger l() {
            return binaryMessenger;
        }
    }
}
