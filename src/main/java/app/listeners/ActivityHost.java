package app.listeners;

/** Marks the screen that a caption-category adapter updates (ViewCaptionsActivity). */
public interface ActivityHost {
}
