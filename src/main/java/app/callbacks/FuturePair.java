/*
 * Interface giving access to two AsyncResult values, a first and a second.
 */
package app.callbacks;

import async.AsyncResult;

public interface FuturePair {

    AsyncResult getFirstFuture();

    AsyncResult getSecondFuture();

}
