/*
 * Holds one JSON scalar, which is a Boolean, a Number or a String (a Character is stored as a
 * one-letter String), and converts it on demand through asString, asBoolean and asNumber. equals
 * and hashCode sort values by kind: integral numbers compare by long value, other numbers by
 * double value with NaN equal to NaN, and anything else by the value's own equals.
 */
package codec.json;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Arrays;

import validation.Preconditions;

public final class PrimitiveElement extends ValueElement {

    /**
     * Classes setValue accepts besides Number and String subclasses; a Boolean passes the check
     * only through its entry in this list.
     */
    public static final Class<?>[] NUMBER_TYPES =
            { int.class, long.class, short.class, float.class, double.class, byte.class,
                    boolean.class, char.class, Integer.class, Long.class, Short.class,
                    Float.class, Double.class, Byte.class, Boolean.class, Character.class
            };

    /**
     * After setValue this is a Boolean, a Number or a String; it is public, so code outside the
     * setter can put anything here.
     */
    public Object value;

    public PrimitiveElement(Boolean bool) {
        setValue(bool);
    }

    public PrimitiveElement(Number number) {
        setValue(number);
    }

    public PrimitiveElement(String string) {
        setValue(string);
    }

    /**
     * Looks at the stored object itself, so the String "5" is not integral even though asNumber
     * would parse it; Float, Double and BigDecimal are not integral either.
     */
    public static boolean isIntegral(PrimitiveElement element) {
        if (element.value instanceof Number) {
            Number number = (Number) element.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrimitiveElement other = (PrimitiveElement) obj;
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (isIntegral(this) && isIntegral(other)) {
            if (asNumber().longValue() != other.asNumber().longValue()) {
                return false;
            }
        } else if (value instanceof Number && other.value instanceof Number) {
            double thisAsDouble = asNumber().doubleValue();
            double otherAsDouble = other.asNumber().doubleValue();
            if (thisAsDouble != otherAsDouble
                    && (!Double.isNaN(thisAsDouble) || !Double.isNaN(otherAsDouble))) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }

    public String asString() {
        return value instanceof Number ? asNumber().toString() :
                value instanceof Boolean ? ((Boolean) value).toString() : (String) value;
    }

    public boolean asBoolean() {
        // Anything other than a Boolean goes through Boolean.parseBoolean, so "TRUE" gives true
        // and the number 1 gives false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(asString());
    }

    public Number asNumber() {
        // A String is wrapped in a LazilyParsedNumber, which parses on each conversion call; a
        // Boolean fails this cast with ClassCastException.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            // Null has a fixed hash, matching equals, where two nulls are equal.
            return 31;
        }
        // This follows equals: integral values hash their long value and other numbers their
        // double bits, so Integer 1 and Long 1 hash alike. A whole double hashes as its long
        // value, so Double 1.0 hashes like Integer 1 and -0.0 like 0.0, which equals finds equal.
        if (isIntegral(this)) {
            long value = asNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            double asDouble = asNumber().doubleValue();
            // Example: 2.5 is not whole, so its IEEE bits are folded; 3.0 folds the long 3 and
            // hashes like Integer 3.
            long value = asDouble == (long) asDouble ? (long) asDouble : Double.doubleToLongBits(asDouble);
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    /**
     * A null argument reaches value.getClass() and throws NullPointerException before the argument
     * check runs.
     */
    public void setValue(Object value) {
        if (value instanceof Character) {
            //convert characters to strings since in JSON, characters are represented as a single
            // character string
            char aChar = (Character) value;
            this.value = String.valueOf(aChar);
        } else {
            Class<?> primitiveClass = value.getClass();
            // A value that is not a Number, a String or a type listed in NUMBER_TYPES is rejected
            // here and the field stays unchanged.
            Preconditions.checkArgument(
                    value instanceof Number || value instanceof String
                            || Arrays.stream(NUMBER_TYPES)
                            .anyMatch(numberType -> numberType.isAssignableFrom(primitiveClass))
            );
            this.value = value;
        }
    }
}
