/*
 * Stand-in for Realm, written for this project: a small in-memory store with only the members
 * the app calls. The served Realm builds carry Android-only native code and a different API.
 */
package io.realm;

/** Base class of stored model classes (they need a no-argument constructor). */
public abstract class RealmObject {
}
