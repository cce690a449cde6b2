package com.peltario.ddbz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written by hand in place of the data binding compiler's: the root is slot
 * 0 (its tag "layout/<name>_0"), the views passed by id are slots 1, 2, ... as mapBindings finds
 * them, and the view model is variable 1. Setting it, or a change of an observable that bind
 * registers with observe, rebinds the layout on the next frame.
 */
public abstract class ViewModelBinding<VM> extends ViewDataBinding {
    /**
     * This is the number of observable slots reserved in ViewDataBinding. Every observe index must
     * stay below it.
     */
    private static final int OBSERVED_FIELDS = 4;
    protected VM mViewModel;
    private final Object[] views;
    private boolean dirty;

    protected ViewModelBinding(DataBindingComponent component, View root, int... viewIds) {
        super(component, root, OBSERVED_FIELDS);
        SparseIntArray slots = new SparseIntArray();
        // The i-th id gets slot i + 1, keeping 0 for the root. For example, ids (A, B) map A to 1
        // and B to 2.
        for (int i = 0; i < viewIds.length; i++) {
            slots.put(viewIds[i], i + 1);
        }
        // The array length is the number of ids plus one, so the root and every id have a slot.
        views = mapBindings(component, root, viewIds.length + 1, null, slots);
        // This tags the root so that DataBindingUtil can find this binding from the root view.
        setRootTag(root);
        // This marks the binding dirty so the first frame runs executeBindings. bind is skipped
        // until a view model is set.
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int slot) {
        return (T) views[slot];
    }

    /**
     * Sets the views from the view model; only called with a view model.
     */
    protected abstract void bind(VM viewModel);

    /**
     * Rebinds when the observable at this index (below 4) changes.
     */
    protected void observe(int index, Observable observable) {
        updateRegistration(index, observable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused. initVariableId must return 1 for these layouts.
        if (variableId != 1) {
            return false;
        }
        mViewModel = (VM) variable;
        // Setting null keeps the views as they are, because executeBindings skips bind without a
        // view model.
        invalidateAll();
        return true;
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected synchronized boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change at any index rebinds everything. Returning true makes the base class request a
        // rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This is cleared before bind, so a change that arrives during bind schedules one more
            // pass.
            dirty = false;
        }
        if (mViewModel != null) {
            bind(mViewModel);
        }
    }
}
