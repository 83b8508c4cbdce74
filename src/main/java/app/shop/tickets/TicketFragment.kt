/*
 * Shows the ticket list in a RecyclerView, fed from a TicketViewModel scoped to the host activity,
 * and routes a tap on a ticket to viewModel.showTicket.
 */
package app.shop.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.FragmentTicketBinding
import offerwall.BindingFragment

class TicketFragment : BindingFragment<FragmentTicketBinding>() {
    private val viewModel by activityViewModels<TicketViewModel>()
    /**
     * Lazy, so it is built once per fragment instance and can outlive the view; it is detached in
     * onDestroyView.
     */
    private val adapter by lazy { TicketListAdapter(viewModel::showTicket) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTicketBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeTickets()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the RecyclerView's hold on it is dropped here.
        binding.list.adapter = null
        super.onDestroyView()
    }

    private fun setupRecycler() {
        binding.list.let {
            it.adapter = adapter
            // No item animator, so the full rebind that submitList triggers draws without change
            // animations.
            it.itemAnimator = null
        }
    }

    private fun observeTickets() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.getTicketList().observe(viewLifecycleOwner, adapter::submitList)
    }
}
