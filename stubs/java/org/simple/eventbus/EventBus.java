// Stand-in for AndroidEventBus's EventBus, written for this project from its callers.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events to the {@link Subscriber} methods of registered objects.
 *
 * <p>{@link #post(Object, String)} may be called from any thread. Each registered method whose tag
 * equals the posted tag and whose single parameter type accepts the event is invoked on the
 * Android main thread, through a Handler on the main Looper. A method whose object is unregistered
 * before its turn comes is skipped. Exceptions thrown by a subscriber are rethrown on the main
 * thread.
 */
public final class EventBus {

    private static volatile EventBus sDefault;

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** Registers every @Subscriber method of subscriber and its superclasses. Repeat calls are ignored. */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        List<String> seen = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1) {
                    continue;
                }
                // A method overridden in a subclass is registered once, from the subclass.
                String signature = method.getName() + Arrays.toString(params);
                if (seen.contains(signature)) {
                    continue;
                }
                seen.add(signature);
                method.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, method, annotation.tag(), box(params[0])));
            }
        }
    }

    /** Removes every method of subscriber; unregistering an unknown object does nothing. */
    public synchronized void unregister(Object subscriber) {
        List<Subscription> removed = new ArrayList<>();
        for (Subscription s : mSubscriptions) {
            if (s.target == subscriber) {
                removed.add(s);
            }
        }
        mSubscriptions.removeAll(removed);
    }

    /** Sends event to the subscribers registered under tag, on the main thread. */
    public void post(final Object event, String tag) {
        // Only the tagged form exists in this stub. AndroidEventBus also has post(event), which
        // uses the default tag, and sticky posting and registering.
        for (final Subscription s : mSubscriptions) {
            if (s.tag.equals(tag) && s.paramType.isInstance(event)) {
                // Delivery always goes through the main Handler. AndroidEventBus instead picks the
                // thread from the method's ThreadMode, so its POST and ASYNC subscribers run off
                // the main thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSubscriptions.contains(s)) {
                            s.invoke(event);
                        }
                    }
                });
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    /** One subscriber method of one registered object. Compared by identity. */
    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> paramType;

        Subscription(Object target, Method method, String tag, Class<?> paramType) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.paramType = paramType;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
