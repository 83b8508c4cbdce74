/*
 * Fragment that inflates its layout into the binding property inherited from BindingFragment and,
 * once the view exists, calls setupViews and then bindListeners in that order.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentShortsMakeDialogLoadingBinding
import offerwall.BindingFragment

class ShortsMakeDialogLoadingFragment : BindingFragment<FragmentShortsMakeDialogLoadingBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inherited binding is set here, so it is ready before onViewCreated runs.
        binding = FragmentShortsMakeDialogLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
    }

    fun setupViews() {

    }

    fun bindListeners() {

    }
}
