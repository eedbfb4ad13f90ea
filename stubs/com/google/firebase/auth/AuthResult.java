// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): AuthResult.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
