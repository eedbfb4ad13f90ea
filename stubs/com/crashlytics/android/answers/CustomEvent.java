// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers): CustomEvent.
package com.crashlytics.android.answers;

/**
 * Holds an event name, refusing null, and prints it with its attributes.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String eventName;

    public CustomEvent(String eventName) {
        if (eventName == null) {
            throw new NullPointerException("eventName must not be null");
        }
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "{eventName:\"" + eventName + "\", customAttributes:" + attributes + "}";
    }
}
