/*
 * ExtendedStateListener adding selection, cancel, step and error notifications.
 */
package app.listeners3;

public interface StepListener extends ExtendedStateListener {
    void onSelected(int position);

    void onCancel();

    void onStep(int position);

    void onError(int step);

}
