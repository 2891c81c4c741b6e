/*
 * Each node holds one span, a type code and the last label set. openChild and openSibling both
 * reuse a single cached child, creating it with a child SchemaContext only on first use and
 * resetting it on every later call. Because the child is reused, a node handed out earlier is
 * overwritten by the next open call on the same parent.
 */
package unnamed;

// Keeps track of nested contexts and the current field name, reporting duplicate field names.

public final class SpanNode extends AbstractNode {

    public final SpanNode parent;
    public SpanNode child;
    public SchemaContext source;

    public int start;
    public int end;
    public String label;

    public SpanNode(SpanNode parent, SchemaContext src, int type, int start, int end) {

        this.parent = parent;
        this.enumConstant = type;
        this.start = start;
        this.end = end;
        this.source = src;
        index = -1; // need to track element index
    }

    @Override
    public String getLabel() {

        return label;
    }

    public SpanNode openChild(int start, int end) {

        SpanNode child = this.child;

        if (child == null) {
            // A null source gives a null child source, so duplicate checks stay off for the whole
            // subtree.
            this.child = child = new SpanNode(this, source != null ? source.createChildContext() : null, 1, start, end);
        }
        else {
            // The child keeps its original SchemaContext; reset only clears that context's
            // duplicate-tracking fields.
            child.reset(1, start, end);
        }

        return child;
    }


    public SpanNode openSibling(int start, int end) {

        SpanNode child = this.child;

        if (child == null) {
            this.child = child = new SpanNode(this, source != null ? source.createChildContext() : null, 2, start, end);
        }
        else {
            child.reset(2, start, end);
        }
        return child;
    }

    public void reset(int type, int start, int end) {

        this.enumConstant = type;
        this.index = -1; // need to reset this
        this.start = start;
        this.end = end;
        this.label = null;

        if (source != null) {
            // clear the duplicate tracking state
            source.first = null;
            source.second = null;
            source.seen = null;
        }
    }

    public void setLabel(String label) throws SchemaException {

        this.label = label;

        // label is stored before the check, so after the exception it still holds the duplicate
        // name; the parser is passed only when the context owner is a SchemaParser.
        if (source != null && source.isDuplicate(label)) {
            Object owner = source.owner;
            throw new SchemaException(owner instanceof SchemaParser ? (SchemaParser) owner : null, "Duplicate field '" + label + "'");
        }
    }
}
