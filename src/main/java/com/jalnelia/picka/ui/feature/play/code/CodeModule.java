/*
 * Declares an empty abstract class with no members.
 */
package com.jalnelia.picka.ui.feature.play.code;

public abstract class CodeModule {}
