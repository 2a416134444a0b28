package owners

/**
 * Producer of the ViewModelStoreOwner a lazy view model is resolved against (e.g. the host
 * activity of a dialog).
 */
typealias StoreOwnerProvider = () -> Any?
