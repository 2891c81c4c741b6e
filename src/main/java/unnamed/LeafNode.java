/*
 * Base for jsoup nodes that never have children and keep their data in a single field. That field
 * starts as a plain string stored under the node's own name. It is swapped for a full Attributes
 * map on the first attribute call other than getting or setting that own-name key. Child
 * operations see a shared empty list, and cloning copies the map so clones don't share it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import org.jsoup.helper.Validate;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

/**
 * A node without children.
 */
public abstract class LeafNode extends Node {
    /**
     * Shared immutable empty list returned by ensureChildNodes, so any attempt to add a child
     * through it throws UnsupportedOperationException.
     */
    public static final List<Node> NO_CHILDREN = Collections.emptyList();
    public Object value; // either a string value, or an attributes map

    @Override
    public final boolean hasAttributes() {
        return value instanceof Attributes;
    }

    @Override
    public final Attributes attributes() {
        ensureAttributes();
        return (Attributes) value;
    }

    @Override
    public String baseUri() {
        // A leaf has no base URI of its own. It uses the parent's, or the empty string when
        // detached, which is why doSetBaseUri does nothing.
        return hasParent() ? parent().baseUri() : "";
    }

    @Override
    public void doSetBaseUri(String baseUri) {
    }

    @Override
    public boolean hasAttr(String attributeKey) {
        ensureAttributes();
        return super.hasAttr(attributeKey);
    }

    @Override
    public String absUrl(String attributeKey) {
        ensureAttributes();
        return super.absUrl(attributeKey);
    }

    @Override
    public String attr(String attributeKey) {
        Validate.notNull(attributeKey);
        if (!hasAttributes()) {
            // Before promotion only the node's own name maps to a value. For a node whose nodeName
            // is n, attr(n) returns the string and any other key returns an empty string without
            // creating a map.
            return attributeKey.equals(nodeName()) ? (String) value : "";
        }
        return super.attr(attributeKey);
    }

    @Override
    public Node attr(String attributeKey, String attributeValue) {
        // Setting the own-name key before promotion only replaces the string. Any other key
        // promotes first, so the core value survives inside the map.
        if (!hasAttributes() && attributeKey.equals(nodeName())) {
            value = attributeValue;
        }
        else {
            ensureAttributes();
            super.attr(attributeKey, attributeValue);
        }
        return this;
    }

    @Override
    public Node removeAttr(String attributeKey) {
        ensureAttributes();
        return super.removeAttr(attributeKey);
    }

    public String getValue() {
        return attr(nodeName());
    }

    public final void ensureAttributes() {
        if (!hasAttributes()) {
            // An existing string moves into the new map under nodeName, so getValue still returns
            // it. A null value leaves the map empty.
            Object coreValue = value;
            Attributes attributes = new Attributes();
            value = attributes;

            if (coreValue != null) // preserve the core value
                attributes.put(nodeName(), (String) coreValue);
        }
    }

    @Override
    public int childNodeSize() {
        return 0;
    }

    @Override
    public Node empty() {
        return this;
    }

    @Override
    public List<Node> ensureChildNodes() {
        return NO_CHILDREN;
    }

    @Override
    public Node doClone(Node parent) {
        LeafNode clone = (LeafNode) super.doClone(parent);
        // The map is cloned so edits on the clone don't reach the original; a plain string needs
        // no copy because strings are immutable.
        if (hasAttributes())
            clone.value = ((Attributes)value).clone();
        return clone;
    }

}
