/*
 * Holds the parameters of one file write: a validated path, a write mode, an optional client
 * modification time, optional property groups and three flags. It also provides a JSON serializer
 * for the type. The constructor checks the fields, and the reader builds each value through that
 * constructor. Before returning a value, the reader serializes it again and passes both to
 * EventDispatcher. The writer emits the fields in a fixed order and leaves out the two optional
 * fields when they are null. equals, hashCode and toString all cover the same seven fields.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class FileMetadata
{
    public final String path;
    public final WriteMode mode;
    public final boolean autorename;
    public final Date clientModified;
    public final boolean mute;
    public final List<PropertyGroup> propertyGroups;
    public final boolean strictConflict;

    public FileMetadata(String path,
                        WriteMode mode,
                        boolean autorename,
                        Date clientModified,
                        boolean mute,
                        List<PropertyGroup> propertyGroups,
                        boolean strictConflict)
    {
        if (path == null)
        {
            throw new IllegalArgumentException("Required value for 'path' is null");
        }
        // Pattern.matches must match the whole string, and it accepts three forms. The first is a
        // leading "/" followed by anything, newlines included. The second is "ns:", one or more
        // digits, and an optional "/..." part in which a newline fails. The third is any "id:"
        // prefix. For example, "/a/b.txt" and "ns:12/x" pass, while "ns:ab" and "docs/x" throw.
        if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", path))
        {
            throw new IllegalArgumentException("String 'path' does not match pattern");
        }
        this.path = path;
        if (mode == null)
        {
            throw new IllegalArgumentException("Required value for 'mode' is null");
        }
        this.mode = mode;
        this.autorename = autorename;
        // The field stores the result of AppUtils.truncateToSeconds, not the caller's Date object.
        this.clientModified = AppUtils.truncateToSeconds(clientModified);
        this.mute = mute;
        // A null list is allowed and stays null; only null elements inside a list are rejected.
        // The list is stored by reference, so later changes the caller makes to it show through
        // this object.
        if (propertyGroups != null)
        {
            for (PropertyGroup x : propertyGroups)
            {
                if (x == null)
                {
                    throw new IllegalArgumentException("An item in list 'propertyGroups' is null");
                }
            }
        }
        this.propertyGroups = propertyGroups;
        this.strictConflict = strictConflict;
    }

    /**
     * Serializes values of this class.
     */
    public static class Serializer extends AbstractNullableAdapter
    {
        /**
         * Shared by the reader, the writer, the dispatch call in the reader and toString.
         */
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public Object readNullable(JsonReader parser, boolean list) throws JsonReadException
        {
            String tag = null;
            // When list is true, the caller has already consumed the object start and will consume
            // the object end, so no tag is read here.
            if (!list)
            {
                JsonHelper.expectStartObject(parser);
                tag = TagHelper.readTag(parser);
            }
            // This type has no subtypes, so any tag found in the object is rejected.
            if (tag != null)
            {
                throw new JsonReadException(parser, StringHelper.concatThreeStringsPlain("No subtype found that matches tag: \"", tag, "\""));
            }
            String path = null;
            // These are the values used when a field is absent: mode is DEFAULT, the three flags
            // are false, and the optional fields are null.
            WriteMode mode = WriteMode.DEFAULT;
            Boolean autorename = Boolean.FALSE;
            Date clientModified = null;
            Boolean mute = Boolean.FALSE;
            List<PropertyGroup> propertyGroups = null;
            Boolean strictConflict = Boolean.FALSE;
            // Each pass consumes one field name and its value, so field order does not matter. A
            // field that appears twice keeps its last value.
            while (parser.getCurrentToken() == JsonToken.FIELD_NAME)
            {
                final String fieldName = parser.getCurrentName();
                parser.nextToken();

                if ("path".equals(fieldName))
                {
                    path = (String) StringTypeAdapter.INSTANCE.deserialize(parser);
                }
                else if ("mode".equals(fieldName))
                {
                    mode = WriteMode.Serializer.INSTANCE.deserialize(parser);
                }
                else if ("autorename".equals(fieldName))
                {
                    autorename = (Boolean) BooleanAdapter.INSTANCE.deserialize(parser);
                }
                else if ("client_modified".equals(fieldName))
                {
                    // Because client_modified is wrapped in NullableAdapter, an explicit JSON null
                    // is accepted and leaves the field null.
                    clientModified = (Date) new NullableAdapter<>(TimestampAdapter.INSTANCE).deserialize(parser);
                }
                else if ("mute".equals(fieldName))
                {
                    mute = (Boolean) BooleanAdapter.INSTANCE.deserialize(parser);
                }
                else if ("property_groups".equals(fieldName))
                {
                    propertyGroups = (List) new NullableAdapter<>(new ListAdapter<>(PropertyGroup.Serializer.INSTANCE)).deserialize(parser);
                }
                else if ("strict_conflict".equals(fieldName))
                {
                    strictConflict = (Boolean) BooleanAdapter.INSTANCE.deserialize(parser);
                }
                else
                {
                    // Unknown fields are skipped whole rather than failing the read.
                    JsonHelper.skipValue(parser);
                }
            }
            // path is the only field the reader requires; every other field falls back to its
            // default above.
            if (path == null)
            {
                throw new JsonReadException(parser, "Required field \"path\" missing.");
            }
            // Going through the constructor re-runs the path pattern and the null-item checks. A
            // malformed path therefore surfaces as IllegalArgumentException, not
            // JsonReadException.
            final FileMetadata value = new FileMetadata(path,
                                                        mode,
                                                        autorename,
                                                        clientModified,
                                                        mute,
                                                        propertyGroups,
                                                        strictConflict);
            if (!list)
            {
                JsonHelper.expectEndObject(parser);
            }
            // Every successfully read value is serialized back to a string and passed, together
            // with the object, to EventDispatcher.dispatch before it is returned. This adds one
            // serialization to every read.
            EventDispatcher.dispatch(value, INSTANCE.serializeToString(value, true));
            return value;
        }

        @Override
        public void writeNullable(Object object, JsonWriter gen, boolean inList) throws
                IOException
        {
            final FileMetadata value = (FileMetadata) object;
            // inList plays the same role as list in the reader: the caller owns the enclosing
            // object's braces.
            if (!inList)
            {
                gen.writeStartObject();
            }
            gen.writeFieldName("path");
            gen.writeString(value.path);
            gen.writeFieldName("mode");
            WriteMode.Serializer.INSTANCE.serialize(value.mode, gen);
            gen.writeFieldName("autorename");
            BooleanAdapter.INSTANCE.serialize(value.autorename, gen);
            // A null client time is omitted rather than written as null, so the reader leaves it
            // null and a round trip keeps it unchanged.
            if (value.clientModified != null)
            {
                gen.writeFieldName("client_modified");
                new NullableAdapter<>(TimestampAdapter.INSTANCE).serialize(value.clientModified,
                                                                          gen);
            }
            gen.writeFieldName("mute");
            BooleanAdapter.INSTANCE.serialize(value.mute, gen);
            // A null property_groups is omitted in the same way as client_modified.
            if (value.propertyGroups != null)
            {
                gen.writeFieldName("property_groups");
                new NullableAdapter<>(new ListAdapter<>(PropertyGroup.Serializer.INSTANCE)).serialize(value.propertyGroups, gen);
            }
            gen.writeFieldName("strict_conflict");
            BooleanAdapter.INSTANCE.serialize(value.strictConflict, gen);
            if (!inList)
            {
                gen.writeEndObject();
            }
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        else if (obj.getClass().equals(FileMetadata.class))
        {
            FileMetadata other = (FileMetadata) obj;
            // path and mode are non-null by construction, so they are compared with equals after a
            // reference check. clientModified and propertyGroups are compared null-safely.
            return ((this.path == other.path) || (this.path.equals(other.path)))
                   && ((this.mode == other.mode) || (this.mode.equals(other.mode)))
                   && (this.autorename == other.autorename) && ((this.clientModified ==
                                                                 other.clientModified) ||
                                                                (this.clientModified != null &&
                                                                 this.clientModified.equals(other.clientModified))) &&
                   (this.mute == other.mute) && ((this.propertyGroups == other
                    .propertyGroups) || (this.propertyGroups != null && this.propertyGroups
                    .equals(other.propertyGroups))) && (this.strictConflict ==
                                                             other.strictConflict);
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Combines the same seven fields that equals compares, with the booleans boxed, so equal
        // values hash alike.
        return Arrays.hashCode(new Object[]{path, mode, autorename, clientModified, mute, propertyGroups, strictConflict});
    }

    @Override
    public String toString()
    {
        // Returns the JSON text produced by the serializer.
        return Serializer.INSTANCE.serializeToString(this, false);
    }
}
