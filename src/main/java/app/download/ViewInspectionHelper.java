/*
 * Static wrappers around Android platform calls: an exception factory for an inspection companion,
 * two window and layout tweaks, and a set of PropertyMapper registrations for auto-size text and
 * tint properties. Each mapping method registers one property name and returns the integer id that
 * the mapper assigns. An inspection companion keeps that id to read the property later. The class
 * is abstract and has only static members, so it is used without creating instances.
 */
package app.download;

import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.widget.LinearLayout;

import java.util.function.IntFunction;

public abstract class ViewInspectionHelper {
    /**
     * Only creates the exception; the caller throws it, as InspectionCompanion expects when
     * properties are read before they have been mapped.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Turns off the system contrast scrim behind the status bar, so a transparent bar shows the
     * content unchanged. This Window call needs API 29 or later.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Transition alpha is kept apart from the view's regular alpha, so this halves the visible
     * opacity without changing getAlpha().
     */
    public static void makeLayoutHalfTransparent(LinearLayout layout) {
        layout.setTransitionAlpha(0.5f);
    }

    /**
     * PropertyMapper returns a property id, not a value. The int argument goes where the API
     * expects the attribute resource id.
     */
    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", defaultValue);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapInt("autoSizeStepGranularity", defaultValue);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapInt("autoSizeMinTextSize", defaultValue);
    }

    /**
     * The IntFunction turns a stored int into the name the inspector shows for that enum value.
     */
    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int defaultValue, IntFunction intFunction) {
        return propertyMapper.mapIntEnum("autoSizeTextType", defaultValue, intFunction);
    }

    /**
     * Tint and tint-mode properties are mapped as objects, not primitives, and their ids are
     * returned the same way as the int mappings above.
     */
    public static int mapBackgroundTint(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("backgroundTint", defaultValue);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("backgroundTintMode", defaultValue);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("buttonTint", defaultValue);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("buttonTintMode", defaultValue);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("checkMarkTint", defaultValue);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("checkMarkTintMode", defaultValue);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("drawableTint", defaultValue);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("drawableTintMode", defaultValue);
    }

    public static int mapTint(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("tint", defaultValue);
    }

    public static int mapTintMode(PropertyMapper propertyMapper, int defaultValue) {
        return propertyMapper.mapObject("tintMode", defaultValue);
    }
}
