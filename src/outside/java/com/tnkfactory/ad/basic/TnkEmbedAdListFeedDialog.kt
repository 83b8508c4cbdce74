/*
 * Shows a full-screen dialog with no title, whose content is inflated from the extra-list popup
 * layout passed to the DialogFragment constructor.
 */
package com.tnkfactory.ad.basic

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkOfferwall

class TnkEmbedAdListFeedDialog(val tnkOfferwall: TnkOfferwall? = null) :
    DialogFragment(R.layout.com_tnk_offerwall_extra_list_popup) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, because DialogFragment reads
        // it when it creates the dialog.
        setStyle(STYLE_NO_TITLE, R.style.tnk_full_screen_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
