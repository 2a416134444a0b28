package ct

/** Gson's field-name annotation, under the name the entities use. */
typealias FieldKey = com.google.gson.annotations.SerializedName
