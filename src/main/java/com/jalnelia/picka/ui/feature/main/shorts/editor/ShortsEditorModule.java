/*
 * An empty abstract class with no members, so it supplies nothing.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor;

public abstract class ShortsEditorModule {
}
