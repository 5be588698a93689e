/*
 * Concrete holder that just stores the two given values.
 */
package app.loader;

public final class SimpleHolder extends ReceiverHolder {

    public SimpleHolder(Object primary, Object secondary) {
        super(primary, secondary);
    }

}
