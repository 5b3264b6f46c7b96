package app.alerts2;

import com.facebook.login.LoginResult;

/** The Facebook login callback a login request carries (e3.q_2 = FacebookCallback of LoginResult). */
public interface LoginResultCallback extends e3.q_2<LoginResult> {
}
