package app.di2;

import components.ComponentMarker;
import homefragment.HomeFragmentInjector;
import huebridgesetup.PrilaTraHomeFragmentInjector;
import huebridgesetup.PrilaTraMobileFragmentInjector;
import tickets.NewTicketFragmentInjector;
import viewmodels.ViewModelFactories;

/**
 * Groups the fragment injectors with the fragment view model entry point. It declares no members
 * of its own.
 */
public abstract class FragmentComponentBase implements HomeFragmentInjector, PrilaTraHomeFragmentInjector,
		PrilaTraMobileFragmentInjector, NewTicketFragmentInjector, ViewModelFactories.FragmentEntryPoint,
		ComponentMarker {}
