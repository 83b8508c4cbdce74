package app.myinfo;

/**
 * Implemented by the fragment component; BaseHistoryFragment casts the component to this type to
 * inject the history tab (ScenarioFragment2).
 */
public interface HistoryFragmentInjector {
    void injectHistoryFragment(ScenarioFragment2 historyFragment);
}
