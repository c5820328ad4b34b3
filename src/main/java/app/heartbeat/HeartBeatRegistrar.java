/*
 * Builds a component spec that registers an anonymous HeartBeatMarker instance under the
 * HeartBeatMarker class.
 */
package app.heartbeat;

import components.ComponentSpec;

public class HeartBeatRegistrar {
    public static ComponentSpec<?> getComponent() {
    return ComponentSpec.ofInstance(
        new HeartBeatMarker() {}, HeartBeatMarker.class);
  }
}
