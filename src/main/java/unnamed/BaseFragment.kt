/*
 * Inflates each fragment's view through its view-binding class, found by reflection from the type
 * argument, and keeps the binding for subclasses. onLazyInit is held back until the fragment first
 * resumes and never runs again for the same instance.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view comes from its binding class VB (VB.inflate, as view binding generates it);
 * onLazyInit runs once, at the first resume.
 */
abstract class BaseFragment<VB : Any> : Fragment() {
    lateinit var binding: VB
    private var lazyInitDone = false

    val hostContext: Context get() = requireContext()

    open fun onLazyInit() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // VB is read from the direct superclass's type argument, so only a class that declares
        // BaseFragment<X> itself works; a deeper subclass fails this cast or picks up a different
        // type argument.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return type.getMethod("getRoot").invoke(binding) as View
    }

    override fun onResume() {
        super.onResume()
        if (!lazyInitDone) {
            // The flag is set before the call and lives on the fragment, not its view, so later
            // resumes and view recreation never rerun onLazyInit.
            lazyInitDone = true
            onLazyInit()
        }
    }
}
