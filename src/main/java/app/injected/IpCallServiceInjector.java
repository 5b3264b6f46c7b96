/*
 * Injection entry point that fills an IpCallService's dependencies.
 */
package app.injected;

import com.lanritia.visualfy.services.IpCallService;

public interface IpCallServiceInjector {
    void injectIpCallService(IpCallService ipCallService);
}
