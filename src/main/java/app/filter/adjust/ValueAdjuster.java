package app.filter.adjust;

import app.editor.compose.PathJoiner;

import bl.s_2;

public abstract class ValueAdjuster {

    public final s_2 filter;

    public ValueAdjuster(s_2 filter) {
        this.filter = filter;
    }

    /**
     * Hands the span b - a, the step, a divisor of 100 and the start a to scaleAndShift.
     */
    public static float interpolate(int step, float a, float b) {
        return PathJoiner.scaleAndShift(b - a, step, 100.0f, a);
    }

    public abstract void apply(int step);
}
