/*
 * Decides, per observer class, whether its callbacks come from generated adapter constructors
 * (type 2) or not (type 1), and memoizes the answer in three static maps. A class is type 2 when a
 * generated adapter class with a constructor taking it exists. Failing that, and with no
 * @OnLifecycleEvent method, it is type 2 when it has at least one observer superclass or interface
 * and every one of them is type 2. The constructors found are stored in callbackMethodCache, and
 * every other class is type 1. Supertypes are classified by recursive calls, so their cache
 * entries exist before a subclass reads them.
 */
package androidx.lifecycle;

import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class GeneratedAdapters {

    /**
     * Maps a Class to its Integer callback type (1 or 2). Once a class is present here,
     * getCallbackType returns the stored value without any reflection.
     */
    public static final HashMap callbackTypeCache = new HashMap();

    /**
     * Maps a Class to its list of adapter constructors, for type-2 classes only. Every path that
     * yields 2 fills this entry first, which lets the supertype lookups below assume the entry is
     * non-null.
     */
    public static final HashMap callbackMethodCache = new HashMap();

    public static final HashMap hasLifecycleMethodsCache = new HashMap();

    /**
     * Reflectively calls an adapter constructor with the observer. The three checked reflection
     * failures are rethrown unchecked, and InvocationTargetException still wraps the constructor's
     * own exception.
     */
    public static void instantiateAdapter(Constructor<?> constructor,
                                          LifecycleObserver genericLifecycleObserver) {
        try {
            Intrinsics.checkNotNull(constructor.newInstance(genericLifecycleObserver));
            // The created instance is never of the expected adapter type.
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getCallbackType(Class cls) {
        Integer call_type_nullable = (Integer) callbackTypeCache.get(cls);
        if (call_type_nullable != null) {
            return call_type_nullable;
        }
        // This default stays 1 for a class with no canonical name, such as an anonymous or local
        // class. It also stays 1 for a class with an annotated method, and whenever no observer
        // supertype contributes constructors.
        int ret_type = 1;
        if (cls.getCanonicalName() != null) {
            List handlerToEvent = null;
            Constructor constructor;
            // Look for a generated "<Name>_LifecycleAdapter" class in the same package.
            try {
                Package _package = cls.getPackage();
                String name = cls.getCanonicalName();
                // Example: canonical name a.b.Outer.Inner in package a.b becomes Outer.Inner once
                // the prefix and its dot are cut, then Outer_Inner_LifecycleAdapter, then
                // a.b.Outer_Inner_LifecycleAdapter. In the unnamed package both length checks
                // fail, giving just Outer_Inner_LifecycleAdapter.
                String _package2 = _package != null ? _package.getName() : "";
                Intrinsics.checkNotNull(_package2);
                if (_package2.length() != 0) {
                    Intrinsics.checkNotNull(name);
                    name = name.substring(_package2.length() + 1);
                    Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                }
                Intrinsics.checkNotNull(name);
                String name2 = StringsKt.replace(name, ".", "_", false).concat("_LifecycleAdapter");
                if (_package2.length() != 0) {
                    name2 = _package2 + "." + name2;
                }
                Class<?> clazz = Class.forName(name2);
                // An adapter class that exists but lacks a constructor taking exactly cls ends in
                // NoSuchMethodException, which is rethrown below. Only a missing class falls
                // through to the annotation scan.
                constructor = clazz.getDeclaredConstructor(cls);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException ignored) {
                constructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                // A direct adapter settles the answer at once: the list holds only this
                // constructor, and neither the annotations nor the supertypes are examined.
                List list = CollectionsKt.listOf(constructor);
                callbackMethodCache.put(cls, list);
                ret_type = 2;
            } else {
                ClassesInfoCache callbackInfo = ClassesInfoCache.sInstance;
                HashMap fields = hasLifecycleMethodsCache;
                Boolean hashMethods = (Boolean) fields.get(cls);
                // The annotation scan result is cached per class in hasLifecycleMethodsCache. getInfo
                // runs only on the scan that finds an annotated method.
                if (hashMethods == null) {
                    Method[] methods;
                    try {
                        methods = cls.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        // If any method signature names a class missing at run time,
                        // getDeclaredMethods throws NoClassDefFoundError and no method of the
                        // class can be inspected. That error is rethrown as this
                        // IllegalArgumentException.
                        throw new IllegalArgumentException("The observer class has some methods that use " + "newer APIs " + "which are not available in the current OS version. Lifecycles " + "cannot access even other methods so you should make sure that your " + "observer classes only access framework classes that are available " + "in your min API level OR use lifecycle:compiler annotation processor.", e);
                    }
                    int length = methods.length;
                    int _i = 0;
                    while (true) {
                        if (_i >= length) {
                            fields.put(cls, Boolean.FALSE);
                            hashMethods = false;
                            break;
                        }
                        Method method = methods[_i];
                        OnLifecycleEvent ann = (OnLifecycleEvent) method.getAnnotation(OnLifecycleEvent.class);
                        if (ann != null) {
                            // The first annotated method ends the scan. Setting hashMethods to
                            // true skips the supertype merge, so ret_type stays 1.
                            callbackInfo.getInfo(cls);
                            hashMethods = true;
                            break;
                        } else {
                            _i++;
                        }
                    }
                }
                if (!hashMethods) {
                    Class superclass = cls.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        Intrinsics.checkNotNull(superclass);
                        // A type-1 superclass makes cls type 1 immediately, before any interface
                        // is looked at, and that result is cached too.
                        if (getCallbackType(superclass) == 1) {
                            callbackTypeCache.put(cls, ret_type);
                            return ret_type;
                        }
                        Object obj = callbackMethodCache.get(superclass);
                        Intrinsics.checkNotNull(obj);
                        // The superclass's constructors are copied into a new list, so the
                        // interface additions below don't alter the superclass's own cache entry.
                        handlerToEvent = new ArrayList<>((Collection) obj);
                    }
                    Iterator interfaces = ArrayIteratorKt.iterator(cls.getInterfaces());
                    while (interfaces.hasNext()) {
                        Class iface = (Class) interfaces.next();
                        if (iface != null && LifecycleObserver.class.isAssignableFrom(iface)) {
                            Intrinsics.checkNotNull(iface);
                            if (getCallbackType(iface) == 1) {
                                callbackTypeCache.put(cls, ret_type);
                                return ret_type;
                            }
                            if (handlerToEvent == null) {
                                // The list is created lazily, so a class with no observer
                                // supertype keeps handlerToEvent null and stays type 1. Lists are
                                // appended as found, with no de-duplication.
                                handlerToEvent = new ArrayList<>();
                            }
                            Object obj2 = callbackMethodCache.get(iface);
                            Intrinsics.checkNotNull(obj2);
                            handlerToEvent.addAll((Collection) obj2);
                        }
                    }
                    if (handlerToEvent != null) {
                        callbackMethodCache.put(cls, handlerToEvent);
                        ret_type = 2;
                    }
                }
            }
        }
        // Every outcome reaching this point is memoized, including the default 1.
        callbackTypeCache.put(cls, ret_type);
        return ret_type;
    }
}
