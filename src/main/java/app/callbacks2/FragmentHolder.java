/*
 * Immutable holder for a single SpaceFragment reference.
 */
package app.callbacks2;

public final class FragmentHolder {
  public final SpaceFragment fragment;

  public FragmentHolder(SpaceFragment spaceFragment) {
    this.fragment = spaceFragment;
  }
}
