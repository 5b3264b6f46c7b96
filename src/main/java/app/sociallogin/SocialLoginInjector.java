/*
 * Declares one void, no-argument method, injectSocialLoginActivity, for a component to implement.
 */
package app.sociallogin;

public interface SocialLoginInjector {
    void injectSocialLoginActivity();
}
