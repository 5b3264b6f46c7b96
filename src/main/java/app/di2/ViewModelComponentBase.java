package app.di2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt-generated base of the view model component (ViewModelCImpl). HiltViewModelFactory reads
 * the map of view model providers, keyed by class name, through the entry point below.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map<String, Provider<ViewModel>> getViewModelMap();

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return getViewModelMap();
    }
}
