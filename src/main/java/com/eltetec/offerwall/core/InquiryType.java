package com.eltetec.offerwall.core;

/**
 * Kind of contact screen. Screens pass the ordinal in ELTETEC_OFFERWALL_CONTACT_TYPE; non is the
 * default and shows both the inquiry form and the history.
 */
public enum InquiryType {
    non,
    contact,
    history,
    point
}
