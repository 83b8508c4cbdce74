package app.friend;

/**
 * Implemented by the fragment component; the fragment's generated base casts the component to this
 * type to inject FriendFragment.
 */
public interface FriendListInjector {
    void injectFriendFragment(FriendFragment friendFragment);
}
