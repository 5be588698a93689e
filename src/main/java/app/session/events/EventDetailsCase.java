/*
 * Five event-details kinds plus a not-set case, in the same order as EventDetailsVerifier's values
 * 0 to 5.
 */
package app.session.events;

public enum EventDetailsCase {
	SESSION_START,
	INVOCATION_REPORT,
	SESSION_END,
	ERROR_DETAILS,
	SESSION_CLONE,
	EVENTDETAILS_NOT_SET;
}
