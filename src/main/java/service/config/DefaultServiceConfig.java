package service.config;

/**
 * The service settings AppConfig.init sets up: the defaults, with nothing to override.
 */
public class DefaultServiceConfig implements ServiceConfig {
}
