package app.model;

/**
 * Has no fields or methods, so it carries no data of its own.
 */
public class Marker {
}
