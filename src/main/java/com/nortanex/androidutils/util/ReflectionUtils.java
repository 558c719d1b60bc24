/*
 * Calls a public method by name on an object through reflection and returns its result or null.
 * Null is also returned for a null object, an empty name, any lookup or invocation failure, and
 * for void methods, so callers cannot tell these cases apart.
 */
package com.nortanex.androidutils.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 反射工具
 */
public class ReflectionUtils {
    /**
     * 调用指定对象、方法名的方法
     */
    public static Object invokeMethod(Object object, String methodName, Object[] args) {
        return invokeMethod(object, methodName, null, args);
    }

    /**
     * 调用指定对象、方法名的方法
     */
    public static Object invokeMethod(Object object, String methodName, Class<?>[] pramTypes, Object[] args) {
        if (object == null) {
            return null;
        }
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }

        Class<?> c = object.getClass();

        try {
            // Without explicit types, each argument's runtime class is used as the parameter type;
            // a null element throws here, which the catch below turns into a null result.
            if (pramTypes == null && args != null) {
                pramTypes = new Class<?>[args.length];
                for (int i = 0; i < args.length; i++) {
                    pramTypes[i] = args[i].getClass();
                }
            }
            // getMethod searches only public methods, including inherited ones; with null types it
            // looks for a method that takes no parameters.
            Method m = c.getMethod(methodName, pramTypes);
            m.setAccessible(true);
            return m.invoke(object, args);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
