/*
 * Describes a startable task holding text and a future string result.
 */
package task;

import f9.ResultFuture;

public interface TextTask {
    String getText();

    ResultFuture<String> getResultFuture();

    void start();
}
