/*
 * Stand-in for com.google.firebase.database.GenericTypeIndicator (Firebase Realtime Database, not
 * served here): subclass it anonymously to name a generic type for DataSnapshot.getValue, e.g.
 * new GenericTypeIndicator<Map<String, Wallpaper>>() {}.
 */
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {

    Type getType() {
        Class<?> c = getClass();
        // Walks up past indirect subclasses, which the real SDK rejects.
        while (c.getSuperclass() != GenericTypeIndicator.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superType);
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
