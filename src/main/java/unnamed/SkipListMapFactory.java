/*
 * Gson object constructor that returns a new, empty ConcurrentSkipListMap on each construct call;
 * the ConstructorConstructor argument is accepted but not kept.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public class SkipListMapFactory implements ObjectConstructor
{
    public SkipListMapFactory(ConstructorConstructor owner) { }

    @Override
    public Object construct() {
        return new ConcurrentSkipListMap<>();
    }
}
