/*
 * Exposes int and long range helpers as static methods, each handing its arguments unchanged to
 * the parent class's method of the same name and returning that result.
 */
package kotlin.ranges;

// Facade that forwards to the range helpers of its parent part class.
public final class RangesKt extends RangesKt___RangesKt {
    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private RangesKt() {}

    public static int coerceAtLeast(int value, int minimumValue) {
        // Qualifying the call with the parent class matters because an unqualified call here would
        // resolve to this class's own method and recurse endlessly; every method below relies on
        // the same qualification.
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static int coerceIn(int value, ClosedRange<Integer> range) {
        return RangesKt___RangesKt.coerceIn(value, range);
    }

    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    public static IntProgression step(IntProgression progression, int step) {
        return RangesKt___RangesKt.step(progression, step);
    }

    public static IntRange until(int from, int to) {
        return RangesKt___RangesKt.until(from, to);
    }
}
