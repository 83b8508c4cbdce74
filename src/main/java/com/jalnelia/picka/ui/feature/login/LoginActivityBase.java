/*
 * Declares an empty abstract class with no members.
 */
package com.jalnelia.picka.ui.feature.login;

public abstract class LoginActivityBase {

}
