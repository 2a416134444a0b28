package app.contact

object ContactDetector {
    // Ativa a verificação de dados de contato
    var enabled = false

    val keywords = listOf(
        "whatsapp", "zap", "insta", "instagram", "ins", "fb", "facebook",
        "tiktok", "tt", "numero", "telefone", "número", "e-mail", "email"
    )

    val lazyPattern = lazy { Regex("""[\w.+-]+@[\w-]+(\.[\w-]+)+""") }
    /**
     * The edges force the digit run to be exactly 9 to 13 long, so a 14-digit run does not match.
     * This is compiled again on every call.
     */
    val phonePatterns = listOf("""(\b|\D)\d{9,13}(\b|\D)""")
    val urlPattern = Regex("""(((ht|f)tps?)://)?[\w-]+(\.[a-z][\w-]*)+([\w.,@?^=%&:/~+#-]*[\w@?^=%&/~+#-])?""", RegexOption.IGNORE_CASE)

    fun hasContactInfo(text: String): Boolean {
        if (!enabled) return false

        // The email regex is built on first use only.
        val pattern by lazyPattern

        // Verifica endereços de e-mail
        if (pattern.containsMatchIn(text)) return true

        // Verifica números de telefone (9 a 13 dígitos)
        if (phonePatterns.any { it.toRegex().containsMatchIn(text) }) return true

        // Verifica URLs/Links (inclui instagram.com, wa.me, etc)
        if (urlPattern.containsMatchIn(text) && !text.contains("exampleapp", true)) return true

        return false
    }
}
