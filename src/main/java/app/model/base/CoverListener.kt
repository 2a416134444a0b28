package app.model.base

import com.dormeren.app.feat.rank.entity.RankUser

/** The top three of a ranking, shown together as the podium row above the list. */
data class CoverListener(val first: RankUser, val second: RankUser, val third: RankUser)
