/*
 * Callback contract for keyed events with serializable payloads, and for errors.
 */
package app.asset;

import java.io.Serializable;

public interface LoadListener {
    void onEvent(int key, Serializable data);
    void onError();
}
