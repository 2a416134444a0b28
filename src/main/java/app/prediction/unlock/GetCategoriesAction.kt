package app.prediction.unlock

class GetCategoriesAction(
    val repository: PredictionUnlockRepository,
) {
    /**
     * Each call reads the current api instance from the repository.
     */
    suspend operator fun invoke() = repository.api.value.getReportList()
}
