package app.alrovan

import kotlin.reflect.KType

/**
 * 타입 정보를 함께 가지는 리스트
 */
class TypedList<T>(@JvmField val type: KType, c: List<T>) : ArrayList<T>(c)
