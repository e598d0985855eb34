// Part of the stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base.*):
// builds a row holder of the holder class an adapter or provider names in its type arguments.
package com.chad.library.adapter.base.util;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Adapters such as {@code BaseQuickAdapter<Bean, MyAdapter.VH>} expect rows of type VH without
 * creating them themselves. This walks the owner's superclasses for the first type argument that is
 * a BaseViewHolder subclass and calls its (View) constructor, passing the owner as the outer
 * instance for inner classes. Falls back to a plain BaseViewHolder.
 */
public final class ViewHolderFactory {

    private ViewHolderFactory() {
    }

    public static BaseViewHolder create(Object owner, View view) {
        Class<?> holderClass = null;
        for (Class<?> c = owner.getClass(); holderClass == null && c != null && c != Object.class; c = c.getSuperclass()) {
            holderClass = findHolderClass(c.getGenericSuperclass());
        }
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            BaseViewHolder holder = newInstance(holderClass, owner, view);
            if (holder != null) {
                return holder;
            }
        }
        return new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Type type) {
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
            Class<?> raw = null;
            if (arg instanceof Class) {
                raw = (Class<?>) arg;
            } else if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                raw = (Class<?>) ((ParameterizedType) arg).getRawType();
            }
            if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                return raw;
            }
        }
        return null;
    }

    private static BaseViewHolder newInstance(Class<?> holderClass, Object owner, View view) {
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Class<?> outer = holderClass.getEnclosingClass();
                if (outer == null || !outer.isInstance(owner)) {
                    return null;
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(outer, View.class);
                constructor.setAccessible(true);
                return (BaseViewHolder) constructor.newInstance(owner, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (BaseViewHolder) constructor.newInstance(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
