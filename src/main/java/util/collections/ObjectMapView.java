/*
 * Map type that also exposes its backing object through getBacking.
 */
package util.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ObjectMapView extends Map, KMappedMarker {
   Object getBacking();
}
