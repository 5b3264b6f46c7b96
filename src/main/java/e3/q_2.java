package e3;

import com.facebook.FacebookCallback;

/** com.facebook.FacebookCallback under its short name. */
public interface q_2<R> extends FacebookCallback<R> {
}
