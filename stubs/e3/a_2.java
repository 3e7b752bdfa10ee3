// Stand-in for the Flutter engine's plugin type, which no registry serves: the engine attaches a
// plugin with a binding whose b() is the engine's messenger.
package e3;

import io.flutter.plugin.common.d_2;

public interface a_2 {
    void onAttachedToEngine(b binding);

    void onDetachedFromEngine(b binding);

    final class b {
        private final d_2 messenger;

        public b(d_2 messenger) {
            this.messenger = messenger;
        }

        public d_2 b() {
            return messenger;
        }
    }
}
