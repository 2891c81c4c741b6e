/*
 * Wraps one value, which may be null, and gives it value equality, a matching hash and the text
 * form DisplayCutoutCompat{value}.
 */
package unnamed;

public final class DisplayCutoutWrapper {
    public final Object value;

    public DisplayCutoutWrapper(Object obj) {
        this.value = obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Requires an exact class match, so a subclass instance never equals a
            // DisplayCutoutWrapper.
            if (getClass() == o.getClass()) {
                DisplayCutoutWrapper other = (DisplayCutoutWrapper) o;
                Object obj = this.value;
                // Two wrappers that both hold null are equal.
                if (obj == null) {
                    return other.value == null;
                }
                return obj.equals(other.value);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object obj = this.value;
        // Null hashes to 0, which stays consistent with equals treating two null values as equal.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.newBuilderOne("DisplayCutoutCompat{").append(value).append("}").toString();
    }
}
