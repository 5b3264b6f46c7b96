/*
 * Declares the single member-injection entry point for the home screen.
 */
package app.prilatra;

public abstract interface PrilaTraHomeMembersInjector {

    void injectHomeMembers();
}
