/*
 * Declares an abstract base class that has no members or behavior.
 */
package com.jalnelia.picka.component.common.custom;

public abstract class CustomComponentBase {
}
