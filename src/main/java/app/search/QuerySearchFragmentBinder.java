package app.search;

/**
 * Implemented by the fragment component to inject QuerySearchFragment; the static method sets the
 * fragment's view model factory field.
 */
public interface QuerySearchFragmentBinder {
    void injectQuerySearchFragment(QuerySearchFragment querySearchFragment);

    static void injectViewModelFactory(QuerySearchFragment instance,
            QuerySearchViewModel.AssistedFactory querySearchViewModelFactory) {
        instance.querySearchViewModelFactory = querySearchViewModelFactory;
    }
}
