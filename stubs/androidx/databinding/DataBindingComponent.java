package androidx.databinding;

/**
 * Stand-in for the interface that the data-binding compiler generates for an app. This app
 * declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
