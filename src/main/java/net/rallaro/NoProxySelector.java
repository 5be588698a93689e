/*
 * Proxy selection that sends every URI straight to its destination with no proxy; the single
 * shared INSTANCE serves all callers.
 */
package net.rallaro;

import util.CollectionUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector
{
    public static final NoProxySelector INSTANCE;
    
    /**
     * Nothing to record: with no proxy in use, there is none to mark as failed.
     */
    @Override
    public final void connectFailed(final URI uri, final SocketAddress socketAddress, final IOException ex) {
    }
    
    @Override
    public final List select(final URI uri) {
        // A null URI is rejected here, as the ProxySelector contract requires.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        // A one-element list holding NO_PROXY means a direct connection.
        return CollectionUtils.listOf(Proxy.NO_PROXY);
    }
    
    static {
        INSTANCE = new NoProxySelector();
    }
}
