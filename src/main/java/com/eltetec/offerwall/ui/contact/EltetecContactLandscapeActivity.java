package com.eltetec.offerwall.ui.contact;

/**
 * The contact screen for landscape offerwalls.
 */
public class EltetecContactLandscapeActivity extends EltetecContactActivity {
}
