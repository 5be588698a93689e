/*
 * Declares no members of its own; it extends I0_2, and SessionCloneBuilder implements it.
 */
package app.session.events;

import com.google.protobuf.I0_2;

public interface SessionCloneOrBuilder extends I0_2 {}
