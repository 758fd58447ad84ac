package app.home;

/** Base type of the popups the home screen can show. */
public abstract class HomePopup {}
