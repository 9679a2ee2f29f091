/*
 * Value holder for one bottom tab: a title resource, two icon resources and a selection flag, with
 * value-based equality, hashing and a readable string form.
 */
package app.adapter;

public final class MainBottomTabItem {
    public final int titleRes;
    public final int iconSelectedRes;
    public final int iconUnselectedRes;
    /**
     * The only mutable field, and it takes part in equals and hashCode, so toggling it makes the
     * item unequal to a copy with the old state.
     */
    public boolean selected;

    public MainBottomTabItem(int titleRes, int iconSelectedRes, int iconUnselectedRes, boolean selected) {
        this.titleRes = titleRes;
        this.iconSelectedRes = iconSelectedRes;
        this.iconUnselectedRes = iconUnselectedRes;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainBottomTabItem)) {
            return false;
        }
        MainBottomTabItem that = (MainBottomTabItem) other;
        return this.titleRes == that.titleRes
                && this.iconSelectedRes == that.iconSelectedRes
                && this.iconUnselectedRes == that.iconUnselectedRes
                && this.selected == that.selected;
    }

    @Override
    public int hashCode() {
        // Hash combines the fields in declaration order with multiplier 31; for example titleRes
        // 1, icons 2 and 3, selected true gives ((1*31+2)*31+3)*31+1231 = 33037.
        int result = this.titleRes;
        int result2 = Integer.hashCode(result) * 31;
        int value = this.iconSelectedRes;
        int result3 = ((result2 + Integer.hashCode(value)) * 31) + Integer.hashCode(this.iconUnselectedRes);
        return (result3 * 31) + Boolean.hashCode(this.selected);
    }

    @Override
    public String toString() {
        return "MainBottomTabItem(titleRes=" +
                this.titleRes +
                ", iconSelectedRes=" +
                this.iconSelectedRes +
                ", iconUnselectedRes=" +
                this.iconUnselectedRes +
                ", selected=" +
                this.selected +
                ")";
    }
}
