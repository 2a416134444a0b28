package app.alrovan

import app.rank.RankState

/**
 * 타입 정보를 함께 가지는 리스트
 */
class TypedList<T>(@JvmField val type: RankState, c: List<T>) : ArrayList<T>(c)
