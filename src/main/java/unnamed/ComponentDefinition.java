package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One component of the SDK component registry: the interfaces it provides, the components it
 * depends on and the factory that makes its instance. kind 0 is a single value, kind 1 an item
 * contributed to a set of values of the interface.
 */
public final class ComponentDefinition<T> {
    public final Set<Class<? super T>> interfaces;
    public final Set<ComponentDependency> dependencies;
    public final int kind;
    /** True for a single-value component (kind 0). */
    public final boolean isPrimary;
    public final ComponentProvider<T> factory;

    public ComponentDefinition(Set<Class<? super T>> interfaces, Set<ComponentDependency> dependencies, int kind,
                               ComponentProvider<T> factory) {
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.kind = kind;
        this.isPrimary = kind == 0;
        this.factory = factory;
    }

    @SafeVarargs
    public static <T> Builder<T> builderFor(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return new Builder<>(anInterface, additionalInterfaces);
    }

    @Override
    public String toString() {
        return "Component<" + interfaces + ">{" + kind + ", deps=" + dependencies + "}";
    }

    public static final class Builder<T> {
        public final Set<Class<? super T>> interfaces = new HashSet<>();
        public final Set<ComponentDependency> dependencies = new HashSet<>();
        /** 0 for a single value (the default), 1 for a set item. */
        public int kind = 0;
        public ComponentProvider<T> factory;

        @SafeVarargs
        public Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
            if (anInterface == null) {
                throw new NullPointerException("Null interface");
            }
            interfaces.add(anInterface);
            for (Class<? super T> additional : additionalInterfaces) {
                if (additional == null) {
                    throw new NullPointerException("Null interface");
                }
                interfaces.add(additional);
            }
        }

        /**
         * A component may not depend on an interface it provides itself.
         */
        public Builder<T> add(ComponentDependency dependency) {
            if (dependency == null) {
                throw new NullPointerException("Null dependency");
            }
            if (interfaces.contains(dependency.interfaceClass)) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> setFactory(ComponentProvider<T> factory) {
            if (factory == null) {
                throw new NullPointerException("Null factory");
            }
            this.factory = factory;
            return this;
        }

        public ComponentDefinition<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new ComponentDefinition<>(new HashSet<>(interfaces), new HashSet<>(dependencies), kind, factory);
        }
    }
}
