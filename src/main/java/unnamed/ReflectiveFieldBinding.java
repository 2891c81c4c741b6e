/*
 * Binds one Java field to JSON through reflection. read takes a value from valueAdapter and stores
 * it in the field. write reads the field and hands the value to an adapter chosen by skipDefault.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectiveFieldBinding extends ReflectiveAdapterFactory.FieldBinding {
    public final ValueAdapter valueAdapter;
    public final Field field;
    public final JsonContext elementAdapter;
    public final TypeDescriptor fieldType;
    public final boolean skipDefault;
    public final boolean checkNull;

    public ReflectiveFieldBinding(ReflectiveAdapterFactory reflectiveTypeAdapterFactory, String sor, boolean serialize, boolean deserialize, Field field, boolean skipDefault, ValueAdapter valueAdapter, JsonContext elementAdapter, TypeDescriptor fieldType, boolean checkNull) {
        super(sor, serialize, deserialize);
        this.field = field;
        this.skipDefault = skipDefault;
        this.valueAdapter = valueAdapter;
        this.elementAdapter = elementAdapter;
        this.fieldType = fieldType;
        this.checkNull = checkNull;
    }

    @Override
    public void read(JsonInput sor, Object deserialize) throws java.lang.IllegalAccessException  {
        Object a = valueAdapter.read(sor);
        // A null read value is stored only when checkNull is false; with checkNull true, a null
        // leaves the field's current value in place.
        if (a != null || !checkNull) {
            field.set(deserialize, a);
        }
    }

    @Override
    public void write(JsonOutput writer, Object value) throws IllegalAccessException  {
        // With skipDefault true the value goes straight to valueAdapter; otherwise it is wrapped
        // in a RuntimeTypeAdapter built from elementAdapter, valueAdapter and the declared field
        // type.
        Object obj = field.get(value);
        (skipDefault ? valueAdapter : new RuntimeTypeAdapter<Object>(elementAdapter, valueAdapter, fieldType.type)).write(writer, obj);
    }

    @Override
    public boolean isValueSet(Object value) throws IllegalAccessException  {
        if (serialized && field.get(value) != value) {
            return true;
        }
        return false;
    }
}
