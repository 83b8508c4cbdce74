/*
 * Declares the single injection call that receives a ShortsEditorActivity to populate.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor;

public interface ShortsEditorActivityInjector {
    void injectShortsEditorActivity(ShortsEditorActivity shortsEditorActivity);
}
