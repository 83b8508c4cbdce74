/*
 * A closed hierarchy holding either a text value or an empty state.
 */
package app.ui.animation

sealed class NavigationState {
    class TextState(val text: String) : NavigationState()
    object EmptyState : NavigationState()
}
