/*
 * Declares the single hook that injects dependencies into a MoreFragment.
 */
package app.menu;

public interface FragmentInjector {
    void injectMoreFragment(MoreFragment moreFragment);
}
