package app.feature.healer

/**
 * Fetches the healer audio list directly, returning the result untyped.
 */
internal suspend fun HealerAudioRepository.loadHealerAudioList(): Any? {
    // 直接执行 api 调用
    return api.getHealerAudioList()
}
