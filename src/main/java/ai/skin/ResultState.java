package ai.skin;

/**
 * State of saving the AI skin result: idle, loading, success with the saved Uri, or error.
 */
public abstract class ResultState {
}
