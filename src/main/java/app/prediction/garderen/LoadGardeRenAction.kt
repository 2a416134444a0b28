package app.prediction.garderen

class LoadGardeRenAction(val viewModel: GardeRenRepository) {
    /**
     * Fetches the test list through the repository's lazily created API.
     */
    suspend operator fun invoke() = viewModel.api.value.getTestList()
}
