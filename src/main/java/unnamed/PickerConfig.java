/*
 * Mutable settings held in public fields. Being Serializable, every field must be serializable
 * too, and the enum, primitive and PickerType fields are.
 */
package unnamed;

import java.io.Serializable;

/** The image picker's settings; handed to the picker activity as the "extra-picker-config" extra. */
public final class PickerConfig implements Serializable {
    /** The kinds of media the picker offers, each with its MIME type. */
    public enum MediaType {
        /**
         * IMAGE is the only constant and is also the default below.
         */
        IMAGE("image/*");

        private final String mimeType;

        MediaType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    /**
     * The defaults are gallery picking, no system picker, single selection, a count of one and
     * images only.
     */
    public PickerType pickerType = PickerType.GALLERY;
    /** Whether the gallery may use the system photo picker where the device has one. */
    public boolean systemPickerEnabled;
    public boolean allowMultiple;
    /** The most images a multi-select may return. */
    public int maxCount = 1;
    public MediaType mediaType = MediaType.IMAGE;
}
