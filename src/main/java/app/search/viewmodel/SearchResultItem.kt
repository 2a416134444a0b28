package app.search.viewmodel

/** One row of the search results: a SimpleUser or a Post, the types the results adapter shows. */
typealias SearchResultItem = Any
