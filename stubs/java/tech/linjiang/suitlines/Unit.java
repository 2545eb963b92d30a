// Stand-in for SuitLines (not served here): only the members this app calls.
// One point of a line: its value and the label under it on the x axis.
package tech.linjiang.suitlines;

public class Unit {
    private final float value;
    private final String xValue;

    public Unit(float value, String xValue) {
        this.value = value;
        this.xValue = xValue;
    }

    public float getValue() {
        return value;
    }

    public String getXValue() {
        return xValue;
    }
}
