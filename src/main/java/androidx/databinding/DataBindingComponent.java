package androidx.databinding;

/**
 * The binding-adapter component interface the data-binding compiler generates; this app declares no
 * adapter components, so it has no members.
 */
public interface DataBindingComponent {
}
