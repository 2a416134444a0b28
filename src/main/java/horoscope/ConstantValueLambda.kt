/*
 * Returns the stored value for every caseId. The second argument must be a Number, or the cast
 * throws.
 */
package horoscope

class ConstantValueLambda(
    val value: Int,
    val caseId: Int
):Function2<Any, Any?, Int> {
    override fun invoke(p1: Any, p2: Any?): Int = when(caseId){
        else -> {
            (p2 as Number).toInt()
            value
        }
    }
}
