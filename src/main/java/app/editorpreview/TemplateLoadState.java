/*
 * Empty base type for the template loading cases IdleState, LoadingState, LoadedState and
 * ErrorState.
 */
package app.editorpreview;

public abstract class TemplateLoadState {
}
