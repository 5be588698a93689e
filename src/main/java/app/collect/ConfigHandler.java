/*
 * Pairs a handler for a JSON config under a string key, returning a boolean, with an Executor
 * getter.
 */
package app.collect;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ConfigHandler {
    Executor getExecutor();

    boolean handleConfig(String key, JSONObject config);
}
