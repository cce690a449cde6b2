package androidx.databinding;

/**
 * The component that bindings take; the data binding compiler writes it, and this app has no
 * instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}
