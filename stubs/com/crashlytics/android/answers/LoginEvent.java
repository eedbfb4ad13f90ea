// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers): LoginEvent.
package com.crashlytics.android.answers;

/**
 * Keeps the login method and prints it with the attributes.
 */
public class LoginEvent extends AnswersEvent<LoginEvent> {
    private String method;

    public LoginEvent putMethod(String loginMethod) {
        this.method = loginMethod;
        return this;
    }

    @Override
    public String toString() {
        return "{type:\"login\", method:\"" + method + "\", customAttributes:" + attributes + "}";
    }
}
