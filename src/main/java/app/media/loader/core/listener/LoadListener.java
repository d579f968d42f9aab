package app.media.loader.core.listener;

/**
 * A party waiting for an image load; the request it belongs to names what is loaded and for whom.
 */
public interface LoadListener {
}
