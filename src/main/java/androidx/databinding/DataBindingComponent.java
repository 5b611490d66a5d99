package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app, with a getter for each binding adapter class that
 * has instance methods. The project's bindings use static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}
