/*
 * Data source that exposes a collection of items and creates a Session for a given Key.
 */
package data.source;

import java.util.Collection;

import keys.Key;
import session.Session;

public interface ItemSource extends DataSource {
    Collection getItems();

    Session createSession(Key key);
}
