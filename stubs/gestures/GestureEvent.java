// Stand-in for CameraView's Gesture (library internals).
package gestures;

public class GestureEvent {
}
