/*
 * Checks an int against one of six lookup types, chosen by the instance's value, and offers one
 * shared instance per event-details kind.
 */
package app.session.events;

import com.google.protobuf.j0_2;

public final class EventDetailsVerifier implements j0_2{
    /**
     * Picks the branch taken in a; only the values 0 to 4 have their own case.
     */
    public final int value;

    public EventDetailsVerifier(int value) {
        this.value = value;
    }

    public static final EventDetailsVerifier SESSION_START = new EventDetailsVerifier(0);
    public static final EventDetailsVerifier INVOCATION_REPORT = new EventDetailsVerifier(1);
    public static final EventDetailsVerifier SESSION_END = new EventDetailsVerifier(2);
    public static final EventDetailsVerifier ERROR_DETAILS = new EventDetailsVerifier(3);
    public static final EventDetailsVerifier SESSION_CLONE = new EventDetailsVerifier(4);
    public static final EventDetailsVerifier EVENTDETAILS_NOT_SET = new EventDetailsVerifier(5);

    /**
     * Returns true when the chosen type's b gives a non-null result for i. For example,
     * SESSION_END (value 2) asks SessionEndType.b(i).
     */
    @Override public final boolean a(int i) {
        switch (this.value) {
            case 0:
                return SessionStartType.b(i) != null;
            case 1:
                return InvocationReportType.b(i) != null;
            case 2:
                return SessionEndType.b(i) != null;
            case 3:
                return ErrorDetailsType.b(i) != null;
            case 4:
                return SessionCloneType.b(i) != null;
            // Reached for 5, and also for any other value the public constructor accepts, such as
            // -1 or 9.
            default:
                return EventDetailsNotSetType.b(i) != null;
        }
    }
}
