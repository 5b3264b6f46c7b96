package alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/**
 * Fragment whose view is a data-binding layout: the binding class is the type argument, inflated
 * in onCreateView through its static inflate(LayoutInflater, ViewGroup, boolean). The binding
 * lives from onCreateView to onDestroyView; bindingOrNull is null outside that span.
 */
abstract class BaseBindingFragment<Binding : ViewDataBinding> : Fragment() {

    var bindingOrNull: Binding? = null
        private set

    val binding: Binding
        get() = bindingOrNull ?: throw IllegalStateException("Binding used outside the fragment's view lifetime")

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding class is the first type argument that extends ViewDataBinding.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.find {
            it is Class<*> && ViewDataBinding::class.java.isAssignableFrom(it)
        } as Class<*>? ?: throw IllegalStateException("Class is not parametrized with ViewDataBinding subclass")
        val created = clazz.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as Binding
        bindingOrNull = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }
}
