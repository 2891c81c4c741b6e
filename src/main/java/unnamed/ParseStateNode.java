package unnamed;

/**
 * Parsing state for one level: type 1 is an array, 2 an object, and anything else is the root.
 */
public class ParseStateNode extends AbstractNode
{
    /**
     * Optional helper used to detect duplicate field names; may be null.
     */
    public SchemaContext context;

    /**
     * Name of field for which value will follow
     */
    public String fieldName;

    /**
     * Set when a name is read and cleared when its value arrives, so two names in a row are
     * rejected.
     */
    public boolean fieldNamePending;

    /**
     * Parent node of this node; needed to restore state in parents
     * when closing an Object or Array.
     */
    public final ParseStateNode parent;

    /**
     * To minimize per-node allocation, we assume they can be reused
     * so we will only allocate at most one child.
     */
    public ParseStateNode cachedChild;

    /*
    /**********************************************************************
    /* Construction
    /**********************************************************************
     */

    public ParseStateNode(int type, ParseStateNode parent, SchemaContext ctxt) {
        this.type = type;
        this.parent = parent;
        this.context = ctxt;
        // -1 means nothing has been read yet at this level.
        index = -1;
    }

    /*
    /**********************************************************************
    /* Public API, simple accessors
    /**********************************************************************
     */

    @Override
    public final String getFieldName() { return fieldName; }

    /*
    /**********************************************************************
    /* Public API, mutator methods for context
    /**********************************************************************
     */

    public ParseStateNode enterArray() {
        // Only one child is cached, so entering a new level reuses and overwrites the previous
        // child at this depth.
        ParseStateNode childNode = cachedChild;
        if (childNode == null) {
            return (cachedChild = new ParseStateNode(1, this,
                    (context == null) ? null : context.child()));
        }
        // But if we reuse, must clear context, if any:
        childNode.reset(1);
        return childNode;
    }

    public ParseStateNode enterObject() {
        ParseStateNode childNode = cachedChild;
        if (childNode == null) {
            return (cachedChild = new ParseStateNode(2, this,
                    (context == null) ? null : context.child()));
        }
        childNode.reset(2);
        return childNode;
    }

    public ParseStateNode reset(int type)
    {
        this.type = type;
        index = -1;
        fieldName = null;
        fieldNamePending = false;
        // clear duplicate-detection state
        if (context != null) {
            context.firstName = null;
            context.secondName = null;
            context.seen = null;
        }
        return this;
    }

    public int readFieldName(String str)
        throws StreamParseException
    {
        // Names are accepted only inside an object, and never twice before a value.
        if (type != 2 || fieldNamePending) {
            return 4; // 'not allowed' (to close things)
        }
        fieldNamePending = true;
        fieldName = str;
        // Reject duplicate field names when checking is enabled
        if ((context != null) && context.isDuplicate(str)) {
            // The error carries the source only when it is an ErrorSource, otherwise null.
            throw new StreamParseException("Duplicate field '"+str+"'",
                    (context.source instanceof ErrorSource) ?
                            (ErrorSource) context.source : null);
        }
        // 0 for the first field, 1 for later fields, which need a separator.
        return (index < 0) ? 0 : 1;
    }

    public int nextToken()
    {
        if (type == 2) { // Object
            if (!fieldNamePending) {
                return 5; // need to read name first
            }
            fieldNamePending = false;
            // index counts completed fields, so it is 0 after the first value.
            ++index;
            return 2; // and field has been read
        }
        if (type == 1) { // Array
            return (index++ < 0) ? 0 : 1; // either before or after first value, to separate values
        }
        // Otherwise, root-level
        return (++index == 0) ?  0 : 3; // either before first, or higher
    }
}
