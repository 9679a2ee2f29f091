/*
 * Builds two int arrays once, when the class loads, that turn FxAdsorbDirection and FxGravity
 * constants into small case numbers. Each array is indexed by a constant's ordinal, so switch code
 * does not depend on the library's declaration order.
 */
package app.floating;

import com.petterp.floatingx.assist.FxAdsorbDirection;
import com.petterp.floatingx.assist.FxGravity;

/**
 * Ordinal lookup tables for switches over FxAdsorbDirection and FxGravity.
 */
public abstract class FxEnumMappings {
    public static final int[] $SwitchMap$com$petterp$floatingx$assist$FxAdsorbDirection;
    public static final int[] $SwitchMap$com$petterp$floatingx$assist$FxGravity;

    static {
        // The array is sized from values().length, so any constant not listed here keeps 0 and
        // falls to a switch default. Listed constants get 1 upward: for example, TOP maps to 4.
        int[] directions = new int[FxAdsorbDirection.values().length];
        directions[FxAdsorbDirection.LEFT.ordinal()] = 1;
        directions[FxAdsorbDirection.RIGHT.ordinal()] = 2;
        directions[FxAdsorbDirection.LEFT_OR_RIGHT.ordinal()] = 3;
        directions[FxAdsorbDirection.TOP.ordinal()] = 4;
        directions[FxAdsorbDirection.BOTTOM.ordinal()] = 5;
        directions[FxAdsorbDirection.TOP_OR_BOTTOM.ordinal()] = 6;
        $SwitchMap$com$petterp$floatingx$assist$FxAdsorbDirection = directions;
        // Same scheme for gravity: for example, RIGHT_OR_CENTER stores 6 at its ordinal.
        int[] gravities = new int[FxGravity.values().length];
        gravities[FxGravity.DEFAULT.ordinal()] = 1;
        gravities[FxGravity.LEFT_OR_TOP.ordinal()] = 2;
        gravities[FxGravity.LEFT_OR_CENTER.ordinal()] = 3;
        gravities[FxGravity.LEFT_OR_BOTTOM.ordinal()] = 4;
        gravities[FxGravity.RIGHT_OR_TOP.ordinal()] = 5;
        gravities[FxGravity.RIGHT_OR_CENTER.ordinal()] = 6;
        gravities[FxGravity.RIGHT_OR_BOTTOM.ordinal()] = 7;
        gravities[FxGravity.TOP_OR_CENTER.ordinal()] = 8;
        gravities[FxGravity.BOTTOM_OR_CENTER.ordinal()] = 9;
        $SwitchMap$com$petterp$floatingx$assist$FxGravity = gravities;
    }
}
