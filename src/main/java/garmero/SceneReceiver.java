package garmero;

/**
 * SceneReceiver defines the functions that can be called when getting scene information.
 */
public interface SceneReceiver
{
    /**
     * Implementations are passed as the receiver argument to every SceneManager operation.
     * SceneHandler is one such implementation.
     */
    public abstract void onGetScenes(String data, String header);

    public abstract void onSetScene(String sceneIds, String data);

    public abstract void onDeletedScene(String sceneIds, String data);

    public abstract void onCreatedScene(String id, String data);

    public abstract void onRestoredScene(String screne, String data);

}
