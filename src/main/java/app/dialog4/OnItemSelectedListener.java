/*
 * Callback contract that receives the integer position of a selected item.
 */
package app.dialog4;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
