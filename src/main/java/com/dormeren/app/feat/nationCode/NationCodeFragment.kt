/*
 * Shows a country list that the view model fills through its state LiveData. The search box
 * narrows the list, and the letter sidebar jumps through it. Tapping a country shows its name in
 * the letter dialog and passes it to the view model, and the result observer returns it to the
 * parent. The arguments may supply a background color for the screen.
 */
package com.dormeren.app.feat.nationCode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormeren.app.base.BaseBindingFragment
import nationcode.NationCodeAdapter as CountryAdapter
import androidx.core.os.bundleOf
import app.databinding.NationCodeBinding
import app.data.nation.LiveDataHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class NationCodeFragment : BaseBindingFragment<NationCodeBinding>() {

    var callback: Function1<*, *>? = null

    private val viewModel: LiveDataHolder by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NationCodeBinding {
        return NationCodeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Without this key, getInt returns 0, which is a fully transparent color.
            val keyBackground = it.getInt("keyBackground")
            binding.main.setBackgroundColor(keyBackground)
        }
        val textDialog = binding.dialog
        binding.sidebar.apply {
            setTextDialog(textDialog)
        }
        val countryAdapter = CountryAdapter {
            binding.dialog.text = it.name
            viewModel.onResult(it)
        }
        binding.rvCountries.apply {
            adapter = countryAdapter
        }

        // Jumps to the first item whose sortLetters equals the touched letter; a letter with no
        // match (index -1) is ignored.
        binding.sidebar.setOnLetterChangedListener { letter, _, _ ->
            countryAdapter.getItems().indexOfFirst { info ->
                info.sortLetters == letter
            }.takeIf { it != -1 }?.let { position ->
                binding.rvCountries.run {
                    // Scrolling stops first so a running fling does not carry the list past the
                    // target, and offset 0 puts that item at the top.
                    stopScroll()
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                }
            }
        }

        binding.etSearch.setSearchListener {
            countryAdapter.filter(it)
        }

        viewModel.state.observe(viewLifecycleOwner) {
            countryAdapter.newItems(it)
        }

        // The picked country goes back to the opening screen under "k_local" and the picker closes.
        viewModel._liveDataHolder.observe(viewLifecycleOwner) {
            parentFragmentManager.setFragmentResult("k_local", bundleOf("k_local" to it))
            parentFragmentManager.popBackStack()
        }

        // Loading starts only after both observers are attached.
        viewModel.loader()

    }
}
