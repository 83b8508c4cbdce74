package app.myinfo;

/**
 * Implemented by the fragment component; BaseHistoryFragment casts the component to this type to
 * inject the history tab (ScenarioHistoryFragment).
 */
public interface HistoryFragmentInjector {
    void injectHistoryFragment(ScenarioHistoryFragment historyFragment);
}
