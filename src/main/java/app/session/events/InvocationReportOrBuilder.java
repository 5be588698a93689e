/*
 * Declares no members of its own; it extends I0_2, and InvocationReportBuilder implements it.
 */
package app.session.events;

import com.google.protobuf.I0_2;

public interface InvocationReportOrBuilder extends I0_2 {}
