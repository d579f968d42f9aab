/*
 * Empty deprecated marker type, returned by PackageConfigInstance.getInstance.
 */
package app.config2;

@Deprecated
public abstract class ConfigInstanceBase {

}
