package ai.skin;

/**
 * State of the face masks of the AI skin screen: loading, the mask request running, loaded, no
 * face, or error.
 */
public abstract class MaskState {
}
