/*
 * Abstract fragment component type that joins six injector interfaces with Hilt's
 * FragmentComponent, its fragment view-model entry point and the GeneratedComponent marker; a
 * concrete subclass supplies the inject methods.
 */
package app.di2;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.obvilia.FragmentInjector;
import homefragment.HomeFragmentInjector;
import placesfragment.PlacesFragmentInjector;
import huebridgesetup.PrilaTraHomeFragmentInjector;
import huebridgesetup.PrilaTraMobileFragmentInjector;
import tickets.NewTicketFragmentInjector;

public abstract class FragmentComponentBase implements HomeFragmentInjector, PrilaTraHomeFragmentInjector,
		PrilaTraMobileFragmentInjector, NewTicketFragmentInjector, PlacesFragmentInjector, FragmentInjector, DefaultViewModelFactories.FragmentEntryPoint,
		FragmentComponent, GeneratedComponent {}
