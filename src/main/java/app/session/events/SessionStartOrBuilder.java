/*
 * Declares no members of its own and only extends I0_2; no builder here implements it.
 */
package app.session.events;

import com.google.protobuf.I0_2;

public interface SessionStartOrBuilder extends I0_2 {}
