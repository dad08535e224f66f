package androidx.databinding;

/**
 * What the data binding compiler generates for an app without binding adapters that need
 * instances: an empty component.
 */
public interface DataBindingComponent {
}
