/*
 * Instantiator that creates objects by reflectively calling a stored method on a stored receiver,
 * with the requested Class as its only argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodInvoker extends Instantiator {
    public final Method method;
    public final Object receiver;

    public MethodInvoker(Method method2, Object obj) {
        this.method = method2;
        this.receiver = obj;
    }

    @Override
    public <T> T invoke(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // checkInstantiable runs first, so a class it rejects never reaches the method.
        Instantiator.checkInstantiable(cls);
        // The result is cast without a check, so a mismatched return type fails later, at the
        // caller's assignment.
        return (T) this.method.invoke(this.receiver, new Object[]{cls});
    }
}
