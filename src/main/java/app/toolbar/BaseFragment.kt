/*
 * Base fragment that builds its view binding by reflection from the subclass's type argument. It
 * keeps a per-view cache that onDestroyView empties, and it can install a toolbar as the support
 * action bar when its tab is the selected one.
 */
package app.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.lanritia.visualfy.ui.MainActivity
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<Binding : ViewDataBinding> : Fragment() {
    lateinit var binding: Binding

    /**
     * Insertion-ordered map keyed by Any that lasts only as long as the view, because
     * onDestroyView clears it.
     */
    @JvmField
    var cache = linkedMapOf<Any, Any>()

    /**
     * Subclasses that override this drop the cache clearing unless they call super.
     */
    open fun clearCache() {
        cache.clear()
    }


    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding class is the first type argument that extends ViewDataBinding
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.find {
            (it is Class<*>) && ViewDataBinding::class.java.isAssignableFrom(it)
        } ?: throw IllegalStateException("Class is not parametrized with ViewDataBinding subclass")

        // Passes attachToParent as false because the fragment attaches the returned root to the
        // container itself, and attaching it here as well would fail.
        binding = (clazz as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(null, layoutInflater, container, false) as Binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so cached entries stay readable until the view has been
        // torn down.
        clearCache()
    }

    fun setupToolbar(toolbar: Toolbar, tab: Int) {
        // A host that is not a MainActivity throws ClassCastException on this cast. A null host or
        // a different selectedTab leaves the action bar unchanged.
        val mainActivity = activity as MainActivity?
        if (mainActivity != null && mainActivity.selectedTab == tab) {
            (activity as androidx.appcompat.app.AppCompatActivity?)?.setSupportActionBar(toolbar)
        }
    }

}
