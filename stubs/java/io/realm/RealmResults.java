/*
 * Stand-in for Realm, written for this project: a small in-memory store with only the members
 * the app calls. The served Realm builds carry Android-only native code and a different API.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** Query result: a snapshot list of the stored objects (not live, unlike the real one). */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    RealmResults(Collection<? extends E> items) {
        super(items);
    }
}
