package groupavatar.config;

/**
 * What the app hands the group portrait generator (its context holder).
 */
public interface AppConfig {
}
