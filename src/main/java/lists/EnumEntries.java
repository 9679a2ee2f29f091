/*
 * Combines the raw List contract with MarkerIterator, adding no members.
 */
package lists;

import java.util.List;

import app.model.MarkerIterator;

public interface EnumEntries extends List, MarkerIterator {

}
