package app.di2;

import com.lanritia.visualfy.VisualfyApplication;

/**
 * GeneratedApplication.onCreate casts its component to this type and calls it once.
 */
public interface ApplicationInjector {
	/**
	 * Single entry point to members injection.
	 *
	 * @param application the instance whose members should be injected.
	 */
	void injectApplication(VisualfyApplication application);

}
