package app.home.room;

/**
 * Implemented by the fragment component; the fragment's generated base casts the component to this
 * type to inject HomeFragment.
 */
public interface HomeInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
