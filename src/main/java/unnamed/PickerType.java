/*
 * GALLERY is the only choice and is PickerConfig's default.
 */
package unnamed;

/** Where the picker takes images from. */
public enum PickerType {
    GALLERY
}
