/*
 * Base activity that builds its layout binding by reflection from the subclass's type argument and
 * sets the title during onCreate.
 */
package app.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<Binding : ViewDataBinding> : ToolbarActivity() {

    lateinit var binding: Binding


    abstract val titleRes: Int

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A titleRes of zero or less leaves the title unset.
        if (titleRes > 0) setTitle(titleRes)

        // The binding class is the first type argument that extends ViewDataBinding
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.find {
            (it is Class<*>) && ViewDataBinding::class.java.isAssignableFrom(it)
        } ?: throw IllegalStateException("Class is not parametrized with ViewDataBinding subclass")

        // Calls the binding class's static inflate(LayoutInflater) with a null receiver, so the
        // runtime class must extend BaseActivity<SomeBinding> directly, or the ParameterizedType
        // cast above throws.
        binding = (clazz as Class<*>).getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as Binding
        setContentView(binding.root)
    }
}
