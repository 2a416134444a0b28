/*
 * Pairs each of three data processing options with a fixed string key, held in its public final
 * value field.
 */
package ads.model;

public enum DataProcessingOption {

    OPTIONS("data_processing_options"),
    COUNTRY("data_processing_options_country"),
    STATE("data_processing_options_state");

    public final String value;

    DataProcessingOption(String value) {
        this.value = value;
    }
}
