/*
 * Looks up a public method by name and parameter types through reflection, invokes it on the given
 * instance (null for a static method) and returns its result, boxed if primitive.
 */
package com.mitetec;

import java.lang.reflect.Method;

public final class MethodInvoker {

	public static final Object invokeMethod(Class clazz, Object instance, String methodName, Class[] methodArgTypes, Object[] methodArgs) {
		try {
			Method method = clazz.getMethod(methodName, methodArgTypes);
			if (method == null) {
				new StringBuffer("method not found: ").append(methodName).append(" in ").append(clazz.getClass().getName()).toString();
			} else {
				// A null return is ambiguous: it comes from void or null-returning methods and
				// also from any lookup or invocation failure, which is swallowed.
				return method.invoke(instance, methodArgs);
			}
		} catch (Exception ex) {
			new StringBuffer("error invoke method: ").append(methodName).append(" in ").append(clazz.getClass().getName()).toString();
		}
		return null;
	}

}
