/*
 * Declares the single member-injection entry point for the mobile screen.
 */
package app.prilatra;

public abstract interface PrilaTraMobileMembersInjector {

    void injectMobileMembers();
}
