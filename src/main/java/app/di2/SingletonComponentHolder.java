/*
 * Wraps an application component reference that is fixed at construction.
 */
package app.di2;

public final class SingletonComponentHolder {
	public final AppComponent singletonCImpl;

	public SingletonComponentHolder(AppComponent singletonCImpl) {
		this.singletonCImpl = singletonCImpl;
	}

}
