package service.config;

/**
 * The service settings the app is set up with (AppConfig.serviceConfig); the app reads none of
 * them yet.
 */
public interface ServiceConfig {
}
