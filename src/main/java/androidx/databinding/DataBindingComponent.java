package androidx.databinding;

/**
 * The binding compiler's component interface; no layout of this app uses binding adapters that
 * need an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
