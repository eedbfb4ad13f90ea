// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): GenericTypeIndicator.
package com.google.firebase.database;

/**
 * Subclassed anonymously to name a generic target type, e.g.
 * {@code new GenericTypeIndicator<HashMap<String, Item>>() {}}.
 */
public abstract class GenericTypeIndicator<T> {
}
