/*
 * JSON object node holding named members in a LinkedTreeMap; equals and hashCode look only at that
 * map, so two objects with equal members count as equal.
 */
package codec.json;

import com.google.gson.internal.LinkedTreeMap;

public final class ObjectElement extends ValueElement {
    public final LinkedTreeMap<String, ValueElement> members;

    public ObjectElement() {
        this.members = new LinkedTreeMap();
    }

    @Override
    public boolean equals(Object object) {
        return object == this || ((object instanceof ObjectElement)
                && ((ObjectElement) object).members.equals(this.members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
