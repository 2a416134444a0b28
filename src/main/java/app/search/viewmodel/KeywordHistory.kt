package app.search.viewmodel

/**
 * One entry of the search history: the keyword as typed. The history is a list of these strings,
 * kept newest first and stored as JSON under "k_search_keyword" (SearchResultFragment).
 */
typealias KeywordHistory = String
