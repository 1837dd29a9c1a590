/*
 * AppConfig2.getAdFormat parses a stored setting by these constant names.
 */
package unnamed;

public enum AdFormat {
    BANNER,
    NATIVE
}
