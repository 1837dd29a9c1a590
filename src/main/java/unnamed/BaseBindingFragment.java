/*
 * A Fragment base that builds its view binding by reflection from the generic type argument, then
 * calls initData once the view exists. The binding is valid only between onCreateView and
 * onDestroyView, where it is set to null, so work that outlives the view must not touch it.
 * Loading uses this fragment's own ActivityLoading, shown over the host activity and hidden when
 * the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * A fragment whose view is the binding named by its type argument (inflated through the binding's
 * static inflate), with the activities' loading popup. initData runs once the view is created.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    private VB binding;
    private final ActivityLoading loading = new ActivityLoading();

    public abstract void initData();

    public VB getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the type argument from the direct superclass, so a subclass must extend
        // BaseBindingFragment<SomeBinding> directly; going through a raw or intermediate class
        // makes this cast fail.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with
            // attachToParent false, because the fragment manager attaches the root itself.
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception at view creation.
            throw new IllegalStateException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        // Hidden before the view goes, so the popup does not stay up over a screen that is gone.
        hideLoading();
        super.onDestroyView();
        // Cleared after super, so code running inside super.onDestroyView can still see the
        // binding.
        binding = null;
    }

    public void showLoading(String message, boolean cancelable) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        loading.show(requireActivity(), message, cancelable);
    }

    /**
     * showLoading with default arguments: bit 1 of defaults leaves out the message, bit 2 makes the
     * dialog cancelable.
     */
    public static void showLoadingDefault(BaseBindingFragment<?> fragment, String message, boolean cancelable, int defaults, Object unused) {
        // For example, defaults 1 drops the message and keeps cancelable as passed, while defaults
        // 2 keeps the message and forces cancelable to true.
        if ((defaults & 1) != 0) {
            message = null;
        }
        if ((defaults & 2) != 0) {
            cancelable = true;
        }
        fragment.showLoading(message, cancelable);
    }

    public void hideLoading() {
        loading.hide();
    }
}
