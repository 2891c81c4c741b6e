/*
 * Converts Java arrays, both plain array classes and generic array types, to and from JSON arrays.
 * FACTORY accepts only array types, finds the component type, asks Gson for that component's
 * adapter and builds an ArrayJsonAdapter around it. read gathers elements into a list first,
 * because the JSON length is unknown until the closing bracket, and then copies them into a new
 * array of the component class. write walks the array by reflection and hands each element to the
 * component adapter. JSON null and a null array map to each other.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayJsonAdapter<E> extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Type arrayType = type.getType();
            // Returning null lets Gson try other factories: String[] passes as an array Class and
            // List<String>[] as a GenericArrayType, while List<String> is rejected.
            if (!(arrayType instanceof GenericArrayType) && (!(arrayType instanceof Class) || !((Class) arrayType).isArray())) {
                return null;
            }
            Type componentType;
            if (arrayType instanceof GenericArrayType) {
                componentType = ((GenericArrayType) arrayType).getGenericComponentType();
            } else {
                componentType = ((Class) arrayType).getComponentType();
            }
            TypeAdapter componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
            // Array.newInstance needs a raw class, so a List<String> component becomes List.class.
            Class componentClass = $Gson$Types.getRawType(componentType);
            return new ArrayJsonAdapter<>(gson, componentTypeAdapter, componentClass);
        }
    };
    public final TypeAdapter<E> componentAdapter;
    public final Class<E> componentType;

    public ArrayJsonAdapter(Gson gson, TypeAdapter<E> componentAdapter, Class<E> componentType) {
        // The wrapper lets writes use an adapter for each element's runtime class when that class
        // differs from the declared component type.
        this.componentAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, componentAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        List<E> list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(this.componentAdapter.read(reader));
        }
        reader.endArray();
        // Array.newInstance accepts primitive classes, so for int[] this builds an int[], and
        // Array.set unboxes each element.
        Object array = Array.newInstance(this.componentType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public void write(JsonWriter writer, Object array) throws IOException {
        if (array == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            this.componentAdapter.write(writer, (E) Array.get(array, i));
        }
        writer.endArray();
    }
}
