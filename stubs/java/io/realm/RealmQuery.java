/*
 * Stand-in for Realm, written for this project: a small in-memory store with only the members
 * the app calls. The served Realm builds carry Android-only native code and a different API.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Query over all stored objects of one class. The find methods are generic in the result type so
 * that a query made from a Class<? extends RealmObject> can be assigned to RealmResults<RealmObject>.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    public <R extends RealmObject> RealmResults<R> findAll() {
        return new RealmResults<>((List<R>) snapshot());
    }

    /** Sorts by fieldNames[0] using sortOrders[0], ties by fieldNames[1] using sortOrders[1], and so on. */
    @SuppressWarnings("unchecked")
    public <R extends RealmObject> RealmResults<R> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0) {
            throw new IllegalArgumentException("You must provide at least one field name and sort order.");
        }
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<RealmObject> order = null;
        for (int i = 0; i < fieldNames.length; i++) {
            Comparator<RealmObject> next = byField(Realm.field(clazz, fieldNames[i]), sortOrders[i]);
            order = order == null ? next : order.thenComparing(next);
        }
        List<RealmObject> items = snapshot();
        Collections.sort(items, order);
        return new RealmResults<>((List<R>) (List<?>) items);
    }

    /** Largest value of a numeric field (Long or Double), ignoring nulls; null when there is none. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean integral = type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class;
        boolean floating = type == float.class || type == double.class || type == Float.class || type == Double.class;
        if (!integral && !floating) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not numeric.");
        }
        Number max = null;
        for (RealmObject object : snapshot()) {
            Number value = (Number) Realm.read(field, object);
            if (value == null) {
                continue;
            }
            if (integral && (max == null || value.longValue() > max.longValue())) {
                max = value.longValue();
            } else if (floating && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value.doubleValue();
            }
        }
        return max;
    }

    private List<RealmObject> snapshot() {
        realm.checkOpen();
        synchronized (realm.store) {
            List<RealmObject> table = realm.store.get(clazz);
            return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparator<RealmObject> byField(final Field field, Sort sort) {
        Comparator<RealmObject> ascending = new Comparator<RealmObject>() {
            @Override
            public int compare(RealmObject a, RealmObject b) {
                Object x = Realm.read(field, a);
                Object y = Realm.read(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                if (!(x instanceof Comparable)) {
                    throw new IllegalArgumentException("Field '" + field.getName() + "' cannot be sorted.");
                }
                return ((Comparable) x).compareTo(y);
            }
        };
        return sort == Sort.DESCENDING ? Collections.reverseOrder(ascending) : ascending;
    }
}
