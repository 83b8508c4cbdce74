package app.myinfo;

/**
 * Implemented by the fragment component; BaseCurrentInfoFragment casts the component to this type
 * to inject the current-info tab (ScenarioFragment).
 */
public interface CurrentInfoFragmentInjector {
    void injectCurrentInfoFragment(ScenarioFragment currentInfoFragment);
}
