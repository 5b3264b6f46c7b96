package app.di2;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Hilt-generated builder of the service component. The service given to it is not needed by any
 * binding, so it is only checked for null; build() makes a ServiceInjector around the singleton
 * component.
 */
public final class SubcomponentBuilder implements ServiceComponentBuilder {
    public final AppComponent singletonCImpl;

    public Service service;

    public SubcomponentBuilder(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public SubcomponentBuilder service(Service service) {
        if (service == null) {
            throw new NullPointerException("service");
        }
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceInjector(singletonCImpl);
    }
}
