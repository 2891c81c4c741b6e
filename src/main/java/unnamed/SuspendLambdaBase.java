/*
 * Adds a fixed arity to InterceptedContinuation so the lambda can serve as a FunctionBase.
 * toString renders the lambda through Reflection while getCompletion returns null, and defers to
 * the superclass otherwise.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambdaBase extends InterceptedContinuation implements FunctionBase<Object> {
    public final int arity;

    public SuspendLambdaBase(int i, Continuation<Object> c) {
        super(c);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
