package registrar;

/**
 * Creates a component from the dependencies of a container (the role of Firebase's
 * com.google.firebase.components.ComponentFactory; Firebase is not in the build). AppUtils is one.
 */
public interface ComponentFactory {
    Object getComponents(ComponentContainer container);
}
