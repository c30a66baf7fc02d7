/* Stand-in for the Flutter engine's FlutterView: a small replacement written for this app. There is no
 * Flutter engine here (a host the app cannot have), so only the render-mode choice MyApp hands to
 * FlutterBoost is kept; nothing is drawn by it. */
package io.flutter.embedding.android;

public class FlutterView {

    /** How a Flutter page would be composed on screen; only recorded by the FlutterBoost stand-in. */
    public enum RenderMode {
        surface,
        texture
    }

    /**
     * No instance can be made, unlike Flutter's view.
     */
    private FlutterView() {
    }
}
