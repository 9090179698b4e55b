// Stand-in for the ruler library's RulerCallback (library not served here).
package yanzhikai.ruler;

public interface RulerCallback {
    /** The scale now under the indicator. */
    void onScaleChanging(float currentScale);
}
