// Stand-in for the DataBindingComponent interface that the data-binding build step generates (runtime not served here); the app has no instance binding adapters, so it has no methods.
package androidx.databinding;

public interface DataBindingComponent {
}
