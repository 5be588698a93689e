package app.select;

/** The sample item of the picker's grid was chosen. */
public final class SampleItemSelectedEvent {
}
