/*
 * Builds a static int table indexed by ApiStatus ordinal for use as a switch map, with slots 0, 2,
 * 3 and 1 receiving the case numbers 1, 2, 3 and 4. A slot left unset keeps 0, which matches no
 * case.
 */
package app.brararel;

public abstract class PointsStatusMapping {
    public static final int[] $SwitchMap$app$brararel$ApiStatus;

    // Switch table over ApiStatus; each entry is guarded against a missing enum constant.
    static {
        // Sizing by values().length gives one slot per ApiStatus constant.
        int[] mapping = new int[ApiStatus.values().length];
        try {
            ApiStatus status = ApiStatus.POINTS_NOT_ENOUGH;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ApiStatus status = ApiStatus.POINTS_NOT_ENOUGH;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ApiStatus status = ApiStatus.POINTS_NOT_ENOUGH;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ApiStatus status = ApiStatus.POINTS_NOT_ENOUGH;
            mapping[1] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brararel$ApiStatus = mapping;
    }
}
