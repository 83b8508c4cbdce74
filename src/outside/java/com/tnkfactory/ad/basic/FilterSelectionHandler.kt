/*
 * Callback that hands the chosen filter option straight to the filter dialog's onFilterSelected.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.basic.TnkCpsSearchResultHeader.FilterOption

internal class FilterSelectionHandler(private val dialog: TnkFilterDialog) :
    Function1<FilterOption, Unit> {

    override fun invoke(option: FilterOption) {
        dialog.onFilterSelected(option)
    }
}
