/*
 * Predicate that decides whether the entry at a position in an ImpressionsStore is accepted.
 */
package com.fyber.offerwall;

public interface ResultFilter {

    boolean accept(int position, ImpressionsStore results);

}
