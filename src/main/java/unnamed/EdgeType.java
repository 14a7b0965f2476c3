/*
 * Coded enumeration of two edge directions, rising with code 1 and falling with code 2, looked up
 * by code through fromValue.
 */
package unnamed;

public class EdgeType extends CodedEnum {
    public static final EdgeType RISING = new EdgeType("rising", 1);
    public static final EdgeType FALLING = new EdgeType("falling", 2);

    public EdgeType(String newName, int newValue) {
        super(newName, newValue);
    }

    public static EdgeType fromValue(int value) {
        return (EdgeType) forCode(EdgeType.class, value);
    }
}
