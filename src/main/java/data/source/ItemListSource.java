/*
 * Data source whose content is read as a list of entries through getEntries.
 */
package data.source;

import java.util.ArrayList;

public interface ItemListSource extends DataSource {
    ArrayList getEntries();
}
