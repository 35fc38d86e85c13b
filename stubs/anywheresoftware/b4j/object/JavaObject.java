/* B4A runtime replacement (stubs/): calls a method of the wrapped object by name. */
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * RunMethod matches name and count; JavaObject also matches argument types.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	public Object RunMethod(String name, Object[] args) throws Exception {
		int count = args == null ? 0 : args.length;
		for (Method m : getObject().getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == count)
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(name);
	}
}
