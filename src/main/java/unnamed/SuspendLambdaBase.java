package unnamed;

public abstract class SuspendLambdaBase extends InterceptedContinuation implements ArityFunction<Object> {
    public final int arity;

    public SuspendLambdaBase(int i, CoroutineContinuation<Object> c) {
        super(c);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Without a completion, the lambda's signature is rendered instead of the default text.
        if (this.completion == null) {
            return LambdaReflection.factory.renderLambdaToString(this);
        }
        return super.toString();
    }
}
