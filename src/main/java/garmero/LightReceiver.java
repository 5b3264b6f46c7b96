package garmero;

/**
 * LightReceiver defines the functions that can be called when getting light information.
 */
public interface LightReceiver
{
    /**
     * Implementations are passed as the receiver argument to every LightManager operation.
     * LightHandler is one such implementation.
     */
    public abstract void onGetLights(String data, String header);

    public abstract void onGetLightsReachable(String data, String header);

    public abstract void onSearchedNewLights(String data, String header);

    public abstract void onDeletedLight(String lightIds, String data);

    public abstract void onSetLight(String lightId, String data);

}
